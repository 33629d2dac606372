/*
 * Renders each device-home item row, reached through DeviceHomeSingletons.homeItemsLambda, by
 * calling drawDeviceIntroSkeleton.
 */
package app.devicehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DeviceHomeItemsLambda {
    @Composable
    fun drawItems(items:LazyItemScope,index:Int) {
            drawDeviceIntroSkeleton()
    }
}
