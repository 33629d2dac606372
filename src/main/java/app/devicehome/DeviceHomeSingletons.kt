/*
 * Exposes the home list's section and item lambdas as fixed instances; each takes a row index and
 * forwards it with its LazyItemScope receiver.
 */
package app.devicehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DeviceHomeSingletons {
    val homeSectionLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
        DeviceHomeSectionLambda.drawSection(this, index)
    }

    val homeItemsLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
        DeviceHomeItemsLambda.drawItems(this, index)
    }
}
