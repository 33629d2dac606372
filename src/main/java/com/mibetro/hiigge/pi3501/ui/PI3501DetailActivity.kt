/*
 * Hosts the detail page routed at /pi3501/detail. It shows the page only when the intent's
 * device_id resolves to a device type in DeviceRegistry, and otherwise closes. The Compose page
 * collects the view model's device state and unpacks a successful result into working status,
 * protobuf status, device status event and water-quality list. After each composition the working
 * status is pushed into the title bar and the offline dialog state. Polling runs only between
 * resume and pause. Pull-down refresh re-checks status, an OTA check dialog appears only while the
 * device is online, and the offline dialog opens Wi-Fi re-binding.
 */
package com.mibetro.hiigge.pi3501.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.R
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.pi3501.R as PI3501R
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus.EMPTY
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus.OFFLINE
import com.blankj.utilcode.util.ColorUtils
import com.gyf.immersionbar.ImmersionBar
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import filter.ui.DeviceOfflineDialog
import filter.ui.PI3501DetailScreen
import app.base.BaseApplication
import device.ui.DeviceOtaCheckDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import swiperefresh.PullRefresh
import swiperefresh.RefreshState
import swiperefresh.rememberPullRefreshState
import theme.HiiggeTheme
import app.util.DisplayUtils
import app.util.NetworkUtils2

@Route(path = "/pi3501/detail")
class PI3501DetailActivity : BaseProjectActivity() {

    /**
     * Assigned only after onCreate has validated the id. Since Android skips onResume after
     * finish() is called in onCreate, onResume reads it only when it has been set.
     */
    private lateinit var deviceId: String
    /**
     * Stays non-null whenever the page is shown. It is passed as the Koin parameter for the
     * settings view model, and onOfflineDialogClick dereferences it with !!.
     */
    private var deviceType: DeviceTypeInfo? = null

    // Koin 注入的页面 ViewModel
    private val viewModel: PI3501ViewModel by viewModel()

    /** 页面离线状态，控制离线弹窗 */
    private val offlineState = mutableStateOf(false)

    /**
     * Both conditions must hold for the page to be shown. A blank or missing id, or an id the
     * registry cannot map to a type info, ends at finish().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extraDeviceId = intent?.getStringExtra("device_id")
        // extraDeviceId may still be null here. The null and blank check comes only after the
        // registry lookup.
        deviceType = DeviceRegistry.getDeviceById(extraDeviceId)?.getDeviceTypeInfo(extraDeviceId)
        if (!extraDeviceId.isNullOrBlank() && deviceType != null) {
            deviceId = extraDeviceId
            setContentView(ComposeView(this).apply {
                setContent {
                    HiiggeTheme {
                        PI3501DetailPage()
                    }
                }
            })
            // Skips the finish() below once the page content is installed.
            return
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The registry is queried again on every resume. If the device is no longer registered,
        // the page closes. Otherwise the secondary title is rebuilt from the current type info.
        val device = DeviceRegistry.getDeviceById(deviceId)
        if (device == null) finish()
        else {
            val secondTitle = device.getDeviceTypeInfo(deviceId)?.formatDeviceNickName()
            setSecondaryTitle(secondTitle)
        }
    }

    /**
     * Runs on every SideEffect pass, so the more button is re-bound each time. Its lambda then
     * carries the working status from the latest composition.
     */
    private fun setupTopBar(deviceId: String, status: PI3501WorkingStatus) {
        showTitleContainer()
        applyTitleBarStyle(
            true,
            ColorUtils.getColor(com.mibetro.hiigge.base.R.color.common_transparent)
        )
        ImmersionBar.with(this)
            .transparentNavigationBar()
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        setBackgroundImage(PI3501R.drawable.bg_device_detail)
        titleBarSubtitle.compoundDrawablePadding = DisplayUtils.dipToPx(4)
        setMoreEnabled(true)
        setMoreButton(0) { openSettings(deviceId, status) }
    }

    /**
     * The settings page receives the id and the status as they stood when the more button was last
     * bound.
     */
    private fun openSettings(deviceId: String, status: PI3501WorkingStatus) {
        val bundle = Bundle().apply {
            putString("device_id", deviceId)
            putSerializable("extra_working_status", status)
        }
        RouteNavigator.navigateToCommonBase(
            this@PI3501DetailActivity,
            path = "/pi3501/settings",
            bundle = bundle
        )
    }

    /**
     * Builds the bar style first and then sets the subtitle and icon on titleBarSubtitle, whose
     * drawable padding setupTopBar has just set.
     */
    private fun refreshStatus(deviceId: String, status: PI3501WorkingStatus) {
        setupTopBar(deviceId, status)
        updateSubtitleAndIcon(status)
    }

    private fun updateSubtitleAndIcon(status: PI3501WorkingStatus) {
        // OFFLINE shows offline text with an icon. EMPTY, which is what the page uses when there
        // is no success state, clears the text and removes every drawable. Every other status
        // counts as online.
        when (status) {
            OFFLINE -> {
                setSubtitle(getString(R.string.subtitle_device_offline))
                titleBarSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_subtitle_offline, 0, 0, 0
                )
            }

            EMPTY -> {
                setSubtitle("")
                titleBarSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            }

            else -> {
                setSubtitle(getString(R.string.subtitle_device_online))
                titleBarSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_subtitle_online, 0, 0, 0
                )
            }
        }
    }

    @Composable
    fun PI3501DetailPage() {
        /* ---------- 1.网络状态 ---------- */
        val isNetworkAvailable = remember { mutableStateOf(NetworkUtils2.isNetworkAvailable()) }

        /* ---------- 2.网络可用时主动拉一次最新数据 ---------- */
        LaunchedEffect(isNetworkAvailable.value) {
            if (isNetworkAvailable.value) {
                viewModel.checkDeviceStatus(deviceId)
            }
        }

        /* ---------- 3.业务状态收集 ---------- */
        val stateFlow by viewModel.observeDeviceState(deviceId, isNetworkAvailable.value).collectAsStateWithLifecycle()
        val loadingState = viewModel.loadingState.collectAsStateWithLifecycle()

        /* ---------- 4.解包 UI 状态 ---------- */
        val success = stateFlow.isSuccess
        // Falls back to EMPTY whenever the state is not a success, for example while loading. The
        // other three values are null in that case.
        val workingStatus: PI3501WorkingStatus = success?.workingStatus ?: EMPTY
        val proto: PetDrinkingFountainStatus? = success?.dispenserProtoStatus
        val deviceStatus: DeviceStatusEvent? = success?.deviceStatusEvent
        val wqList: WaterQualityList? = success?.waterQualityList

        /* ---------- 5.顶部 TopBar 随数据刷新 ---------- */
        SideEffect {
            refreshStatus(deviceId, workingStatus)
            offlineState.value = (workingStatus == OFFLINE)
        }

        /* ---------- 6.生命周期：前台启动轮询，后台停止轮询 ---------- */
        OnLifecycleEvent { _, event ->
            when (event) {
                // 1. 页面进入前台：启动定时拉取设备新状态
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.startPolling(deviceId)
                }
                // 2. 页面进入后台：结束定时拉取设备新状态
                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.stopPolling(deviceId)
                }
                else -> {}
            }
        }

        /* ---------- 7.全局 Loading 弹窗 ---------- */
        if (stateFlow.isLoading) LoadingDialog(title = stringResource(com.mibetro.hiigge.base.R.string.common_loading))

        /* ---------- 8.OTA 检测弹窗（仅在设备在线时渲染） ---------- */
        if (workingStatus != OFFLINE && workingStatus != EMPTY) {
            // Fails fast if no owner is provided. The settings view model is scoped to that owner
            // and built with deviceType as its parameter.
            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val settingViewModel = koinViewModel<PI3501SettingViewModel>(viewModelStoreOwner = owner) {
                parametersOf(deviceType)
            }
            DeviceOtaCheckDialog(deviceSettingViewModel = settingViewModel, deviceId = deviceId)
        }

        // ① 手势刷新状态
        val pullState = rememberPullRefreshState()

        // ② 通用下拉刷新容器
        PullRefresh(
            pullRefreshState = pullState,
            onPullUp = {},
            isPullUpEnabled = false,
            onPullDown = {
                viewModel.launchOnIO {
                    // Called directly here rather than through the LaunchedEffect, so a manual
                    // refresh works regardless of the remembered network flag.
                    val result = viewModel.checkDeviceStatus(deviceId)
                    if (result.isFailure) {
                        viewModel.checkNetworkAndToast()
                    }
                    pullState.topState = RefreshState.SUCCESS
                }
            },
        ) {
            // 内容主体
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The loading state is passed as a State object rather than a value, so
                // PI3501DetailScreen reads it itself.
                PI3501DetailScreen(
                    isNetworkAvailable = isNetworkAvailable,
                    deviceId = deviceId,
                    workingStatus = workingStatus,
                    pi3501Status = proto,
                    deviceStatus = deviceStatus,
                    loadingState = loadingState,
                    wqList = wqList,
                    onChangeDrainage = { mode ->
                        viewModel.setDrainageMode(deviceId, mode, proto?.drainageMode)
                    },
                    onRetry = {
                        viewModel.startTdsDetect(deviceId)
                    }
                )
            }
        }

        /**
         * ---------- 离线提示 Dialog ----------
         */
        DeviceOfflineDialog(
            offlineState,
            ::onOfflineDialogClick
        )
    }

    /** 离线弹窗点击：跳转到 Wi-Fi 重新配网 */
    private fun onOfflineDialogClick() {
        // The !! relies on the page being shown only with a non-null deviceType. When no matching
        // type info is found in the app configs, the click does nothing.
        val info = DeviceRegistry.findDeviceTypeInfo(deviceType?.type!!, BaseApplication.getInstance().appConfigs)
        info?.let {
            val bundle = Bundle().apply {
                putParcelable("device_info", it)
            }
            RouteNavigator.navigateWithOptions(path = "/device/bind/wifi/start", bundle = bundle)
        }
    }
}
