/*
 * Draws the full-width message for removing a device share, with its text taken from string
 * resources.
 */
package app.devicehome

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mibetro.hiigge.intl.R

object DeviceShareRemoveMsgLambda {

    @Composable
    fun drawRemoveMsg() {
        // Only the start and end are padded, by 30dp each, so the text wraps within the width
        // minus 60dp; no style or colour is given, so the theme defaults apply.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(PaddingValues(start = 30.dp, end = 30.dp)),
            text = stringResource(R.string.device_share_remove_msg)
        )
    }
}
