/*
 * The body of an offline dialog, built as a callable object so it can be passed wherever a
 * composable lambda is expected. From top to bottom it shows a header with one bullet line, then a
 * lazy list of three numbered steps, each pairing an icon with a text. Last comes a short dark bar
 * beside a sentence in which only the rebind phrase can be tapped. Tapping that phrase calls
 * onDismiss when one was given.
 */
package com.mibetro.hiigge.pi3505.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.ClickableText
import com.mibetro.hiigge.base.ui.widget.compose.ItemsText
import com.mibetro.hiigge.device.R as DeviceR
import com.mibetro.hiigge.dispenser.R
import com.mibetro.hiigge.pi3505.R as P35Res
import pi3505.filter.ui.NumberedIconRow
import theme.textColor
import com.blankj.utilcode.util.StringUtils

class OfflineDialogContent(
    val onDismiss: (() -> Unit)?,
    val extra: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemsText(
                header = stringResource(id = R.string.dialog_offline_msg_0),
                list = listOf(stringResource(id = R.string.dialog_offline_msg_1)),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Icons and texts are filled in matching order inside the list scope, so index i in
            // each list belongs to the same step.
            LazyColumn {
                val icons = ArrayList<Int>()
                val texts = ArrayList<String>()
                icons += P35Res.drawable.dialog_offline_msg_pi3505_0
                icons += P35Res.drawable.dialog_offline_msg_pi3505_1
                icons += P35Res.drawable.dialog_offline_msg_pi3505_2
                texts += StringUtils.getString(R.string.dialog_offline_msg_1_0)
                texts += StringUtils.getString(R.string.dialog_offline_msg_1_1)
                texts += StringUtils.getString(R.string.dialog_offline_msg_1_2)
                // The count is fixed at 3 to match the three entries added above. Steps are
                // numbered from 1, so index 0 is shown as step 1.
                items(3) { index ->
                    NumberedIconRow(index + 1, texts[index], icons[index])
                }
            }
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                // A dark rounded bar, 4 dp wide and 21 dp tall, drawn through backgroundWithClip
                // as a marker in front of the sentence.
                Spacer(
                    backgroundWithClip(
                        color = Color(0xFF333333),
                        shape = RoundedCornerShape(2.dp),
                        modifier = Modifier
                            .size(width = 4.dp, height = 21.dp)
                            .padding(vertical = 8.5.dp)
                    )
                )
                // The rebind label is read once and used both as the format argument and as the
                // clickable span, so the tappable text always matches the words inside the
                // sentence.
                val rebind = stringResource(id = DeviceR.string.device_rebind)
                // Only the rebind phrase reacts to taps, and when onDismiss is null a tap does
                // nothing.
                ClickableText(
                    modifier = Modifier.padding(start = 8.dp),
                    clickableText = rebind,
                    text = stringResource(id = R.string.dialog_offline_msg2, rebind),
                    style = TextStyle.Default.copy(
                        color = MaterialTheme.colorScheme.textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W500,
                        lineHeight = 21.sp,
                    ),
                    clickableAction = { onDismiss?.invoke() },
                )
            }
        }
    }
}
