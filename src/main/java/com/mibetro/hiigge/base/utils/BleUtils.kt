/*
 * Wraps the BLE client in three pieces: lazy access, a search that reruns a fixed number of
 * rounds, and a Compose gate that asks for Bluetooth and permissions before calling back.
 * searchBle starts one round whose BleSearchCallback, on stop, either ends the series or posts
 * searchBle again after a delay. The rounds share the object-level retryCount. CheckBlePermission
 * runs a BlePermissionCheck that registers a Bluetooth state listener, then either shows the
 * enable dialog or requests permissions. A later STATE_ON event starts a coroutine tied to the
 * resumed lifecycle, tracked per scope in resumeJobs.
 */
package com.mibetro.hiigge.base.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ext.OnLifecycleEvent
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import android.util.Pair
import bluetooth.BluetoothHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.xiaomi.miot.core.bluetooth.ble.BleClient
import com.xiaomi.miot.core.bluetooth.ble.BleDevice
import com.xiaomi.miot.core.bluetooth.ble.BleLogger
import com.xiaomi.miot.core.bluetooth.ble.BleSearchCallback as MiotSearchCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object BleUtils {

    /**
     * Counts finished rounds for every searchBle series in the process, not per caller. It goes
     * back to 0 whenever a series reaches maxRetry.
     */
    private var retryCount = 0

    // 未初始化时先初始化再获取实例
    fun getBleClient() = try {
        BleClient.getInstance()
    } catch (e: IllegalStateException) {
        BleClient.init(Utils.getApp(), BleLogCallback())
        BleClient.getInstance()
    }

    fun searchBle(maxRetry:Int, filter: List<Pair<Int?, Int?>>, onStart: (() -> Unit)?, onComplete:(() -> Unit)?,onFound: (BleDevice) -> Unit) {
        // Guards a series once the counter is used up. With maxRetry 0, the first call resets and
        // returns without calling onStart, onComplete or the client.
        if (retryCount >= maxRetry) {
            retryCount = 0
            return
        }
        onStart?.invoke()
        AppLog.logInfoLazy(SearchStartMessage())
        // The timeout value 10000 applies to each round. The callback keeps every argument so
        // onStop can start the same search again.
        getBleClient()?.search(filter, BleSearchCallback(onFound, maxRetry, onComplete, filter, onStart),
            10000)
    }

    /**
     * 蓝牙未开启或权限被拒绝时弹出提示框，权限就绪后回调granted。
     */

    @Composable
    fun CheckBlePermission(enabled: Boolean = true, retry:Int = 1, granted: () -> Unit) {
        // The remembered flags drive the two TipsDialogs below and survive recomposition. The
        // permission check writes to them from its callbacks.
        val onEnableDialog = remember { mutableStateOf(false) }
        val owner = LocalLifecycleOwner.current
        val scope = rememberCoroutineScope()
        val onPermissionDialog = remember { mutableStateOf(false) }
        // A new check, with a new state listener registration, runs on first composition and again
        // each time retry changes.
        LaunchedEffect(retry) {
            BlePermissionCheck(onEnableDialog, enabled, scope, owner, granted, onPermissionDialog).invoke()
        }

        OnLifecycleEvent(LifecycleEventHandler)

        // Cancel only hides this dialog. Confirm finishes whatever activity is on top.
        TipsDialog(
            dialogState = onEnableDialog,
            content = stringResource(id = R.string.enable_bt_request),
            cancelText = stringResource(id = com.mibetro.midrive.base.R.string.permission_query),
            cancelListener = DismissEnableDialogAction(onEnableDialog),
            confirmListener = FinishActivityAction()
        )

        // Cancel hides the dialog. Confirm opens this app's system details settings so the user
        // can grant permissions by hand.
        TipsDialog(
            dialogState = onPermissionDialog,
            content = stringResource(id = R.string.permission_request_ble),
            cancelListener = DismissPermissionDialogAction(onPermissionDialog),
            confirmListener = OpenAppSettingsAction()
        )
    }

    /**
     * Sends client log levels to AppLog and turns a null message into an empty string. Info
     * messages lose their tag.
     */
    private class BleLogCallback : BleLogger {
        override fun e(tag: String, msg: String?) {
            AppLog.logSevereTagged(tag, msg ?: "")
        }

        override fun d(tag: String, msg: String?) {
            AppLog.logDebugTagged(tag, msg ?: "")
        }

        override fun i(tag: String?, msg: String?) {
            AppLog.logInfoLazy(SafeMessage(msg))
        }
    }

    /**
     * Bundles the composable's dialog states, scope and lifecycle owner so the state listener and
     * permission callbacks can reach them.
     */
    private class BlePermissionCheck(
        private val bleEnableDialog: MutableState<Boolean>,
        private val enabled: Boolean,
        private val scope: CoroutineScope,
        private val lifecycleOwner: LifecycleOwner,
        private val granted: () -> Unit,
        private val blePermissionDialog: MutableState<Boolean>
    ) {
        fun invoke() {
            // Registered before the enabled check, so if the user turns Bluetooth on after the
            // dialog, onEnableResult continues the flow.
            getBleClient()?.registerStateListener { code ->
                onEnableResult(bleEnableDialog, enabled, scope, lifecycleOwner, granted, code)
            }
            if (!BluetoothHelper.isBluetoothEnabled()) {
                // When enabled is false, the dialog flag is set to false, so nothing is shown.
                bleEnableDialog.value = enabled
            } else {
                // API 31 and later need the nearby-device permissions. Here granted is called
                // once, straight from the callback.
                if (Build.VERSION.SDK_INT >= 31) {
                    PermissionUtils.permission(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ).callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            granted.invoke()
                        }

                        override fun onDenied() {
                            // A denial shows the settings dialog, but only when enabled is true.
                            blePermissionDialog.value = enabled
                        }
                    }).request()
                } else {
                    // Below API 31, BLE scanning is gated on location permissions.
                    PermissionUtils.permission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            scope.launch {
                                // Granted runs on each entry into RESUMED while the scope lives,
                                // so it can fire more than once.
                                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                    granted.invoke()
                                }
                            }
                        }

                        override fun onDenied() {
                            blePermissionDialog.value = enabled
                        }
                    }).request()
                }
            }
        }

        companion object {
            /**
             * Keeps one resume job per composition scope. Because the map is weak, an entry goes
             * away once its scope is no longer reachable.
             */
            private val resumeJobs = WeakHashMap<CoroutineScope, Job>()

            private fun onEnableResult(
                bleEnableDialog: MutableState<Boolean>,
                enabled: Boolean,
                scope: CoroutineScope,
                lifecycleOwner: LifecycleOwner,
                granted: () -> Unit,
                code: Int
            ) {
                // STATE_OFF shows the enable dialog again. Other codes, such as turning on or off,
                // change nothing.
                if (code == BluetoothAdapter.STATE_OFF) {
                    bleEnableDialog.value = enabled
                } else if (code == BluetoothAdapter.STATE_ON) {
                    bleEnableDialog.value = false
                    // Cancels the earlier job so repeated STATE_ON events do not stack several
                    // granted loops on one scope.
                    resumeJobs[scope]?.cancel()
                    resumeJobs[scope] = scope.launch {
                        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            // On each resume this only checks the permissions. It never requests
                            // them, so granted runs only if they were already given.
                            val permissionState = if (Build.VERSION.SDK_INT >= 31) {
                                PermissionUtils.isGranted(
                                    Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_ADVERTISE,
                                    Manifest.permission.BLUETOOTH_CONNECT
                                )
                            } else {
                                PermissionUtils.isGranted(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            }
                            if (permissionState) {
                                granted.invoke()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A single object shared by every CheckBlePermission caller. It logs every lifecycle event it
     * receives.
     */
    private object LifecycleEventHandler : (LifecycleOwner, Lifecycle.Event) -> Unit {
        override fun invoke(p1: LifecycleOwner, p2: Lifecycle.Event) {
            onLifecycleEvent(p1, p2)
        }

        private fun onLifecycleEvent(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
            AppLog.logInfoLazy(LifecycleEventMessage(event))
            // This is a single shared handler, so every screen that uses CheckBlePermission calls
            // stopSearch() on the client whenever it pauses.
            if (event == Lifecycle.Event.ON_PAUSE) {
                getBleClient()?.stopSearch()
            }
        }
    }

    /**
     * Only clears the flag. Bluetooth state and any ongoing checks are left as they are.
     */
    class DismissEnableDialogAction(private val panel: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            panel.value = false
        }
    }

    /**
     * Acts on the top activity at click time, not on a captured one.
     */
    private class FinishActivityAction : () -> Unit {
        override fun invoke() {
            ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
        }
    }

    private class DismissPermissionDialogAction(private val panel: MutableState<Boolean>) : () -> Unit {
        override fun invoke() {
            panel.value = false
        }
    }

    private class OpenAppSettingsAction : () -> Unit {
        override fun invoke() {
            ActivityUtils.getTopActivity()
                .startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName(), true))
        }
    }

    /**
     * Carries the original search arguments so onStop can start an identical round.
     */
    private class BleSearchCallback(private val onFound: (BleDevice) -> Unit, private val maxRetry:Int, private val onComplete:(() -> Unit)?, private val filter: List<Pair<Int?, Int?>>, private val onStart:(() -> Unit)?): MiotSearchCallback {
        /**
         * Only logs. The retry count changes only in onStop.
         */
        override fun onError(code: Int) {
            AppLog.logErrorLazy(SearchErrorMessage(code))
        }

        override fun onFound(device: BleDevice?) {
            AppLog.logInfoLazy(DeviceFoundMessage(device))
            // Null devices are logged but never passed on.
            device?.let(onFound)
        }

        override fun onStop() {
            AppLog.logInfoLazy(RetryCountMessage())

            // Example with maxRetry 3: the stops take the count to 1 and 2, each posting a new
            // round. The third stop reaches 3, resets to 0 and calls onComplete.
            retryCount++
            if (retryCount >= maxRetry) {
                retryCount = 0
                onComplete?.invoke()
            } else {
                // The repost runs on the main looper after 1000 ms and goes through searchBle, so
                // the count guard there is checked again.
                Handler(Looper.getMainLooper()).postDelayed( { searchAgain(maxRetry, filter, onStart, onComplete, onFound) }, 1000)
            }
        }

        private fun searchAgain(maxRetry: Int, filter: List<Pair<Int?, Int?>>, onStart: (() -> Unit)?, onComplete: (() -> Unit)?, onFound: (BleDevice) -> Unit) {
            searchBle(maxRetry, filter, onStart, onComplete, onFound)
        }
    }

    /**
     * Reads the shared counter when the message is built, not when the object was created.
     */
    private class RetryCountMessage: () -> String {
        override fun invoke() = "retry count $retryCount"
    }

    private class DeviceFoundMessage(private val device: BleDevice?): () -> String {
        /**
         * The device, which may be null, is serialized to JSON with Gson.
         */
        override fun invoke() = "search ble onFound " + GsonUtils.toJson(device)
    }

    private class SearchErrorMessage(private val code: Int): () -> String {
        override fun invoke() = "search ble error $code"
    }

    private class LifecycleEventMessage(private val event: Lifecycle.Event): () -> String {
        override fun invoke() = "lifecycle:$event"
    }

    private class SearchStartMessage: () -> String {
        override fun invoke() = "search ble start"
    }

    private class SafeMessage(private val msg: String?): () -> String {
        /**
         * Turns a null logger message into an empty string for AppLog.
         */
        override fun invoke() = msg ?: ""
    }

}
