/*
 * Supplies the ContentRenderer used for a card's trailing content. Each method draws an 8dp spacer
 * and then its element, so items placed side by side in the row stay spaced apart.
 */
package device.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.mainButton

internal class EventItemScopeInstance : ContentRenderer {

    @Composable
    override fun renderItem(action: () -> Unit) {
        Spacer(modifier = Modifier.width(8.dp))
        // The button uses a shared string resource for its label and calls the given action when
        // clicked.
        mainButton(
            text = stringResource(id = com.mibetro.hiigge.base.R.string.common_known),
            onClick = action
        )
    }

    @Composable
    override fun renderContent() {
        Spacer(modifier = Modifier.width(8.dp))
        // No size modifier is given, so the arrow's size depends on image.
        image(
            imageResId = com.mibetro.hiigge.base.R.drawable.base_ic_list_arrow,
        )
    }

}
