/*
 * Draws a row of dots that follows a Compose pager. It reads the pager's currentPage during
 * composition, so the highlighted dot moves whenever that index changes.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A row of pageCount dots, one a page, each normalIndicatorSize wide and padding apart; the
 * current page's dot holds a selectIndicatorSize dot in selectedColor, the others unSelectedColor.
 */
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    selectedColor: Color,
    unSelectedColor: Color,
    normalIndicatorSize: Dp,
    selectIndicatorSize: Dp,
    padding: Dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // pageCount comes from the caller, not the pager, so it must match the pager's page count
        // or the dots and pages fall out of step.
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier.padding(normalIndicatorSize / 2).size(normalIndicatorSize),
                contentAlignment = Alignment.Center
            ) {
                val selected = page == pagerState.currentPage
                Box(
                    modifier = Modifier
                        .size(if (selected) selectIndicatorSize else normalIndicatorSize)
                        .background(if (selected) selectedColor else unSelectedColor, CircleShape)
                )
            }
        }
    }
}
