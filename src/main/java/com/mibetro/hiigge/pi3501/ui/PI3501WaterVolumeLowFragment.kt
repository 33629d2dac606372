/*
 * Shows a scrollable screen of two numbered instruction cards for the low water volume state, then
 * a confirm button that asks the view model to clear that status for the device whose id arrives
 * in the fragment arguments. A click shows a loading dialog and runs the clear call inside the
 * view model's launchOnIO. It then hands dismissal to launchOnMain and branches on the reply.
 * Success toasts and routes to the detail screen, a NOT_SUPPORT reply flips a boolean state shared
 * with the OTA dialog, and any other outcome toasts an error. Without a device id the button does
 * nothing and no dialog is composed.
 */
package com.mibetro.hiigge.pi3501.ui

import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ext.showToast
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.dispenser.R.string
import com.mibetro.hiigge.pi3501.R.drawable
import com.blankj.utilcode.util.StringUtils
import com.evvivo.smart.protobuf.CommonProtos
import device.ui.DeviceNeedOtaDialog
import org.koin.androidx.compose.koinViewModel
import theme.textColorOf

/**
 * ARouter maps the "/pi3501/water_volume_low" path to this fragment, so navigation to that path
 * builds this screen.
 */
@Route(path = "/pi3501/water_volume_low")
class PI3501WaterVolumeLowFragment : BaseComposeFragment(1) {

    /**
     * Draws one card with a header row (index, divider bar, title), then the description and an
     * image. The caller's modifier sets its outer padding and width.
     */
    @Composable
    private fun WaterVolumeLowCard(
        modifier: Modifier,
        index: String,
        title: String,
        desc: String,
        @DrawableRes imageRes: Int
    ) {
        // The background is applied before the padding, so the surface colour and the 52dp
        // bottom-end rounding cover the padded area as well as the content.
        Column(
            modifier = modifier
                .backgroundWithClip(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(bottomEnd = 52.dp)
                )
                .padding(start = 30.dp, top = 40.dp, end = 30.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = index,
                    fontSize = 18.5.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 26.sp,
                    color = textColorOf(MaterialTheme.colorScheme),
                    textAlign = TextAlign.Center
                )
                // Acts as a vertical divider. Padding comes before the size, so the drawn bar is
                // 2dp by 18dp inside a 22dp by 26dp slot. The 26dp roughly matches the texts' 26sp
                // line height.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                        .width(2.dp)
                        .height(18.dp)
                        .background(colorResource(com.mibetro.hiigge.base.R.color.black_10_transparent))
                )
                Text(
                    text = title,
                    fontSize = 18.5.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 26.sp,
                    color = textColorOf(MaterialTheme.colorScheme),
                    textAlign = TextAlign.Center
                )
            }
            Text(
                text = desc, modifier = Modifier.padding(top = 20.dp),
                fontSize = 14.sp,
                lineHeight = 22.sp,
                color = textColorOf(MaterialTheme.colorScheme),
            )
            // FillHeight scales the image so its height fills the available height, keeping its
            // aspect ratio.
            image(
                Modifier.padding(top = 20.dp), imageRes = imageRes,
                contentScale = ContentScale.FillHeight
            )
        }
    }

    @Composable
    override fun SetContent() {
        val viewModel = koinViewModel<PI3501ViewModel>()
        // Held across recompositions and passed to DeviceNeedOtaDialog. Only the NOT_SUPPORT
        // branch of the click handler sets it to true.
        val showDialog = remember { mutableStateOf(false) }
        // Read from the arguments once and remembered. A null value turns the button into a no-op
        // and skips the dialog.
        val deviceId = remember { arguments?.getString("device_id") }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            WaterVolumeLowCard(
                Modifier
                    .padding(start = 16.dp, top = 30.dp, end = 16.dp)
                    .fillMaxWidth(),
                "01",
                stringResource(id = string.water_volume_low_title_01),
                stringResource(id = string.water_volume_low_desc_01),
                drawable.water_volume_low_01
            )
            WaterVolumeLowCard(
                Modifier
                    .padding(start = 16.dp, top = 30.dp, end = 16.dp)
                    .fillMaxWidth(),
                "02",
                stringResource(id = string.water_volume_low_title_02),
                stringResource(id = string.water_volume_low_desc_02),
                drawable.water_volume_low_02
            )
            Spacer(modifier = Modifier.weight(1f))
            mainButton(
                modifier = Modifier
                    .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 30.dp)
                    .fillMaxWidth(),
                text = stringResource(id = string.water_volumn_low_confirm),
            ) {
                // Guards the whole action, so a missing id shows no loading dialog and sends no
                // request.
                deviceId?.let { bnDeviceId ->
                    showLoadingDialog()
                    viewModel.launchOnIO {
                        // The call returns a Result. Its payload's errorCode, not just isSuccess,
                        // decides which branch runs.
                        val result = viewModel.clearWaterVolumeLowStatus(bnDeviceId)
                        // Dismissal is posted before the branching, so the loading dialog closes
                        // on every outcome.
                        viewModel.launchOnMain {
                            dismissLoadingDialog()
                        }
                        // Example: a successful Result whose payload has errorCode NOT_SUPPORT
                        // skips this branch and takes the next one. A failed Result, a null
                        // payload or any other code falls through to the final error toast.
                        if (result.isSuccess && result.getOrNull()?.errorCode == CommonProtos.ErrorCode.NO_ERROR) {
                            viewModel.launchOnMain {
                                showToast(com.mibetro.hiigge.base.R.string.common_operate_success)
                                // FLAG_ACTIVITY_CLEAR_TOP with finishSelf = true replaces this
                                // screen with the detail screen. Back then does not return here
                                // after the status is cleared.
                                RouteNavigator.navigateWithOptions(
                                    context,
                                    "/pi3501/detail", Bundle().apply {
                                        // Forwards the same id so the detail screen opens for the
                                        // device whose status was just cleared.
                                        putString("device_id", deviceId)
                                    },
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP, finishSelf = true
                                )
                            }
                        } else if (result.isSuccess && result.getOrNull()?.errorCode == CommonProtos.ErrorCode.NOT_SUPPORT) {
                            // Sets the state shared with DeviceNeedOtaDialog instead of showing a
                            // toast.
                            showDialog.value = true
                        } else {
                            // Reached for a failed Result, a null payload or any error code other
                            // than the two checked above.
                            viewModel.toastOnMain(com.mibetro.hiigge.base.R.string.common_set_error)
                        }
                    }
                }
            }
        }
        // The dialog gets the same state object the click handler sets, plus the non-null id.
        deviceId?.let {
            DeviceNeedOtaDialog(state = showDialog, deviceId = it)
        }
    }

    /**
     * Resolves the title from a string resource through StringUtils rather than through the
     * fragment's own context.
     */
    override fun getTitleText(): String {
        return StringUtils.getString(string.title_water_wolume_low)
    }
}
