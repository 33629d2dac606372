/*
 * Shows one home-screen card for a PI3505 device and lets the user change its drainage mode from
 * that card. cardView gets a view model from Koin and collects its UI state for the card's
 * deviceId. It starts polling on resume and stops it on pause. While the screen is at least
 * STARTED, each UpdateHomeDeviceEvent on the app-wide event bus re-checks the device status. The
 * state it reads goes through homeCardView into cardContent, which lays out the row, and a chosen
 * drainage mode comes back to setDrainageMode.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.util.NetworkUtils2
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.widget.compose.Image
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.NetworkUnavailableStatus
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.event.UpdateHomeDeviceEvent
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.pi3505.R as PI3505R
import com.mibetro.hiigge.pi3505.ui.PI3505ViewModel
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import device.pi3505.PI3505Reporter
import device.ui.SharedDeviceLabel
import dispenser.history.PI3505WorkingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import theme.subtitleColor
import theme.titleColor

@Composable
fun cardView(
    modifier: Modifier = Modifier,
    deviceTypeInfo: DeviceTypeInfo
) {
    // koinViewModel resolves the view model against the current ViewModelStoreOwner, so cards
    // under the same owner share one PI3505ViewModel instance.
    val viewModel = koinViewModel<PI3505ViewModel>()
    val uiState =
        viewModel.observeUiState(deviceTypeInfo.deviceId, false)
            .collectAsStateWithLifecycle()
    // uiData is nullable. While it is null the card falls back to PI3505WorkingStatus.EMPTY and a
    // null status below.
    val uiData = uiState.value.isSuccess
    // Start and stop are paired on resume and pause, so polling for this deviceId runs only while
    // the screen is in the foreground. PI3505Reporter.event() fires on both transitions.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            PI3505Reporter.event()
            viewModel.startPolling(deviceTypeInfo.deviceId)
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            PI3505Reporter.event()
            viewModel.stopPolling(deviceTypeInfo.deviceId)
        }
    }
    // The loading dialog is composed next to the card rather than in its place, so the card stays
    // visible underneath it.
    if (uiState.value.isLoading) {
        LoadingDialog()
    }
    // The event payload is ignored. Any UpdateHomeDeviceEvent only triggers checkDeviceStatus for
    // this card's deviceId through launchOnIO.
    val refreshUnreadMessage: ((UpdateHomeDeviceEvent) -> Unit) = {
        viewModel.launchOnIO {
            viewModel.checkDeviceStatus(
                deviceTypeInfo.deviceId
            )
        }
    }
    // 在 STARTED 状态下监听 UpdateHomeDeviceEvent 并刷新设备状态
    val owner = LocalLifecycleOwner.current
    // The job runs in this effect's scope, so it ends when the card leaves composition.
    // repeatOnLifecycle stops collecting below STARTED and subscribes again each
    // time the owner returns to STARTED.
    LaunchedEffect(Unit) {
        // Main.immediate starts collecting without an extra dispatch when the effect is already
        // running on the main thread.
        launch(Dispatchers.Main.immediate) {
            owner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // Events are keyed by the event class's fully qualified name, so only
                // UpdateHomeDeviceEvent reaches refreshUnreadMessage.
                ApplicationScopeViewModelProvider
                    .getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent(
                        UpdateHomeDeviceEvent::class.java.name,
                        false,
                        refreshUnreadMessage
                    )
            }
        }
    }

    // The trailing lambda receives the mode picked in drainageOperator and forwards it to the view
    // model with this card's deviceId.
    homeCardView(
        modifier = modifier,
        iconRes = PI3505R.drawable.ic_device_pi3505_card_view,
        deviceName = deviceTypeInfo.formatDeviceNickName(),
        shared = deviceTypeInfo.isShared,
        workingStatus = uiData?.workingStatus ?: PI3505WorkingStatus.EMPTY,
        status = uiData?.dispenserProtoStatus
    ) { drainageMode ->
        viewModel.setDrainageMode(
            deviceId = deviceTypeInfo.deviceId,
            mode = drainageMode
        )
    }
}

/**
 * Only forwards its arguments unchanged to cardContent.
 */
@Composable
private fun homeCardView(
    modifier: Modifier = Modifier,
    iconRes: Int,
    deviceName: String,
    shared: Boolean,
    workingStatus: PI3505WorkingStatus,
    status: PetDrinkingFountainStatus?,
    onModeChange: suspend (DrainageMode) -> Unit
) {
    cardContent(modifier, iconRes, deviceName, shared, workingStatus, status, onModeChange)
}

@Composable
private fun cardContent(
    modifier: Modifier,
    iconRes: Int,
    deviceName: String,
    shared: Boolean,
    workingStatus: PI3505WorkingStatus,
    status: PetDrinkingFountainStatus?,
    onModeChange: suspend (DrainageMode) -> Unit
) {
    // Modifier order sets the geometry. The outer 6dp vertical padding sits outside the 158dp
    // height, so the card takes 170dp in total. The background covers only the 158dp, and the
    // inner 16dp padding leaves 126dp of content height, which fits the 110dp image.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .height(158.dp)
            .fillMaxWidth()
            .cardBackGround()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Image(
            modifier = Modifier
                .size(110.dp),
            value = iconRes
        )
        Spacer(modifier = Modifier.width(18.dp))
        // weight(1f) gives the column all the width left after the 110dp image and the 18dp
        // spacer.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // weight(1f, false) lets a long name shrink and ellipsize without filling the row.
                // This keeps the shared label and the more icon right after the name instead of
                // pushed to the far edge.
                Text(
                    modifier = Modifier.weight(
                        1f,
                        false
                    ),
                    color = subtitleColor(MaterialTheme.colorScheme),
                    fontSize = 12.sp,
                    text = deviceName,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                if (shared) {
                    SharedDeviceLabel(
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
                Image(
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .size(16.dp),
                    value = R.drawable.ic_device_more
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                color = titleColor(MaterialTheme.colorScheme),
                fontWeight = FontWeight.Medium,
                fontSize = 17.sp,
                text = workingStatus.label(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(18.dp))
            // Network availability is read once, on first composition. The same MutableState
            // object goes to both NetworkUnavailableStatus and drainageOperator, so a write by
            // either one recomposes the other.
            val isNetworkAvailable = remember { mutableStateOf(NetworkUtils2.isNetworkAvailable()) }
            NetworkUnavailableStatus(state = isNetworkAvailable)
            drainageOperator(
                networkAvailable = isNetworkAvailable,
                workingStatus = workingStatus,
                status = status,
                large = false,
                onDrainageModeChange = onModeChange
            )
        }
    }
}
