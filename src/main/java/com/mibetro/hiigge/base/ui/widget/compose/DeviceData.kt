/*
 * Provides two Compose pieces for device data cards. One shows a large bold value with a small
 * unit and an optional subtitle. The other is an icon-plus-title header row. The header draws its
 * icon through this package's Image composable with only a fallback resource, so the icon comes
 * from a local drawable. Neither composable holds state.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.hintColor
import theme.subtitleColor
import theme.titleColor

// 设备某一个数据的展示：数值 + 单位，可选副标题
@Composable
fun DeviceDataOverview(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    value: String,
    unit: String,
    subtitle: String? = null
) {
    // Bottom arrangement only has an effect when the caller gives the column more height than its
    // content; the value row and subtitle then sit at the bottom edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom, //底部对齐
        horizontalAlignment = horizontalAlignment
    ) {
        // Aligning bottoms puts the 12sp unit on the same bottom edge as the 34sp value instead of
        // at the top of the row.
        Row(verticalAlignment = Alignment.Bottom) {//底部对齐
            Text(
                text = value,
                modifier = Modifier,
                color = MaterialTheme.colorScheme.titleColor,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold
            )
            // The 4.5dp bottom padding lifts the unit above the row's bottom edge, which the
            // taller value text sets; changing either font size may need this retuned.
            Text(
                text = unit,
                modifier = Modifier.padding(start = 4.dp, bottom = 4.5.dp),
                color = MaterialTheme.colorScheme.subtitleColor,
                fontSize = 12.sp
            )
        }
        // A null subtitle emits nothing and leaves no gap, but an empty string still adds a Text.
        if (subtitle != null) {
            // Center alignment works within the text's own width; a long subtitle wraps to at most
            // two lines and the rest is clipped.
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.hintColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                maxLines = 2
            )
        }
    }

}

// 设备数据的Title：图标 + 单行标题
@Composable
fun DeviceDataTitle(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    @StringRes titleResId: Int
) {
    // The padding comes after the caller's modifier, so it sits inside any size or background the
    // caller sets.
    Row(
        modifier = modifier
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passing only fallbackResId leaves value null, so Image takes its local-drawable branch
        // and paints the icon at 30dp.
        Image(
            modifier = Modifier.size(30.dp),
            fallbackResId = iconResId
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The weight gives the title all width left after the icon and spacer, so a long title is
        // ellipsized on one line instead of widening the row.
        Text(
            text = stringResource(id = titleResId),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.titleColor,
            style = MaterialTheme.typography.titleSmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
