/*
 * Shows a device's filter-element status screen: a card with an image, the days remaining, the
 * reset and expiry dates and the total usage count, followed by a help link and reset and purchase
 * buttons. filterElementPage works out the remaining-days text once and passes it, with the
 * element, to filterElementDetail, which lays out the card. A null element makes every value show
 * "--" rather than hiding the rows. The help and purchase URLs are looked up from the device
 * registry by deviceId only when tapped, so they reflect the registry at click time.
 */
package filter.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import base.app.BaseApplication
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.clickable
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButtonOnSurfaceColor
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.dispenser.R
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import device.pi3501.RemainingDaysCalculator
import theme.titleColor

@Composable
private fun filterElementDetail(remainDays: String, element: FilterElement?) {
    Column(
        modifier = Modifier.cardBackGround().padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 148dp box keeps the card's layout stable whatever the image's own size, and
        // centres the image inside it.
        Box(
            modifier = Modifier.height(148.dp).fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            image(id = com.mibetro.hiigge.pi3501.R.drawable.image_filter_element)
        }
        Text(
            text = stringResource(R.string.filter),
            color = MaterialTheme.colorScheme.titleColor,
            fontWeight = FontWeight.W500,
            fontSize = 17.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.filter_remain_days_inside, remainDays),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        val itemStyle = listItemStyle(
            backgroundColor = Color.White,
        )
        // All three rows share one white-background style built just above.
        ListItem(
            title = stringResource(R.string.filter_reset_date),
            subtitle = element?.let {
                // The formatted date has its slashes swapped for dots, for example a "/"-separated
                // date becomes "."-separated.
                CalendarDateUtils.formatDateTimeSeconds(it.startTimestamp.toLong()).replace("/", ".")
            } ?: "--",
            style = itemStyle
        )
        ListItem(
            title = stringResource(R.string.filter_expire_date),
            subtitle = element?.let {
                // Expiry is startTimestamp plus totalLifePeriod days converted at 86,400 seconds
                // per day, for example a 180-day life adds 15,552,000 to the start value before
                // formatting.
                CalendarDateUtils.formatDateTimeSeconds((it.startTimestamp + it.totalLifePeriod * 24 * 60 * 60).toLong())
                    .replace("/", ".")
            } ?: "--",
            style = itemStyle
        )
        // The count is shown with the shared times-unit string appended, for example 12 followed
        // by that unit.
        ListItem(
            title = stringResource(R.string.filter_total_times),
            subtitle = element?.let{ it.totalUsageCount.toString() + stringResource(com.mibetro.hiigge.base.R.string.common_unit_times)} ?: "--",
            style = itemStyle
        )
    }
}

@Composable
fun filterElementPage(
    deviceId: String,
    element: FilterElement?,
    onReset: (() -> Unit)
) {
    // Calculated once per composition and reused by both the card and the introduction link text
    // below.
    val remainDays = element?.let {
        val remainDays = RemainingDaysCalculator.remainingDays(it)
        remainDays.toString()
    } ?: "--"
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        filterElementDetail(remainDays, element)
        // The weighted spacer takes up the leftover column height, pushing the link and buttons
        // toward the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier.clickable {
                // The device is fetched on each tap, so a missing device or config yields a null
                // URL for openWebView.
                val device = DeviceRegistry.getDeviceById(deviceId)
                RouteNavigator.openWebView(
                    url = device?.deviceConfig?.helpFilterChange
                )
            },
            text = stringResource(R.string.filter_introduction, remainDays),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
        )
        Row(
            modifier = Modifier.padding(vertical = 30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Remembered so the same source survives recomposition; handing it to both the button
            // and its color function lets the colors follow that button's interactions.
            val interactionSource = remember { MutableInteractionSource() }
            // Reset does nothing here except call the caller's onReset.
            secondaryButton(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp).weight(1f),
                text = stringResource(R.string.filter_button_reset),
                interactionSource = interactionSource,
                colors = secondaryButtonOnSurfaceColor(interactionSource),
                onClick = onReset
            )
            mainButton(
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp).weight(1f),
                text = stringResource(R.string.filter_button_purchase),
                onClick = {
                    val device = DeviceRegistry.getDeviceById(deviceId)
                    val url = device?.deviceConfig?.helpFilterBuy
                    url?.let {
                        // When the buy URL is null, the purchase tap does nothing; otherwise the
                        // URL opens in whatever app handles ACTION_VIEW.
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = uri
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        BaseApplication.getAppContext().startActivity(intent)
                    }
                }
            )
        }
    }
}
