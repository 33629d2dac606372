/*
 * Draws a thin full-width divider row for the device-add selection list, which is reached through
 * DeviceAddSelectSingletons.spacerLambda.
 */
package app.devicehome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.mibetro.hiigge.intl.R

object DeviceAddSelectSpacerLambda {
    @Composable
    fun drawSpacer(item:LazyItemScope){
        // Padding comes first in the chain, so the bg_e5e5e5 colour covers only the inner 0.5dp
        // line, which sits 16dp in from each side with 20dp above and below, making the row 40.5dp
        // tall.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(colorResource(id = R.color.bg_e5e5e5))
        )
    }
}
