/*
 * Suspending callable that jumps the pager to page 0 without animating.
 */
package device.bind.ui

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPage0Coroutine(private val state: PagerState) {
    suspend operator fun invoke() {
        state.scrollToPage(0)
    }
}
