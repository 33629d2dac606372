/*
 * Draws a device status event as a rounded card row: an error icon, a title with an optional
 * subtitle, and trailing content supplied through a ContentRenderer receiver. The public function
 * unwraps a nullable event and makes the row clickable only when the event has a route path. A
 * click then picks one of two RouteNavigator calls by the event's routeActivity flag. Trailing
 * content is added in a fixed order: the arrow when the event is navigable, then the dismiss
 * button, then the caller's extra content.
 */
package device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import theme.subTitleColor
import theme.titleColor

@Composable
fun DeviceStatusEventItem(
    event: DeviceStatusEvent?,
    onDismiss: (() -> Unit)? = null,
    onExtra: (ContentRenderer.() -> Unit)? = null,
) {
    // Inside apply, routePath, hintStr, subHintStr and canDismiss are read from the event. A null
    // event draws nothing.
    event?.apply {
        // The same null check also decides whether the arrow is drawn, so clickability and the
        // arrow always match.
        val navigate = routePath != null
        DeviceStatusEventItemInternal(
            modifier = Modifier.clickableWithIndication(
                enabled = navigate
            ) {
                // Inside this apply, this is the non-null path string. The bundle is taken from
                // the outer event.
                routePath?.apply {
                    // True sends the path to navigateWithOptions; false sends it to
                    // navigateToCommonBase. Both get the same bundle.
                    if (event.routeActivity) {
                        RouteNavigator.navigateWithOptions(path = this, bundle = event.bundle)
                    } else {
                        RouteNavigator.navigateToCommonBase(path = this, bundle = event.bundle)
                    }
                }
            },
            hintStr = hintStr,
            subHintStr = subHintStr,
            content = {
                if (routePath != null) {
                    // The arrow is shown only for navigable events, so a row that cannot be
                    // clicked shows no arrow.
                    renderContent()
                }
                if (canDismiss) onDismiss?.let { renderItem(it) }
                onExtra?.invoke(this)
            }
        )
    }
}

/**
 * Lays out the card row and calls the trailing content after the text column.
 */
@Composable
private fun DeviceStatusEventItemInternal(
    modifier: Modifier = Modifier,
    hintStr: String? = null,
    subHintStr: String? = null,
    content: (@Composable ContentRenderer.() -> Unit)? = null,
) {

    // A null hint skips the whole card, including any trailing content, even when the event itself
    // is non-null.
    hintStr?.apply {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .cardBackGround(cornerRadius = 16.dp)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            image(
                modifier = Modifier.size(24.dp),
                imageResId = R.drawable.ic_event_error,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1F) makes the text column fill the width left in the row, which pushes the
            // trailing content to the end.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = this@apply,
                    color = MaterialTheme.colorScheme.titleColor(),
                    fontSize = 14.sp,
                    lineHeight = 17.sp
                )

                // A null or blank subtitle adds no second line and no extra top padding.
                subHintStr?.run {
                    if (!isBlank()) {
                        Text(
                            text = this,
                            modifier = Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.subTitleColor(),
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                        )
                    }
                }

            }

            // A new EventItemScopeInstance serves as the receiver, so the content's items come
            // after the text column in this row.
            content?.invoke(EventItemScopeInstance())

        }
    }
}
