/*
 * Suspending callable that jumps the given pager straight to page 0.
 */
package device.bind.ui

import androidx.compose.foundation.pager.PagerState

internal class ResetPagerCoroutine(private val state: PagerState) {
    suspend operator fun invoke() {
        state.scrollToPage(0)
    }
}
