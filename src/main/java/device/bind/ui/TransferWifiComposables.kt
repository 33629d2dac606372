/*
 * Holds a composable lambda that shows a connection-error explanation: a header string followed by
 * two list entries, laid out by ItemsText with 24 dp horizontal padding. The strings are resolved
 * from resources at composition time.
 */
package device.bind.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ui.widget.compose.ItemsText
import com.mibetro.hiigge.device.R

object TransferWifiComposables {

    val content: @Composable () -> Unit = {
        ItemsText(
            modifier = Modifier.padding(horizontal = 24.dp),
            header = stringResource(R.string.transfer_connect_error_0),
            list = listOf(
                stringResource(R.string.transfer_connect_error_1),
                stringResource(R.string.transfer_connect_error_2),
            ),
        )
    }
}
