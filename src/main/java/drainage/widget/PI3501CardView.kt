/*
 * Shows a home-screen card for one drainage device and sends mode changes back to the device.
 * PI3501CardView gets a view model from Koin and collects that device's state. It polls while the
 * screen is resumed and re-checks the device status whenever an UpdateHomeDeviceEvent arrives on
 * the application-wide event bus while the screen is at least STARTED. The collected state is
 * split into a working status, a drainage mode and a battery value, which pass through
 * HomeCardView into PI3501CardViewContent for layout. Mode picks from DrainageOperator come back
 * up as a suspend callback that calls setDrainageMode with the requested and the last known mode.
 */
package drainage.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.device.data.event.UpdateHomeDeviceEvent
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.pi3501.R
import com.mibetro.hiigge.pi3501.data.PI3501StateContainer
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus
import com.mibetro.hiigge.pi3501.ui.PI3501ViewModel
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import device.ui.SharedDeviceLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import theme.subtitleColor
import theme.titleColor

/**
 * Every view-model call here (observe, start and stop polling, status check, mode change) uses
 * deviceTypeInfo.deviceId, so they all act on the same device.
 */
@Composable
fun PI3501CardView(modifier: Modifier = Modifier, deviceTypeInfo: DeviceTypeInfo) {
    val uiStateFlow: PI3501ViewModel = koinViewModel()

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so in the
    // background the card keeps the last value it received.
    val containerState by
            uiStateFlow.observeDeviceState(deviceTypeInfo.deviceId, false).collectAsStateWithLifecycle()
    // This value is read with safe calls below; when it is null, status falls back to
    // PI3501WorkingStatus.EMPTY and mode and battery become null.
    val stateContainer = containerState.isSuccess
    // Polling is started on ON_RESUME and stopped on ON_PAUSE, so it runs only while the screen is
    // in the foreground and restarts after each resume.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            uiStateFlow.startPolling(deviceTypeInfo.deviceId)
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            uiStateFlow.stopPolling(deviceTypeInfo.deviceId)
        }
    }
    // The dialog is emitted beside the card layout and stays for every recomposition in which
    // isLoading is true.
    if (containerState.isLoading) {
        LoadingDialog()
    }

    // The event's contents are ignored: any UpdateHomeDeviceEvent makes this card re-check its own
    // device on the IO path.
    val updateDeviceListener: (UpdateHomeDeviceEvent) -> Unit = {
        uiStateFlow.launchOnIO {
            uiStateFlow.checkDeviceStatus(deviceTypeInfo.deviceId)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so it starts once each time the card enters composition. The listener it
    // registers is the one from that first composition and keeps the deviceId captured then.
    LaunchedEffect(Unit) {
        // The job runs in the effect's scope, so it ends when the card leaves composition.
        // repeatOnLifecycle re-registers the observer each time the owner reaches STARTED and
        // cancels the block when it drops below.
        launch(Dispatchers.Main.immediate) {
            lifecycleOwner.lifecycle
                    .repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The bus is looked up again on every entry to STARTED, because the block
                        // is restarted each time.
                        val eventBus =
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        eventBus.observeEvent(
                                UpdateHomeDeviceEvent::class.java.name,
                                false,
                                updateDeviceListener
                        )
                    }
        }
    }

    val iconRes = R.drawable.ic_device_card_view

    // Example: before any successful state arrives, the card shows the EMPTY status title and
    // DrainageOperator gets a null mode and a null battery.
    HomeCardView(
            modifier = modifier,
            iconRes = iconRes,
            name = deviceTypeInfo.formatDeviceNickName(),
            shared = deviceTypeInfo.isShared,
            status = stateContainer?.workingStatus ?: PI3501WorkingStatus.EMPTY,
            mode = stateContainer?.dispenserProtoStatus?.drainageMode,
            battery = stateContainer?.dispenserProtoStatus?.battery?.battery,
            onModeChange = { drainageMode ->
                uiStateFlow.setDrainageMode(deviceTypeInfo.deviceId,
                        drainageMode, stateContainer?.dispenserProtoStatus?.drainageMode)
            }
    )
}

/**
 * Forwards every argument to PI3501CardViewContent unchanged.
 */
@Composable
private fun HomeCardView(
    modifier: Modifier =Modifier,
    iconRes: Int,
    name: String,
    shared: Boolean,
    status: PI3501WorkingStatus,
    mode: DrainageMode?,
    battery: SystemProtos.DeviceStatus.Battery?,
    onModeChange: suspend (DrainageMode) -> Unit
) {
    PI3501CardViewContent(modifier, iconRes, name, shared, status, mode, battery, onModeChange)
}

@Composable
private fun PI3501CardViewContent(
    modifier: Modifier,
    iconRes: Int,
    name: String,
    shared: Boolean,
    status: PI3501WorkingStatus,
    mode: DrainageMode?,
    battery: SystemProtos.DeviceStatus.Battery?,
    onModeChange: suspend (DrainageMode) -> Unit
) {

    // Padding is applied before the background to leave a 16/6 dp margin outside the card, and
    // again after it for 16 dp inner spacing. The fixed 158 dp height minus 32 dp of inner padding
    // leaves 126 dp, which fits the 110 dp icon.
    Row(
            modifier =
                    modifier
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .height(158.dp)
                            .fillMaxWidth()
                            .cardBackGround()
                            .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Image
        image(modifier = Modifier.size(110.dp), resId = iconRes)
        Spacer(Modifier.width(18.dp))
        // Weight 1 gives this column all the width left after the 110 dp icon and the 18 dp
        // spacer.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                // Non-filling weight lets a long name shrink and ellipsize to leave room for the
                // label and icon, while a short name keeps its natural width, so the icons sit
                // right after it.
                Text(
                        modifier = Modifier.weight(1f, false),
                        text = name,
                        color = subtitleColor(MaterialTheme.colorScheme),
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                )
                if (shared) {
                    // Shared text
                    SharedDeviceLabel(modifier = Modifier.padding(start = 4.dp))
                }
                // This icon has no click handler in this layout.
                image(modifier = Modifier.padding(horizontal = 6.dp).size(16.dp),
                        resId = com.mibetro.hiigge.device.R.drawable.ic_device_more)
            }
            Spacer(Modifier.height(5.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = status.title,
                color = titleColor(MaterialTheme.colorScheme),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(18.dp))
            // The operator is always shown collapsed here, and mode picks go straight to the
            // callback.
            DrainageOperator(
                    workingStatus = status,
                    drainageMode = mode,
                    battery = battery,
                    expanded = false,
                    onDrainageModeChange =  onModeChange
            )

        }
    }
}
