/*
 * Holds one reusable Compose lambda that a lazy list can add as a single item when it has nothing
 * to show. The item is a white card with rounded corners that wraps an empty-state view.
 */
package app.petinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.intl.R

/**
 * As an object, its lambda is built once and shared by every caller. Padding comes before
 * background, so the 16dp sides and 32dp top stay unpainted and only the inset area becomes the
 * white card with 20dp corners.
 */
object ComposableSingletons {
    // Placeholder item shown when the growth album has no records
    val emptyGrowthRecordItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                .fillMaxWidth(1.0f)
                .background(
                    colorResource(R.color.white),
                    RoundedCornerShape(20.dp)
                ), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fills the card and adds 17dp above and below; the title and the image both come from
            // resources.
            EmptyView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 17.dp),
                title = stringResource(com.mibetro.hiigge.intl.R.string.empty_pet_growth_record),
                imageRes = com.mibetro.hiigge.intl.R.drawable.ic_growth_album_empty,
                false,
            )
        }
    }

}
