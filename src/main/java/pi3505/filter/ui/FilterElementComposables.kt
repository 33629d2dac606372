/*
 * Compose UI for a filter element screen. FilterElementPage puts the FilterElementDetail card at
 * the top, then a help link and reset/purchase buttons at the bottom. The nullable FilterElement
 * is passed down unchanged, and each date falls back to "--" when it is absent. Reset is handed to
 * the caller's onReset. The help link and purchase button look up the device's config through
 * DeviceRegistry by deviceId each time they are clicked.
 */
package pi3505.filter.ui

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
import theme.titleColor
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButtonOnSurfaceColor
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.pi3505.FilterElementHelper
import com.mibetro.hiigge.dispenser.R
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement

/**
 * Card that shows the filter image, the filter title, a remaining-days line built from remainDays,
 * and the reset and expiry dates taken from element.
 */
@Composable
private fun FilterElementDetail(
    remainDays: String,
    element: FilterElement?,
) {
    Column(
        modifier = Modifier
            .cardBackGround()
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The fixed 148dp box keeps the card height the same whatever size the drawable has.
        Box(
            modifier = Modifier
                .height(148.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            image(resId = com.mibetro.hiigge.pi3505.R.drawable.image_filter_element)
        }
        Text(
            text = stringResource(id = com.mibetro.hiigge.dispenser.R.string.filter),
            color = MaterialTheme.colorScheme.titleColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.W500,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.filter_remain_days_inside, remainDays),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
        )
        Spacer(modifier = Modifier.height(20.dp))

        // Both list rows share this one style, which has a white title.
        val itemStyle = listItemStyle(titleColor = Color.White)
        ListItem(
            title = stringResource(id = com.mibetro.hiigge.dispenser.R.string.filter_reset_date),
            subtitle = element?.let {
                // The reset date is startTimestamp formatted by CalendarDateUtils, with each slash
                // replaced by a dot. A null element shows "--" instead.
                CalendarDateUtils.getDateSimpleLocalFormat(it.startTimestamp.toLong())
                    .replace("/", ".")
            } ?: "--",
            style = itemStyle,
        )
        ListItem(
            title = stringResource(id = com.mibetro.hiigge.dispenser.R.string.filter_expire_date),
            subtitle = element?.let {
                // totalLifePeriod is given in days
                CalendarDateUtils.getDateSimpleLocalFormat(
                    (it.startTimestamp + it.totalLifePeriod * 24 * 60 * 60).toLong()
                ).replace("/", ".")
            } ?: "--",
            style = itemStyle,
        )
    }
}


/**
 * Full screen for one device's filter. deviceId is used only for the config lookups, and element
 * goes straight to the detail card.
 */
@Composable
private fun FilterElementPage(
    deviceId: String,
    element: FilterElement?,
    onReset: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // The text returned by getFilterTitle is passed in as the remainDays argument.
        FilterElementDetail(FilterElementHelper.getFilterTitle(element), element)
        // The weighted spacer takes up the Column's spare height, which pushes the introduction
        // link and buttons to the bottom.
        Spacer(modifier = Modifier.weight(1.0f))
        Text(
            text = stringResource(id = com.mibetro.hiigge.dispenser.R.string.filter_introduction),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier.clickableWithIndication {
                // The URL is null when the device is unknown or its config has no
                // helpFilterChange. In that case the null is passed straight to openWebView.
                RouteNavigator.openWebView(
                    url = DeviceRegistry.getDeviceById(deviceId)?.deviceConfig?.helpFilterChange
                )
            },
        )
        Row(
            modifier = Modifier.padding(vertical = 30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The remembered source is shared by the reset button and its colors, so press state
            // drives the color. It is also kept across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // Both buttons have weight 1, so they split the row width equally, each with 6dp
            // padding on either side.
            secondaryButton(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1.0f),
                text = stringResource(id = com.mibetro.hiigge.dispenser.R.string.filter_button_reset),
                interactionSource = interactionSource,
                colors = secondaryButtonOnSurfaceColor(interactionSource),
                onClick = onReset,
            )
            // The purchase click does nothing unless the device and its helpFilterBuy URL are both
            // found.
            mainButton(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1.0f),
                text = stringResource(id = com.mibetro.hiigge.dispenser.R.string.filter_button_purchase),
                onClick = {
                    DeviceRegistry.getDeviceById(deviceId)?.deviceConfig?.helpFilterBuy?.let {
                        // The application context is used here rather than an Activity, which is
                        // why the NEW_TASK flag is added below.
                        BaseApplication.appContext.startActivity(
                            Intent().apply {
                                // ACTION_VIEW with the parsed URI lets the system pick an app,
                                // such as a browser, that can open the link.
                                action = Intent.ACTION_VIEW
                                addCategory(Intent.CATEGORY_DEFAULT)
                                data = Uri.parse(it)
                                // Starting an activity from a non-Activity context needs
                                // FLAG_ACTIVITY_NEW_TASK. Without it, Android throws an exception.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        )
                    }
                }
            )
        }
    }
}
