/*
 * Builds the Wi-Fi step of device binding, where the user enters or picks a network name, types a
 * password and confirms, and the page passes a WiFiConfig message to onConfirm. On first
 * composition, the name and password are prefilled from the phone's current connection and from
 * the config saved on the last confirm. WifiChoosePage holds the name, password and dialog flags
 * as Compose state and passes the same MutableState objects to ScanWifiDialog, which lists scan
 * results through WifiListContent and writes the chosen name back into that state. The pick button
 * and the next button both show the tip dialog first and store their work in pendingAction.
 */
package com.mibetro.hiigge.device.bind.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.simpleScrollbar
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.EditText
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.CircularProgressIndicator
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.PasswordEditText
import com.mibetro.hiigge.base.ui.widget.compose.clickable
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.base.utils.WifiUtils
import com.mibetro.hiigge.device.R as DeviceR
import com.mibetro.hiigge.device.bind.ui.vm.ScanWifiViewModel
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.evvivo.smart.protobuf.SystemProtos
import app.util.NetworkUtils2
import bind.BindTipDialog
import ble.BleBindService
import device.bind.ui.OpenWifiHelpAction
import device.bind.ui.WifiBindTitle
import device.bind.ui.WifiChoosePageComposables
import theme.hintColor

@Composable
fun WifiChoosePage(deviceTypeInfo: DeviceTypeInfo, scanType: BleBindService? = null, onConfirm: (SystemProtos.WiFiConfig)->Unit){

    val showDialogState = remember { mutableStateOf(false) }
    val ssidState = remember { mutableStateOf("") }
    val pwdState = remember { mutableStateOf("") }
    // These delegates read and write the same state objects that are handed to EditText,
    // PasswordEditText and ScanWifiDialog, so a change made in any of them shows up here on the
    // next recomposition.
    var showDialog by showDialogState
    var ssid by ssidState
    var pwd by pwdState
    val focusManager = LocalSoftwareKeyboardController.current
    val scanWifiViewModel = viewModel<ScanWifiViewModel>()
    // UiState of the scan records; both the dialog list and the final lookup of the confirmed name
    // read this value.
    val state by scanWifiViewModel.uiState.collectAsState()
    // Keyed on Unit, so the prefill runs once per entry into the composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Any exception from reading Wi-Fi info, storage or JSON parsing is swallowed. Fields
        // already set before the failure keep their values.
        runCatching {
            NetworkUtils2.getWifiInfo(Utils.getApp())?.let { wifiInfo ->
                if (isIn24GHzChannel(wifiInfo.frequency)) {
                    WifiUtils.getCurrentSsid()?.let { ssid = it }
                }
            }
            // Reads the JSON that the next button writes under the same key at confirm time.
            val saveSsid = MmkvStorage.getInstance().getString("key_save_ssid", "")
            if (saveSsid.isNotBlank()) {
                val config = GsonUtils.fromJson(saveSsid, SystemProtos.WiFiConfig::class.java)
                if (config.hasBasicInfo()){
                    // The saved name fills the field only when the live connection gave none, so
                    // the current network takes priority.
                    if(ssid.isBlank()) {
                        ssid = config.basicInfo.ssid
                    }
                    // The saved password is applied only when the saved name equals the final
                    // name. For example, if the phone is on "Cafe" and the saved config is for
                    // "Home", no password is filled.
                    if (config.hasPskInfo() && config.basicInfo.ssid == ssid) {
                        pwd = config.pskInfo.password
                    }
                }
            }
        }
    }

    // The tip dialog runs the pending action once it is confirmed
    val showTipState = remember { mutableStateOf(true) }
    var showTip by showTipState
    // Holds the work to run after the tip is confirmed. While it is null, as it is when the tip
    // first shows, confirming only hides the tip.
    var pendingAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    BindTipDialog(showTipState, onConfirm = {
        showTip = false
        pendingAction?.invoke()
    })
    ScanWifiDialog(showDialogState, state, ssidState) {
        // The scan goes through the given service only for devices with the ALL work mode and a
        // non-null scanType; every other case uses the view model's own scanWifi.
        if (deviceTypeInfo.workMode == WorkMode.ALL && scanType != null) {
            scanWifiViewModel.startWifiScan(scanType)
        }else{
            scanWifiViewModel.scanWifi()
        }
    }
    Column(modifier = Modifier
        .clickable(showIndication = false) {
            focusManager?.hide()
        }
        .fillMaxSize()
        .focusable(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // bindConfig may be null, and then the title texts, the hint and the help link are all
        // left out.
        val config =
            deviceTypeInfo.bindConfig
        WifiBindTitle(
            title = config?.title2,
            subtitle = config?.subTitle2)
        Modifier.padding(start = 20.dp, end = 20.dp, top = 30.dp).cardBackGround(color = MaterialTheme.colorScheme.surface, cornerRadius = 12.dp).let{

            EditText(modifier = it, text = ssidState, hint = stringResource(DeviceR.string.common_wifi_choose_name), maxLines = 1) {
                Row(modifier = Modifier.height(48.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {

                    Text(text = stringResource(DeviceR.string.common_wifi_choose), color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier
                            .height(30.dp)
                            .backgroundWithClip(color = MaterialTheme.colorScheme.primary.copy(alpha = .1f), shape = RoundedCornerShape(15.dp))
                            .clickable {
                                showTip = true
                                // Setting both values in the same click means the scan dialog
                                // opens only after the tip is confirmed.
                                pendingAction = { showDialog = true }
                            }
                            .padding(horizontal = 14.dp, vertical = 5.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }

        Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp).cardBackGround(color = MaterialTheme.colorScheme.surface, cornerRadius = 12.dp).let {
            PasswordEditText(modifier = it, password = pwdState, hint = stringResource(DeviceR.string.common_wifi_input_password))
        }
        config?.wifiChooseHint?.let{
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp, top = 14.dp),
                color = hintColor(MaterialTheme.colorScheme),
                fontSize = 13.sp,
                lineHeight = 18.sp,
            )
        }
        // The weight takes up the remaining height, which pushes the help link and the next button
        // to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        config?.wifiChooseHelp?.let{
            Text(
                text = it,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 32.dp, end = 32.dp, top = 14.dp)
                    .clickable(onClick = OpenWifiHelpAction(deviceTypeInfo)),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
            )
        }
        // The button stays disabled while the name is blank or whitespace; the password may be
        // empty.
        mainButton(enabled = ssid.isNotBlank(), text = stringResource(com.mibetro.midrive.base.R.string.next), modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 30.dp)
            .fillMaxWidth()) {
            showTip = true
            pendingAction = {
                val wifiConfig = state.isSuccess?.find {
                    it.basicInfo.ssid == ssid
                }?.basicInfo?: SystemProtos.WiFiConfig.BasicInfo.newBuilder().setSsid(ssid).build()
                val builder = SystemProtos.WiFiConfig.newBuilder().setBasicInfo(wifiConfig)
                if (pwd.isNotBlank()) {
                    builder.setPskInfo(SystemProtos.WiFiConfig.PSKInfo.newBuilder().setPassword(pwd).build())
                }
                val config = builder.build()
                MmkvStorage.getInstance().put("key_save_ssid", GsonUtils.toJson(config))
                onConfirm(config)
            }
        }
    }
}

@Composable
private fun ScanWifiDialog(
    needShow: MutableState<Boolean>,
    state: UiState<List<SystemProtos.WiFiConfig.ScanRecord>>,
    ssid: MutableState<String>,
    onScan: () -> Unit
){
    // Writing showDialog or content updates the caller's state objects directly.
    var showDialog by needShow
    var content by ssid
    // Scans again whenever the dialog visibility changes
    DisposableEffect(showDialog) {
        // The key also triggers on first composition, so a scan starts when the page appears,
        // before the dialog is ever opened.
        onScan()
        onDispose { }
    }
    ComposeDialog(
        title = stringResource(DeviceR.string.common_wifi_choose),
        confirmText = stringResource(DeviceR.string.retry_scan),
        onConfirm = {
            onScan()
        },
        dialogState = needShow,
        content = {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .fillMaxWidth()
                    .height(360.dp),
                contentAlignment = Alignment.Center){
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Loading takes precedence. A null or empty success list then shows the empty
                    // view, and only a non-empty list reaches WifiListContent.
                    if (state.isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(36.dp))
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(text = stringResource(DeviceR.string.wifi_scaning), style = MaterialTheme.typography.labelLarge)
                    }else if(state.isSuccess == null || state.isSuccess!!.isEmpty()){                            EmptyView(modifier = Modifier.fillMaxWidth(), title = stringResource(DeviceR.string.wifi_scan_no_result), imageRes = com.mibetro.hiigge.base.R.drawable.ic_empty_network)
                    }else{
                        WifiListContent(state.isSuccess!!,){
                            // Picking a network replaces the name field and closes the dialog; the
                            // password field is left unchanged.
                            content = it
                            showDialog = false
                        }

                    }
                }

            }
        }
    )
}

@Composable
private fun WifiListContent(list: List<SystemProtos.WiFiConfig.ScanRecord>, onSelect: (String) -> Unit) {
    // remember keyed on list recomputes the split only when a new result list arrives.
    val wifi24G = remember(list) {
        // distinctBy keeps the first record for each name. For example, three F_24G records named
        // "Home" become one row. A name heard on both bands is filtered into both lists.
        list.filter { it.basicInfo.frequency == SystemProtos.WiFiConfig.Frequency.F_24G }.distinctBy { it.basicInfo.ssid }
    }
    val wifi5G = remember(list) {
        // Every frequency value other than F_24G lands in this list, not only 5 GHz.
        list.filter { it.basicInfo.frequency != SystemProtos.WiFiConfig.Frequency.F_24G }.distinctBy { it.basicInfo.ssid }
    }
    val lazyListState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .simpleScrollbar(lazyListState)
            .fillMaxHeight(),
        state = lazyListState
    ) {
        // Each section and its header are emitted only when that section has entries.
        if (wifi24G.isNotEmpty()) {
            item(content = WifiChoosePageComposables.resultTitleLambda)
            items(wifi24G.size) { index ->
                val wifi = wifi24G[index]
                ListItem(
                    title = wifi.basicInfo.ssid,
                    style = listItemStyle(
                        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                        itemPaddingValues = PaddingValues(24.dp, 20.dp)
                    ),
                    leadingIconRes = R.drawable.ic_list_wifi_enable,
                ) {
                    // Only rows in the F_24G section pass a click handler, so only these names can
                    // be picked.
                    onSelect(wifi.basicInfo.ssid)
                }
            }
        }
        if (wifi5G.isNotEmpty()) {
            item(content = WifiChoosePageComposables.notSupportTitleLambda)
            items(wifi5G.size) { index ->
                val wifi = wifi5G[index]
                ListItem(
                    title = wifi.basicInfo.ssid,
                    style = listItemStyle(
                        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                        titleColor = hintColor(MaterialTheme.colorScheme),
                        itemPaddingValues = PaddingValues(24.dp, 19.dp)
                    ),
                    leadingIconRes = R.drawable.ic_list_wifi_enable,
                    modifier = Modifier.alpha(0.6f)// 5 GHz networks are shown dimmed and are not selectable

                )
            }
        }
    }
}

/**
 * A null frequency returns false. For example, 2437 passes and 5180 fails.
 */
private fun isIn24GHzChannel(frequency: Int?): Boolean {
    return frequency != null && frequency in 2401..2499
}
