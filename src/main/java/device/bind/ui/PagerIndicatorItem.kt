/*
 * Draws one segment of a step indicator as a 30 by 10 dp rounded bar, for use as a lazy-list item
 * whose fill follows the pager's current page.
 */
package device.bind.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ext.backgroundWithClip

internal class PagerIndicatorItem(
    private val pagerState: PagerState,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Spacer(
            Modifier
                .padding(end = 10.dp)
                .width(30.dp)
                .height(10.dp)
                .backgroundWithClip(
                    color = if (index <= pagerState.currentPage) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        Color(0XFFE9E8E6)
                    },
                    shape = RoundedCornerShape(5.dp),
                )
        )
    }
}
