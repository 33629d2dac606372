/*
 * Builds a Compose screen of buttons, reachable at the route "/app/debug", where each button
 * triggers one developer action: flipping a stored mock-data flag and ending the process, opening
 * a device websocket and sending a packet, opening the feed-plan screen with device and pet data,
 * logging a device online-status query, or replaying a notification click from a JSON payload. The
 * activity only hosts a ComposeView. DebugContent receives the activity, used for its lifecycle
 * scope, Koin lookups and view models, and the view, whose context starts navigation. Coroutine
 * work runs in the activity's lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package com.mibetro.hiigge.ui.component.common

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoViewModel
import com.blankj.utilcode.util.GsonUtils
import app.config.AppConfigManager
import app.ext.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notify.NotificationClickHandler
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import scheduler.DelayedExecutor
import theme.AppTheme
import widget.DebugButton
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

@Route(path = "/app/debug")
class DebugActivity : BaseProjectActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 使用Compose来构建调试界面
        val composeView = ComposeView(this)

        // The view is passed into its own content so the feed-plan button can read its context;
        // the content is composed once the view is attached by setContentView.
        composeView.setContent {
            AppTheme {
                DebugContent(
                    activity = this@DebugActivity,
                    composeView = composeView
                )
            }
        }
        
        setContentView(composeView)
    }
}

/**
 * Compose调试界面内容
 */
@Composable
private fun DebugContent(
    activity: DebugActivity,
    composeView: ComposeView
) {
    // Fetched from Koin with get() on each recomposition; only its appConfigs are read, in the
    // feed-plan button.
    val appConfigManager: AppConfigManager = activity.get()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DebugButton(
            text = "数据改为测试数据"
        ) {
            // A missing key reads as false, so the first press stores true and the toast shows
            // "true"; the next press flips it back.
            val savedMockData = MmkvStorage.requireInstance().getBoolean("saved.mock.data", false)
            val newSavedMockData = !savedMockData
            MmkvStorage.requireInstance().put("saved.mock.data", newSavedMockData)
            showToast("测试数据：$newSavedMockData");

            // 切换后延迟结束进程，使新数据源在重启后生效
            DelayedExecutor.getInstance()
                .schedule({
                    // The two-second delay leaves time for the toast to be seen before the process
                    // ends.
                    Process.killProcess(Process.myPid())
                }, 2L, TimeUnit.SECONDS)
        }

        DebugButton(
            text = "websocket"
        ) {
            // A new client is built on every press rather than shared; the send starts 3000 ms
            // after connect returns.
            val deviceWebSocketClient = DeviceWebSocketClient(DeviceApi())
            activity.lifecycleScope.launch {
                deviceWebSocketClient.connect()
                delay(3000L)
                val result = deviceWebSocketClient.sendPacket(
                    "deviceId",
                    2,
                    "hello world!!!".toByteArray(Charset.defaultCharset())
                )
                // The click lambda's argument is used as the log tag, as the deviceInfo button
                // does with its named tag.
                AppLog.logDebugTagged(it, "sendPacket $result")
            }
        }

        // Both view models come from Koin's viewModel() delegate on the activity, so they are
        // scoped to it.
        val petInfoViewModel: PetInfoViewModel by activity.viewModel()

        val homeViewModel: HomeViewModel by activity.viewModel()

        // Collecting uiState makes this composable recompose on each new state, so the feed-plan
        // button reads the latest pets list.
        val data by homeViewModel.uiState.collectAsState()

        DebugButton(
            text = "pet feed plan"
        ) {
            val context = composeView.context
            val bundle = Bundle()

            val appConfigs =  appConfigManager.appConfigs


            // findDeviceTypeInfo may return null; then copy is skipped and null is put under
            // "device_info".
            val deviceTypeInfo = DeviceRegistry.findDeviceTypeInfo(
                84L,
                appConfigs
            )?.copy(
                deviceId = "deviceId"
            )

            bundle.putParcelable("device_info", deviceTypeInfo)

            val arrayList = ArrayList<Parcelable>()
            // A null pets list leaves the ArrayList empty, so "_pet_info" always holds a list,
            // never null.
            data.pets?.let { arrayList.addAll(it) }
            bundle.putParcelableArrayList("_pet_info", arrayList)
            RouteNavigator.navigate(context, "/app/pet/feed_plan", bundle = bundle)
        }

        DebugButton(
            text = "deviceInfo mock"
        ) { tag ->
            activity.lifecycleScope.launch {
                val api = DeviceApi()
                val result = api.getDeviceOnLineStatus("9373632682cf4781b19c5fb0b655b6f5")
                // The online-status result is serialized to JSON with GsonUtils and logged under
                // the click tag.
                AppLog.logInfoTagged(tag, GsonUtils.toJson(result))
            }
        }
        DebugButton(
            text = "hello"
        ) {
            // Replays a click with an empty first argument and a fixed JSON payload; its "body"
            // field is itself a JSON-encoded string, escaped inside the outer object.
            NotificationClickHandler.handleClick("", """{
            "withoutNotify": false,
            "expireTime": 1694058893251,
            "text": "水量过低，设备已停止运行，请及时加水！",
            "title": "Acme智能饮水机",
            "type": 1,
            "bySilent": false,
            "content": {
            "level": 2,
            "createTimeStamp": 1693799693241,
            "id": "15931316",
            "type": 10,
            "body": "{\"deviceChannel\":78001002,\"deviceId\":\"54739b65688547deb71742b109d6dc72\",\"deviceModule\":78001,\"deviceName\":\"Acme宠物智能饮水机-FD23\",\"deviceType\":78,\"triggerType\":10002}",
            "userId": 2859879,
            "deviceId": "54739b65688547deb71742b109d6dc72",
            "updateTimeStamp": 1693799693241,
            "status": 1
        },
            "timestamp": 1693799693251
        }""")
        }
    }
}
