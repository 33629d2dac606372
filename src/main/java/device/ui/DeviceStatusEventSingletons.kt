/*
 * Holds a shared composable lambda that emits an 18dp vertical spacer as a lazy list item.
 */
package device.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DeviceStatusEventSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(18.dp))
    }
}
