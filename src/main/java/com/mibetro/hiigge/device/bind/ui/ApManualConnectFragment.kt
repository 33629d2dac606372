/*
 * Guides the user through manually joining the device's access-point Wi-Fi, then checks the result
 * when the screen resumes. ApManualConnectDialog offers a button that opens the system Wi-Fi
 * settings, and it embeds the checking page. That page shows instruction text and a hint image
 * taken from the device's bind configuration. On a later resume, the current SSID is matched
 * against the configured scan prefix. A match calls the connected callback; otherwise a failure
 * dialog lets the user retry or return to the main route.
 */
package com.mibetro.hiigge.device.bind.ui
import device.bind.ui.CardPressToReset
import device.bind.ui.ScanWifiReadyDialog

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.ItemsText
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.base.utils.WifiUtils
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.DeviceBindInfo
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.midrive.base.R.string.go_connect
import com.blankj.utilcode.util.ActivityUtils
import theme.textColorOf

/**
 * apManualConnectDialog controls whether the dialog is shown. Confirming only launches the Wi-Fi
 * settings screen and checks nothing itself, because the embedded page runs the check on resume.
 */
@Composable
fun ApManualConnectDialog(
    apManualConnectDialog: MutableState<Boolean>,
    deviceTypeInfo: DeviceTypeInfo,
    onDismiss: (() -> Unit)? = null,
    connected: () -> Unit
) {
    ComposeDialog(confirmText = stringResource(go_connect),
        onConfirm = {
            ActivityUtils.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        },
        onCancel = onDismiss,
        showCancelButton = true,
        dialogState = apManualConnectDialog,
        showCloseIcon = false) {
        ApManualConnectPage(
            deviceTypeInfo = deviceTypeInfo,
            connected = connected
        )
    }
}

/**
 * Shared instruction body. The message is formatted with scanPrefix so the user knows which
 * network name to look for.
 */
@Composable
fun ApManualConnectPage(bindInfo: DeviceBindInfo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.msg_ap_manual_connect, bindInfo.scanPrefix),
            color = textColorOf(MaterialTheme.colorScheme),
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.height(20.dp))
        // FillWidth scales the hint image to the column's width while keeping its aspect ratio.
        image(
            modifier = Modifier.fillMaxWidth(),
            imageResId = bindInfo.apManualHintImageId,
            contentScale = ContentScale.FillWidth,
        )
    }
}

/**
 * deviceTypeInfo.bindConfig must be non-null, along with its resetDialogImageId and
 * resetDialogHintId, because each of them is forced with !!.
 */
@Composable
fun ApManualConnectPage(deviceTypeInfo: DeviceTypeInfo, connected: () -> Unit) {
    // This is a plain remembered value, not Compose state. The lambda below changes its captured
    // copy, so the first ON_RESUME it sees is ignored and only later resumes run the SSID check.
    var isFirst = remember { true }
    val showWifiDialog = remember { mutableStateOf<Boolean>(false) }
    val bindInfo = remember { deviceTypeInfo.bindConfig }
    // 监听页面返回
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            if (isFirst) {
                isFirst = false
                return@OnLifecycleEvent
            }
            val wifiName = WifiUtils.getCurrentSsid()
            AppLog.logInfoTagged("ApManualConnectPage", "getCurrentWifiSsid == " + wifiName)
            // The check is a prefix match. For example, with scanPrefix "AP_", an SSID of "AP_3F"
            // calls connected(), while "HomeNet" or a null SSID opens the failure dialog.
            if (wifiName == null || !wifiName.startsWith(bindInfo!!.scanPrefix)) {
                showWifiDialog.value = true
            } else {
                connected()
            }
        }
    }
    // Dismissing this instruction dialog abandons the flow and navigates to the main route.
    ScanWifiReadyDialog(onDismiss = {
        RouteNavigator.navigateWithOptions(path = "/app/main")
    }) {
        ApManualConnectPage(bindInfo!!)
    }

    // 回连之后没有成功
    // 用户操作：点击重新连接关闭弹窗，点击返回退出流程，到首页
    ComposeDialog(
        title = stringResource(R.string.device_connect_failed),
        cancelText = stringResource(R.string.back_off),
        confirmText = stringResource(R.string.device_reconnect),
        showCancelButton = true,
        onCancel = {
            showWifiDialog.value = false
            RouteNavigator.navigateWithOptions(path = "/app/main")
        },
        onConfirm = { showWifiDialog.value = false },
        dialogState = showWifiDialog
    ) {
        // Reconnect only hides this dialog, so the prefix check runs again on the next resume,
        // after the user has rejoined the access point in settings.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
            ItemsText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp), list = listOf(
                    stringResource(R.string.ap_manual_dialog_1, bindInfo!!.scanPrefix),
                    stringResource(R.string.ap_manual_dialog_2),
                )
            )
            Spacer(modifier = Modifier.height(30.dp))
            CardPressToReset(
                modifier = Modifier.padding(horizontal = 20.dp), animationRes = bindInfo.resetDialogImageId!!,
                message = stringResource(bindInfo.resetDialogHintId!!)
            )
        }
    }
}
