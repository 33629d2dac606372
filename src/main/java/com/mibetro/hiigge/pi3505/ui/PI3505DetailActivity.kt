/*
 * Shows the detail screen of one PI3505 device as a Compose page behind the /pi3505/detail route.
 * onCreate hosts PI3505DetailPage in a ComposeView. The page reads the device id from the intent,
 * gets a PI3505ViewModel from Koin, collects its UI state and lays out the status, battery,
 * drainage, drink record and filter cards under a pull-to-refresh. The working status taken from
 * that state drives the cards and decides whether the OTA check dialog appears. Through a
 * SideEffect after each recomposition, it also drives the classic toolbar, whose style, subtitle,
 * icon and settings button initDevice rebuilds. Polling starts on resume and stops on pause.
 */
package com.mibetro.hiigge.pi3505.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.NetworkUnavailableStatus
import com.mibetro.hiigge.base.ui.widget.compose.ListItemMore
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import device.ui.BatteryView
import device.ui.DeviceOtaCheckDialog
import device.ui.DeviceStatusEventItem
import drainage.widget.drainageOperator
import drainage.widget.DrinkRecordCard
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecordItem
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import device.pi3501.RemainingDaysCalculator
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import dispenser.history.PI3505WorkingStatus
import dispenser.history.PI3505StateContainer
import swiperefresh.PullRefresh
import swiperefresh.rememberPullRefreshState
import theme.HiiggeTheme
import theme.textPrimaryColor
import theme.textSecondaryColor
import app.util.DisplayUtils
import app.util.NetworkUtils2

/**
 * Callers are expected to supply the device id as the "device_id" string extra, which the page
 * reads.
 */
@Route(path = "/pi3505/detail")
class PI3505DetailActivity :
    BaseProjectActivity() {

    /**
     * Root composable of the screen. Everything below the early return assumes a non-blank device
     * id and non-null type info. The network flag, refresh counter and offline dialog flag are
     * held as remembered MutableState so they survive recomposition.
     */
    @Composable
    fun PI3505DetailPage() {
        // A null intent or a missing extra yields null here, which leads to the early finish
        // below.
        val deviceId = remember { intent?.getStringExtra("device_id") }
        val deviceTypeInfo = remember {
            // Null when the registry returns no device for the id or the device returns no type
            // info.
            DeviceRegistry.getDeviceById(deviceId)?.getDeviceTypeInfo(deviceId)
        }
        // Without an id or type info the activity is closed and the page returns before creating
        // the ViewModel or any other UI.
        if (deviceId.isNullOrBlank() || deviceTypeInfo == null) {
            finish()
            return
        }
        val viewModel: PI3505ViewModel = koinViewModel()
        // Captured once from NetworkUtils2 on first composition; the same state object is then
        // handed to NetworkUnavailableStatus and drainageOperator.
        val isNetworkAvailable = remember {
            mutableStateOf(NetworkUtils2.isNetworkAvailable())
        }
        // Keyed on the network flag, so the block reruns whenever its value changes. Connection
        // observation starts on every run, while the status check, filter refresh and
        // one-click-clean setup run only while the flag is true.
        LaunchedEffect(isNetworkAvailable.value) {
            viewModel.observeConnectionStateInitializing()
            if (isNetworkAvailable.value == true) {
                viewModel.checkDeviceStatus(deviceId, false)
                viewModel.updateFilterElement(deviceId)
                viewModel.setupOneClean(deviceId)
            }
        }

        // The flow is requested again on each recomposition with the current network flag;
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        val uiState by viewModel.observeUiState(deviceId, isNetworkAvailable.value)
            .collectAsStateWithLifecycle()

        // Null until a successful state exists; every consumer below then falls back to EMPTY or
        // default values.
        val state = uiState.isSuccess

        val deviceWorkingStatus = state?.workingStatus ?: PI3505WorkingStatus.EMPTY

        // Keyed on the working status, so the dialog flag resets to false each time the status
        // changes, for example when it becomes OFFLINE.
        val offlineDialogState = remember(deviceWorkingStatus) {
            mutableStateOf(false)
        }

        //用于在viewModelDetailUiState重组后获取viewModelDetailUiState的状态并且设置initDevice
        SideEffect {
            // SideEffect runs after every successful recomposition, so the toolbar style, subtitle
            // and settings button are reapplied each time and the settings click always carries
            // the latest status.
            this.initDevice(deviceId, deviceWorkingStatus)
        }


        //用于监听生命周期的变化
        OnLifecycleEvent { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The title is refreshed from the nickname on every resume. Polling is tied to the
                // resume and pause pair, so it runs only while the screen is in the foreground.
                setSecondaryTitle(deviceTypeInfo.formatDeviceNickName())
                viewModel.startPolling(deviceId)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                viewModel.stopPolling(deviceId)
            }
        }

        // region Loading
        if (uiState.isLoading) {
            // Composed only while isLoading is true; it leaves the composition as soon as the flag
            // turns false.
            LoadingDialog(
                title = stringResource(com.mibetro.hiigge.base.R.string.common_loading)
            )
        }
        // endregion

        if (deviceWorkingStatus != PI3505WorkingStatus.OFFLINE &&
            deviceWorkingStatus != PI3505WorkingStatus.EMPTY) {
            // The OTA check is composed only for a status other than OFFLINE or EMPTY. Its
            // settings ViewModel is built by Koin with the device type info as a parameter.
            DeviceOtaCheckDialog(
                deviceSettingViewModel = koinViewModel<PI3505SettingViewModel>(parameters = { parametersOf(deviceTypeInfo) }),
                deviceId = deviceId
            )
        }

        // region PullToRefresh
        val refreshState = rememberPullRefreshState()
        // Starts at 0 and is remembered for the page's lifetime. It is passed to the refresh
        // launcher together with the offline dialog flag and the current status.
        val refreshCount = remember {
            mutableStateOf(0)
        }
        // Only pull-down is wired; pull-up is disabled and given an empty handler.
        PullRefresh(
            pullRefreshState = refreshState,
            onPullDown = {
                refreshDeviceStatusLauncher(
                    model = viewModel,
                    deviceId = deviceId,
                    workingStatus = deviceWorkingStatus,
                    offlineCount = refreshCount,
                    showOfflineDialog = offlineDialogState,
                    pullRefreshState = refreshState
                )
            },
            onPullUp = {},
            isPullUpEnabled = false,
        ) {
            // Padding is applied before fillMaxSize and verticalScroll, so the scrolling content
            // is inset by 16 dp on each side.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The two action objects are passed as suspend lambdas. One receives the chosen
                // DrainageMode; the other loads records for a DailyDrinkRecordItem and may return
                // null.
                DeviceDetailHomeInfo(
                    isSupportSmartDrain = isNetworkAvailable,
                    deviceId = deviceId,
                    container = state,
                    content1 = SaveDrainageModeAction(
                        viewModel = viewModel,
                        deviceId = deviceId
                    ),
                    content2 = LoadDailyRecordsAction(
                        viewModel = viewModel,
                        deviceId = deviceId
                    )
                )
            }
        }
        // endregion

        // region OfflineDialog
        DeviceOfflineDialog(
            dialogState = offlineDialogState,
            dialogContent = BindWifiAction(
                info = deviceTypeInfo,
                state = offlineDialogState
            )
        )
        // endregion
    }

    /**
     * Stacks the content in a fixed order with 12 dp gaps: network banner, status area, status
     * event, drainage card, drink records and filter card, then 30 dp at the bottom. A null
     * container still renders every card, with EMPTY status, null proto status and an empty
     * DailyDrinkRecord.
     */
    @Composable
    private fun DeviceDetailHomeInfo(
        isSupportSmartDrain: MutableState<Boolean>,
        deviceId: String,
        container: PI3505StateContainer?,
        content1: suspend (DrainageMode) -> Unit,
        content2: suspend (DailyDrinkRecordItem) -> DailyDrinkRecord?
    ) {
        NetworkUnavailableStatus(state = isSupportSmartDrain)
        Spacer(modifier = Modifier.height(12.dp))
        val workingStatus = container?.workingStatus ?: PI3505WorkingStatus.EMPTY
        val status = container?.dispenserProtoStatus
        DeviceWorkingStatus(
            deviceWorkingStatus = workingStatus,
            deviceVisuals = status
        )
        DeviceStatusEventItem(
            event = container?.deviceStatusEvent
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Unlike the status area, this card receives the raw nullable status, so a null container
        // reaches drainageOperator as null rather than EMPTY.
        DrainModeCard(
            isSupportSmartDrain = isSupportSmartDrain,
            workingStatus = container?.workingStatus,
            protoStatus = container?.dispenserProtoStatus,
            content = content1
        )
        Spacer(modifier = Modifier.height(12.dp))
        DrinkRecordCard(
            drinkRecord = container?.drinkRecord ?: DailyDrinkRecord(),
            deviceId = deviceId,
            onLoadMore = content2
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The filter element is passed positionally; when it is null, the card shows the "--"
        // placeholder.
        FilterElementCard(
            deviceId = deviceId,
            container?.dispenserProtoStatus?.filterElement
        )
        Spacer(modifier = Modifier.height(30.dp))
    }

    /**
     * A centered column that starts 64 dp down. Title, subtitle and image are each drawn only when
     * non-null, and the spacer after the title (2 dp) or subtitle (9 dp) goes with it, so a
     * missing title leaves no gap.
     */
    @Composable
    private fun DeviceIntro(
        modifier: Modifier = Modifier,
        title: String?,
        subtitle: String?,
        imageRes: Int?
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(64.dp))
            if (title != null) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.textPrimaryColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineLarge
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.textSecondaryColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge
                )
                Spacer(modifier = Modifier.height(9.dp))
            }
            if (imageRes != null) {
                // Fixed at 219 dp tall and full width; FillHeight scales the image to that height
                // while keeping its aspect ratio.
                image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(219.dp),
                    image = imageRes,
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }

    /**
     * Wraps ComposeDialog with a fixed offline title and acknowledge text. dialogContent becomes
     * the dismiss action of OfflineDialogContent, while the confirm button gets
     * dialogOnDismissRequest, which the page leaves null.
     */
    @Composable
    private fun DeviceOfflineDialog(
        dialogState: MutableState<Boolean>,
        dialogContent: (() -> Unit)? = null,
        dialogOnDismissRequest: (() -> Unit)? = null
    ) {
        ComposeDialog(
            title = stringResource(com.mibetro.hiigge.dispenser.R.string.subtitle_device_already_offline),
            confirmText = stringResource(com.mibetro.hiigge.base.R.string.common_known),
            onConfirm = dialogOnDismissRequest,
            dialogState = dialogState,
            content = {
                OfflineDialogContent(onDismiss = dialogContent, extra = 0).invoke()
            }
        )
    }

    /**
     * Draws the intro, whose title, subtitle and image come from the working status, and overlays
     * the battery badge at the top-start corner of a 390 dp box.
     */
    @Composable
    private fun DeviceWorkingStatus(
        deviceWorkingStatus: PI3505WorkingStatus,
        deviceVisuals: PetDrinkingFountainStatus?
    ) {
        Box(
            modifier = Modifier
                .height(390.dp)
                .fillMaxWidth()
        ) {
            DeviceIntro(
                modifier = Modifier.fillMaxSize(),
                title = deviceWorkingStatus.title,
                subtitle = deviceWorkingStatus.subtitle,
                imageRes = deviceWorkingStatus.imageRes
            )
            // Null when the proto status or its battery field is missing.
            DeviceBattery(
                modifier = Modifier.align(alignment = Alignment.TopStart),
                workingStatus = deviceWorkingStatus,
                battery = deviceVisuals?.battery?.battery
            )
        }
    }

    /**
     * A translucent rounded card around BatteryView; the color for each value BatteryView passes
     * in is chosen by BatteryColorLambda.
     */
    @Composable
    private fun DeviceBattery(
        modifier: Modifier = Modifier,
        workingStatus: PI3505WorkingStatus,
        battery: SystemProtos.DeviceStatus.Battery?
    ) {
        Column(
            modifier = modifier
                .cardBackGround(colorResource(com.mibetro.hiigge.base.R.color.white_70_transparent), 14.dp)
                .padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 离线或无状态时不显示电量
            BatteryView(
                if (workingStatus != PI3505WorkingStatus.OFFLINE && workingStatus != PI3505WorkingStatus.EMPTY) battery else null,
                { BatteryColorLambda.batteryColor(it) }
            )
        }
    }

    /**
     * Hosts drainageOperator in its large layout inside a padded card; the suspend callback
     * receives the mode picked there.
     */
    @Composable
    private fun DrainModeCard(
        isSupportSmartDrain: MutableState<Boolean>,
        workingStatus: PI3505WorkingStatus?,
        protoStatus: PetDrinkingFountainStatus?,
        content: suspend (DrainageMode) -> Unit
    ) {
        Box(
            modifier = Modifier
                .cardBackGround()
                .padding(16.dp, 20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            drainageOperator(
                networkAvailable = isSupportSmartDrain,
                workingStatus = workingStatus,
                status = protoStatus,
                large = true,
                onDrainageModeChange = content
            )
        }
    }

    /**
     * Shows the remaining filter days and opens the filter page on tap.
     */
    @Composable
    private fun FilterElementCard(deviceId: String, filterElement: FilterElement?) {
        val title = stringResource(com.mibetro.hiigge.dispenser.R.string.filter_element_title)
        // When a filter element exists, the days come from RemainingDaysCalculator, so a result of
        // 12 becomes "12". Without one, the placeholder "--" is formatted into the same string.
        val days =
            filterElement?.let { RemainingDaysCalculator.remainingDays(it) }?.toString() ?: "--"
        val subtitle =
            StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.filter_remain_days, days)
        ListItemMore(
            title = title,
            subtitle = subtitle,
            onClick = remember(deviceId) { NavigateToFilterAction(deviceId = deviceId) }
        )
    }

    /**
     * The whole UI is a single ComposeView set as the content view and wrapped in HiiggeTheme;
     * page state lives in the composable and its ViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val composeView = ComposeView(this).apply {
            setContent {
                HiiggeTheme {
                    PI3505DetailPage()
                }
            }
        }
        setContentView(composeView)
    }

    /**
     * The status travels as a serializable extra, so PI3505WorkingStatus must stay Serializable for
     * this call to compile.
     */
    private fun openSettings(deviceId: String, workingStatus: PI3505WorkingStatus) {
        // Packs the id under the same "device_id" key this screen reads, adds the status, and
        // routes to the settings path.
        val bundle = Bundle()
        bundle.putString("device_id", deviceId)
        bundle.putSerializable("extra_working_status", workingStatus)
        RouteNavigator.navigateToCommonBase(
            context = this, path = "/pi3505/settings",
            bundle = bundle
        )
    }

    /**
     * Called through initDevice after every recomposition, so each step here is repeated on every
     * call. It makes the title bar transparent, makes the status and navigation bars transparent
     * with dark content, and sets the device background image.
     */
    private fun setupToolbar(deviceId: String, workingStatus: PI3505WorkingStatus) {
        showTitleContainer()
        applyTitleBarStyle(true, ColorUtils.getColor(com.mibetro.hiigge.base.R.color.common_transparent))
        ImmersionBar.with(this)
            .transparentNavigationBar()
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        setBackgroundImage(com.mibetro.hiigge.pi3505.R.drawable.bg_device_detail_pi3505)
        // Converts 4 dp to pixels for the gap between the subtitle icon set in updateSubtitle and
        // its text.
        titleBarSubtitle.compoundDrawablePadding = DisplayUtils.dipToPx(4)
        setMoreEnabled(true)
        // The lambda captures the status passed to this call; because initDevice reruns after each
        // recomposition, the button is re-registered with the latest status.
        setMoreButton(0) {
            openSettings(deviceId, workingStatus)
        }


    }

    /**
     * Sets up the toolbar first, then the subtitle text and icon, both from the same status value.
     */
    private fun initDevice(deviceId: String, workingStatus: PI3505WorkingStatus) {
        // 设置Toolbar
        setupToolbar(deviceId, workingStatus)
        updateSubtitle(workingStatus)
    }

    /**
     * Maps the status to the subtitle text and its left icon. OFFLINE gives the offline text and
     * icon, EMPTY gives empty text and resource 0, which means no drawable, and every other status
     * shows the online text and icon.
     */
    private fun updateSubtitle(workingStatus: PI3505WorkingStatus) {
        // 2. 绑定状态：实时更新文本
        val subtitleText = when (workingStatus) {
            PI3505WorkingStatus.OFFLINE -> {
                getString(com.mibetro.hiigge.device.R.string.subtitle_device_offline)
            }
            PI3505WorkingStatus.EMPTY -> {
                ""
            }
            else -> {
                getString(com.mibetro.hiigge.device.R.string.subtitle_device_online)
            }
        }
        setSubtitle(subtitleText)
        // 3. 绑定状态：实时更新图标
        titleBarSubtitle.setCompoundDrawablesWithIntrinsicBounds(
            when (workingStatus) {
                PI3505WorkingStatus.OFFLINE -> {
                    com.mibetro.hiigge.device.R.drawable.ic_subtitle_offline
                }
                PI3505WorkingStatus.EMPTY -> {
                    0
                }
                else -> {
                    com.mibetro.hiigge.device.R.drawable.ic_subtitle_online
                }
            }, 0, 0, 0
        )
    }

}
