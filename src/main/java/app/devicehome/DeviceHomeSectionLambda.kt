/*
 * Renders each device-home section row, reached through DeviceHomeSingletons.homeSectionLambda, by
 * calling drawPetHelpItemSkeleton.
 */
package app.devicehome

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object DeviceHomeSectionLambda {
    @Composable
    fun drawSection(items:LazyItemScope,index:Int) {
         drawPetHelpItemSkeleton()
    }
}
