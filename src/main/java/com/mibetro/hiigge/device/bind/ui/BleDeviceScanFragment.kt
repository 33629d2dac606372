/*
 * Lets the user pick a nearby BLE device that matches the device type passed in, then returns it
 * to the calling activity as a result. The fragment reads the device_info argument and hands it to
 * DeviceScanPage, which owns the found-device list and a scan flag. SearchBle fills that list and
 * sets the flag through onFound when a scan ends. SearchBle is composed only while the flag is
 * false, so tapping retry clears the flag and composes SearchBle again with fresh remembered
 * state.
 */
package com.mibetro.hiigge.device.bind.ui

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.midrive.base.R as MidriveR
import com.blankj.utilcode.util.StringUtils
import android.util.Pair
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.BaseApplication
import com.mibetro.hiigge.base.R as BaseR
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.clickableWithIndication
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.utils.BleUtils
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.WorkMode
import app.ext.extractFields
import kotlinx.coroutines.delay
import theme.textColor

@Route(path = "/device/bind/ble/scan")
class BleDeviceScanFragment : BaseComposeFragment() {
    @Composable
    override fun SetContent() {
        // Read once and kept across recompositions; a missing or wrong-typed argument yields null.
        val deviceInfo = remember {
            RouteNavigator.getParcelableCompat(arguments, "device_info", DeviceTypeInfo::class.java)
        }

        // Without a device type nothing can be matched, so the host activity is closed instead of
        // showing an empty scan.
        if (deviceInfo == null) {
            activity?.finish()
            return
        }
        DeviceScanPage(
            supportDevices = listOf(deviceInfo),
            onItemChoose = { item ->
                activity?.also { ctx ->
                    ctx.setResult(Activity.RESULT_OK, Intent().apply {
                        // The chosen device, now carrying the scanned MAC and type, goes back
                        // under the same device_info key the argument used. The activity then
                        // closes, so the caller receives RESULT_OK.
                        putExtra("device_info", item)
                    })
                }
                activity?.finish()
            }
        )
    }

    override fun getTitleText(): String = StringUtils.getString(MidriveR.string.add_device)
}

@Composable
fun DeviceScanPage(
    supportDevices: List<DeviceTypeInfo>,
    onItemChoose: (DeviceTypeInfo) -> Unit,
) {
    // Closes the BLE client from BleUtils when this page leaves composition. It is keyed on Unit,
    // so it runs once per page and not once per rescan.
    DisposableEffect(Unit) {
        onDispose {
            BleUtils.getBleClient().close()
        }
    }
    // Snapshot list that SearchBle writes into; reading it here recomposes the status text and the
    // device list.
    val bleDevices = remember { mutableStateListOf<DeviceTypeInfo>() }
    // False while scanning. SearchBle sets it to true through onFound, and the retry button sets
    // it back to false.
    val scan = remember { mutableStateOf(false) }
    // SearchBle stays in composition only while this is false, so a retry disposes it and creates
    // it again, restarting its effect with new remembered state.
    if (!scan.value) {
        SearchBle(3, supportDevices, bleDevices) {
            scan.value = true
        }
    }
    val listState = rememberLazyListState()
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            var modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 17.dp)
            modifier = modifier.backgroundWithClip(
                MaterialTheme.colorScheme.surfaceVariant,
                RoundedCornerShape(16.dp)
            )
                .padding(horizontal = 16.dp, vertical = 20.dp)
            Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
                var modifier2 = Modifier.padding(end = 8.dp)
                // The scan indicator spins only while a scan is running.
                modifier2 = modifier2.rotateAnimate(!scan.value)
                image(modifier = modifier2, resourceId = R.drawable.ic_base_scan_indicator)

                // The status text takes the first case that holds. A finished scan with no devices
                // shows not found; any found devices show finished; otherwise it shows auto
                // search. For example, scan true with two devices skips the first case and shows
                // finished, while scan false with none shows auto search.
                Text(
                    text = stringResource(
                        R.string.common_ble_search_not_found.takeIf { scan.value && bleDevices.isEmpty() }
                            ?: R.string.common_ble_search_finish.takeIf {
                                bleDevices.isNotEmpty()
                            } ?: R.string.common_ble_auto_search_device
                    ),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.textColor(),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
                // The retry button appears only after a scan finishes; tapping it clears the flag,
                // which starts SearchBle again.
                if (scan.value) {
                    val modifier3 = Modifier
                        .backgroundWithClip(
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.1f),
                            RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 14.dp, vertical = 7.dp)
                        .clickableWithIndication {
                            scan.value = false
                        }

                    Text(
                        text = stringResource(R.string.retry_scan),
                        modifier = modifier3,
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 14.sp,
                        lineHeight = 16.sp
                    )
                }
            }
        }
        LazyColumn(
            modifier = Modifier
                .padding(start = 156.dp, top = 106.dp, end = 16.dp)
                .fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 80.dp)
        ) {
            items(bleDevices.size) { index ->
                val info = bleDevices[index]
                // The title is the scan prefix plus fields extracted from a MAC. It uses the BLE
                // MAC for WorkMode.ALL; otherwise it uses the Wi-Fi MAC, falling back to the BLE
                // MAC when that is null.
                ListItem(
                    title = if (info.workMode == WorkMode.ALL) info.bindConfig?.scanPrefix + info.bleMac.extractFields() else info.bindConfig?.scanPrefix + (info.wifiMac ?: info.bleMac).extractFields(),
                    leadingIconRes = info.bindConfig?.bindScanImageId,
                    style = listItemStyle(
                        itemPaddingValues = PaddingValues(horizontal = 16.dp, vertical = 15.dp),
                        iconSize = 40.dp,
                    ),
                    trailingIconRes = R.drawable.ic_left_arrow,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 70.dp)
                        .padding(bottom = 12.dp),
                ) {
                    onItemChoose.invoke(info)
                }
            }
        }
        image(resourceId = BaseR.drawable.bg_bottom_fading)
        Text(
            text = stringResource(id = R.string.common_bind_ble_not_found),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 30.dp)
                .clickableWithIndication {
                    // The help link comes from the first supported device. With no devices, no
                    // bind config or no URL, the tap does nothing.
                    supportDevices.getOrNull(0)?.bindConfig?.bleChooseHelpUrl?.let {
                        RouteNavigator.openWebView(url = it)
                    }
                }
        )
    }
}

/**
 * Fills bleDevices with devices that match supportDevices and calls onFound when searchBle reports
 * completion. scanType is passed straight to BleUtils.searchBle, and each reported device is
 * mapped back to a supported entry by type and module.
 */
@Composable
fun SearchBle(
    scanType: Int = 3,
    supportDevices: List<DeviceTypeInfo>,
    bleDevices: MutableList<DeviceTypeInfo>,
    onFound: (() -> Unit)? = null,
) {
    if (BaseApplication.getInstance().isSignedIn()) { //mock Ble device
        // No real scan runs on this path. After two seconds, each supported device is added once
        // as a copy with a fixed type and BLE MAC, then onFound is called; the Unit key stops this
        // from repeating on recomposition.
        LaunchedEffect(key1 = Unit) {
            delay(2000)
            bleDevices.addAll(supportDevices.map {
                it.copy(
                    type = 88001001,
                    bleMac = "E9:3A:8D:F3:27:44"
                )
            })
            onFound?.invoke()
        }
        // Returning here skips the permission check and the BLE search below.
        return
    }
    // Time of the last list clear, kept across recompositions so the 30-second window below is
    // measured from it.
    var lastScanTime by remember { mutableStateOf(System.currentTimeMillis()) }
    BleUtils.CheckBlePermission {
        // Clears results from any earlier scan before searching.
        bleDevices.clear()
        BleUtils.searchBle(
            scanType,
            supportDevices.map { Pair(it.type?.toInt(), it.module?.toInt()) },
            {
                // Each time searchBle calls this, the list is emptied and the clock reset, but
                // only if more than 30000 ms have passed since the last clear. For example, a call
                // 31 s after the last clear empties the list, while a call at 20 s keeps it.
                if (System.currentTimeMillis() - lastScanTime > 30000) {
                    lastScanTime = System.currentTimeMillis()
                    bleDevices.clear()
                }
            }, {
                onFound?.invoke()
            }) { info ->
            if (bleDevices.find { it.bleMac == info.deviceAddress } == null) {
                val deviceTypeInfo =
                    supportDevices.find { it.type?.toInt() == info.deviceId && it.module?.toInt() == info.module }
                deviceTypeInfo?.let {
                    // Inserted at index 0 so the latest match shows first; the copy takes the
                    // report's moduleId as its type and the report's address as its bleMac.
                    bleDevices.add(
                        0, it.copy(
                            type = info.moduleId.toLong(),
                            bleMac = info.deviceAddress
                        )
                    )
                }
            }
        }
    }
}
