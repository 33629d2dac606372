/*
 * Draws a rounded, tappable add tile that sets the shared Boolean state to true when clicked;
 * whatever reads that state decides what happens next. It is an extension on
 * AnimatedVisibilityScope so AnimatedAddButtonItem can call it inside its fade animation.
 */
package feedback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ext.designWidth
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.intl.R

internal class AddAttachmentContent(private val state: MutableState<Boolean>) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The outer box is sized apart from the inner tile, and the tile is anchored bottom-start,
        // so any spare room stays above and to the right of it.
        Box(modifier = Modifier.size(width = designWidth(65.dp), height = 65.dp)) {
            Box(
                modifier = Modifier
                    .size(designWidth(58.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .align(Alignment.BottomStart)
                    .clickableWithIndication(onClick = remember(state) { SetTrueAction(state) })
                    .background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_feedback_attach_add),
                    contentDescription = ""
                )
            }
        }
    }
}
