/*
 * Compose widgets for device screens: a dialog whose confirm closes it through the caller's shared
 * flag and opens the pet binding route with the device id, plus a small tinted label for shared
 * devices.
 */
package device.ui

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.utils.RouteNavigator

/**
 * 公用小组件定义📦
 */
@Composable
internal fun PetBindDialog(deviceId:String, dialogStatus: MutableState<Boolean>) {
    val title = stringResource(R.string.relate_pet)
    val message = stringResource(R.string.relate_pet_dialog_message)
    val confirm = stringResource(R.string.go_to_relate)
    // The caller's MutableState drives the dialog's visibility, and confirm clears it before
    // navigating so the dialog closes as the bind page opens.
    TipsDialog(
        dialogStatus,
        title = title,
        content = message,
        confirmText = confirm,
        confirmListener = {
            dialogStatus.value = false
            val args = Bundle().apply {
                // The device id is passed in the bundle under this key.
                putString("device_id",deviceId)
            }
            RouteNavigator.navigateToCommonBase(
                path = "/app/bind/pet",
                bundle = args
            )
        }
    )
}

@Composable
internal fun SharedDeviceLabel(modifier: Modifier) {
    // The background is the text colour at alpha 0x33, and padding comes after the clip, so the
    // text sits inside the rounded fill.
    Text(
        stringResource(R.string.common_device_share), modifier
            .backgroundWithClip(Color(0x33CBA055), RoundedCornerShape(4.dp))
            .padding(horizontal = 5.dp, vertical = 2.dp),
        color = Color(0xFFCBA055), fontSize = 10.sp, fontWeight = FontWeight.W600
    )
}
