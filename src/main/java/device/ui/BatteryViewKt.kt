/*
 * Draws a 24dp battery indicator from an optional device battery status. The icon is chosen from
 * the capacity and the charge state. When a status is present and the battery is neither charging
 * nor full, a fill bar sized to the percentage and the percentage number are drawn over the icon.
 * The caller supplies the bar color for each capacity value.
 */
package device.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.evvivo.smart.protobuf.SystemProtos

@Composable
fun BatteryView(
    battery: SystemProtos.DeviceStatus.Battery?,
    getBatteryColorFun: @Composable (Int) -> Color
) {
    // A null battery gives 0, but that value is only drawn when battery is non-null, because the
    // null case takes the offline icon.
    val value = remember(battery) { battery?.capacity ?: 0 }
    // FULL counts as charging here, so a full battery shows a charging icon and hides the bar and
    // the number.
    val charging = remember(battery) {
        battery?.chargeStatus == SystemProtos.DeviceStatus.Battery.ChargeStatus.CHARGING ||
                battery?.chargeStatus == SystemProtos.DeviceStatus.Battery.ChargeStatus.FULL
    }
    // Thresholds are inclusive upper bounds: 30 picks the 50 icon and 99 the 75 icon, so only a
    // capacity of 100 or more reaches the 100 icon.
    val iconRes = when {
        battery == null -> R.drawable.bg_battery_offline
        charging -> when {
            value <= 25 -> R.drawable.bg_battery_charging_25
            value <= 50 -> R.drawable.bg_battery_charging_50
            value <= 99 -> R.drawable.bg_battery_charging_75
            else -> R.drawable.bg_battery_charging_100
        }
        else -> R.drawable.bg_battery_online
    }

    Box(
        modifier = Modifier.size(24.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        image(
            modifier = Modifier.padding(start = 1.dp),
            model = iconRes
        )

        if (battery != null && !charging) {
            val batteryColor = getBatteryColorFun(value)
            // The width maps capacity onto a 17dp track: 50 gives 8.5dp and 100 gives 17dp. The
            // padding keeps the bar inside the icon outline.
            Spacer(
                modifier = Modifier
                    .padding(start = 3.dp, end = 4.dp)
                    .backgroundWithClip(
                        batteryColor,
                        RoundedCornerShape(1.dp)
                    )
                    .height(8.5.dp)
                    .width((value / 100f * 17).dp)
            )

            // The text fills the box width and is centered, so the number sits over the middle of
            // the icon.
            Text(
                text = value.toString(),
                modifier = Modifier
                    .padding(end = 1.dp)
                    .fillMaxWidth()
                    .height(11.dp),
                color = Color(0xFF3D3D3D),
                fontSize = 9.sp,
                fontWeight = FontWeight.W900,
                textAlign = TextAlign.Center,
                lineHeight = 11.sp,
                maxLines = 1
            )
        }
    }
}
