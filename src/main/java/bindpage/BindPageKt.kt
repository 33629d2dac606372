/*
 * Lays out the bind flow as a row of progress dots above a three-page pager the user cannot swipe,
 * so only the handlers given the pager state move between pages. The device being bound lives in
 * infoState. The scan result, the connect page and the Wi-Fi page all read or replace it through
 * getInfo and setInfo. One BleBindService serves both the connect page and the Wi-Fi page, so the
 * BLE link made on page 1 is reused on page 2.
 */
package bindpage

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.PacketFactory
import ble.BleBindService
import com.mibetro.hiigge.device.bind.ui.WifiChoosePage
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.evvivo.smart.protobuf.SystemProtos
import device.bind.ui.BindResultHandler
import device.bind.ui.BleDeviceConnectPage
import device.bind.ui.BleScanLauncherAction
import device.bind.ui.DeviceTypeSelectedHandler
import device.bind.ui.PageCountProvider
import device.bind.ui.PagerIndicatorItem
import device.bind.ui.ResetPagerCoroutine
import device.bind.ui.StartPage
import device.bind.ui.WifiConfigChosenHandler
import device.bind.ui.WifiConnectedPacketFilter
import device.bind.ui.getInfo
import device.bind.ui.setInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.compose.koinInject

/**
 * The BLE bind flow. Page 0 explains the device and opens the BLE scan; the device picked there
 * is connected and bound on page 1; a device that also works over Wi-Fi (WorkMode.ALL) is then
 * given the home network on page 2. [onBindSuccess] gets the bound device.
 */
@Composable
fun bindPage(
    bindDeviceInfo: DeviceTypeInfo,
    onBindSuccess: (DeviceTypeInfo) -> Unit,
) {
    // Held in state so the pages recompose when the scanned or bound device replaces the one
    // passed in.
    val infoState = remember { mutableStateOf(bindDeviceInfo) }
    val loadingState = remember { mutableStateOf(false) }
    // Null until a network is picked on the Wi-Fi page. It is reset to null after a failed join,
    // so picking the same network again changes the effect key and starts a new attempt.
    val selectedWifi = remember { mutableStateOf<SystemProtos.WiFiConfig?>(null) }
    val pagerState = rememberPagerState(pageCount = PageCountProvider)
    val scope = rememberCoroutineScope()
    val deviceApi: DeviceApi = koinInject()
    // The service is created once, survives recompositions, and is closed by the DisposableEffect
    // below when the page leaves the composition.
    val bindService = remember { BleBindService(deviceApi) }
    DisposableEffect(Unit) {
        onDispose { bindService.close() }
    }
    // The scan screen's result is handed to BindResultHandler together with the loading flag, the
    // device state and the pager it may move.
    val scanLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        BindResultHandler(loadingState, scope, infoState, pagerState),
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val indicatorItem = remember(pagerState) { PagerIndicatorItem(pagerState) }
        LazyRow(modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 40.dp)) {
            // Shows one indicator item per pager page, each drawn from the same remembered pager
            // state.
            items(pagerState.pageCount) { index -> with(indicatorItem) { invoke(index) } }
        }
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = false,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { index ->
            when (index) {
                0 -> StartPage(getInfo(infoState), BleScanLauncherAction(loadingState, scanLauncher, infoState))
                1 -> BleDeviceConnectPage(
                    connectDevice = getInfo(infoState),
                    bindService = bindService,
                    onReset = { scope.launch { ResetPagerCoroutine(pagerState)() } },
                    allFinish = { device ->
                        setInfo(infoState, device)
                        if (device.workMode == WorkMode.ALL) {
                            // A device that also works over Wi-Fi does not finish here; the flow
                            // moves on toward the network page. Any other work mode ends the flow
                            // with the bound device.
                            DeviceTypeSelectedHandler(scope, pagerState)(device)
                        } else {
                            onBindSuccess(device)
                        }
                    },
                )
                else -> {
                    WifiChoosePage(getInfo(infoState), bindService, WifiConfigChosenHandler(selectedWifi))
                    // The chosen network goes to the device over the BLE link; the bind ends once
                    // the device reports it has joined that network.
                    LaunchedEffect(selectedWifi.value) {
                        // The effect also runs on the first composition with no network chosen;
                        // returning early just waits for a pick.
                        val config = selectedWifi.value ?: return@LaunchedEffect
                        val packet = PacketFactory.buildSystemPacket(
                            SystemProtos.System.SystemID.SET_WIFI_CONFIG,
                            SystemProtos.System.newBuilder().setWifiConfig(config).build()
                        )
                        val filter = WifiConnectedPacketFilter()
                        val reply = bindService.sendPacket(packet, true)
                        // The direct reply counts as joined when it reports CONNECTED. Only
                        // otherwise does the flow wait, up to 30 seconds, for the first packet
                        // that the filter accepts. A null reply, a null packet flow or a timeout
                        // all leave joined false.
                        val joined = reply?.system?.wifiConnectResult?.connectionState ==
                            SystemProtos.WiFiConfig.ConnectionState.CONNECTED ||
                            withTimeoutOrNull(30_000L) { bindService.packetFlow()?.first { filter.filterPacket(it) } } != null
                        if (joined) {
                            // Reports the stored device, which allFinish replaced with the bound
                            // one before this page was reached.
                            onBindSuccess(getInfo(infoState))
                        } else {
                            // Clears the choice so the user can pick a network again.
                            selectedWifi.value = null
                        }
                    }
                }
            }
        }
    }
}
