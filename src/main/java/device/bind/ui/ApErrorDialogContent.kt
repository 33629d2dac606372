/*
 * Renders the body of an access-point error dialog: a centred message, a 30dp gap, then a card
 * showing the reset animation and hint that come from the given bind info. The column stacks these
 * top to bottom, and the text and the card each get 20dp of horizontal padding.
 */
package device.bind.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.DeviceBindInfo
import theme.textColor

@Composable
fun ApErrorDialogContent(info: DeviceBindInfo) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.msg_ap_error),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            color = MaterialTheme.colorScheme.textColor(),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(30.dp))

        // resetDialogImageId and resetDialogHintId are both force-unwrapped. Only pass info where
        // both are set, or composition throws a NullPointerException here.
        CardPressToReset(
            modifier = Modifier.padding(horizontal = 20.dp),
            animationRes = info.resetDialogImageId!!,
            message = stringResource(id = info.resetDialogHintId!!)
        )
    }
}
