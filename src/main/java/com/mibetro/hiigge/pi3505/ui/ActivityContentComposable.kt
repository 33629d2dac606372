/*
 * Composable body that renders the activity's DetailScreen, or skips to the group end when the
 * changed flags allow and the composer is skipping.
 */
package com.mibetro.hiigge.pi3505.ui

import androidx.compose.runtime.Composer

private data class ActivityContentComposable(private val activity: PI3505DetailActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            activity.DetailScreen(composer, 0)
        }
    }
}
