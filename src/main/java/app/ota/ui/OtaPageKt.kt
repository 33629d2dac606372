/*
 * Renders a firmware update screen in Compose, made of an optional silent-upgrade switch with a
 * time window, a status card with version details, and a download button. Each silent-upgrade edit
 * bumps a change counter. An effect watches that counter, asks checkSilentUpgrade, and then either
 * commits the choice to deviceTypeInfo and posts a refresh event or rolls back to the last saved
 * values. Setting isDownloading starts a download task whose progress and state flows drive a
 * progress dialog. A finished file must pass verifyFileMd5 before onCompleted receives it, and
 * failures go through notifyDownloadResult.
 */
package app.ota.ui

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.downloadx.core.DefaultDownloadDispatcher
import com.mibetro.hiigge.base.data.downloadx.core.DownloadConfig
import com.mibetro.hiigge.base.data.downloadx.core.DownloadParam
import com.mibetro.hiigge.base.data.downloadx.core.DownloadTask
import com.mibetro.hiigge.base.data.downloadx.State as DownloadState
import com.mibetro.hiigge.base.data.downloadx.download
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.data.model.TimeRange
import com.mibetro.hiigge.base.data.model.toTimeStr
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.widget.compose.CircularProgressIndicator
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.ListItemSwitch
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.secondaryButton
import com.mibetro.hiigge.base.ui.widget.compose.singleChooseListDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import datepicker.StartEndTimeDialog
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import theme.onSurfaceColor
import app.ext.showToast

/**
 * All dialog, download and silent-setting state lives in remember blocks of this composition, so
 * it is lost when the screen leaves composition. hasNewVersion switches both the detail list and
 * the bottom button, and the button stays hidden while isLoading is true.
 */
@Composable
fun OtaPage(
    ota: OtaInfo, deviceTypeInfo: DeviceTypeInfo? = null,
    styles: OtaTextStyles = otaStyle(),
    showTimeSetting: Boolean = true,
    /**
     * 监听下载完成后的回调
     */
    onCompleted: ((File, Boolean) -> Unit)? = null,
    upgradeTips: String? = null,
    isLoading: Boolean = false,
    hasError: Boolean = false,
    hasNewVersion: Boolean = false,
    buttonText: String = stringResource(id = com.mibetro.midrive.base.R.string.downloada_now),
    icon: Drawable? = null,
    isSilentDownload: Boolean = false,
    /**
     * 所选时间段不足{limitHourDuration}小时会改为“开始时间往后推{limitHourDuration}小时”
     */
    limitHourDuration: Int? = null,
    onSilentTimeChange: ((ZonedDateTime, ZonedDateTime) -> Unit)? = null,
    checkSilentUpgrade: (suspend (Boolean, TimeRange?) -> Boolean)? = null,
    onFallback: (() -> Unit)? = null,
) {
    val scrollState = rememberScrollState()
    // 为true时显示下载进度弹窗并开始下载
    val isDownloading = remember { mutableStateOf(false) }
    // Kept in state so the cancel confirmation can stop the running task and drop it.
    val downloadTask = remember { mutableStateOf<DownloadTask?>(null) }
    // -1 until the first LaunchedEffect parses the saved window; afterwards it always points into
    // silentTimeRanges, with the last index meaning a custom window.
    val selectedTimeRangeIndex = remember { mutableStateOf(-1) }
    val progressValue = remember { mutableStateOf(0f) }
    // rememberUpdatedState makes callbacks use the current owner's lifecycleScope, so collectors
    // launched there end with that lifecycle, not with this composable's effects.
    val lifecycleScope = rememberUpdatedState(LocalLifecycleOwner.current.lifecycleScope)
    val isCancelDialogShown = remember { mutableStateOf(false) }
    val isTimeDialogShown = remember { mutableStateOf(false) }
    val isDatePickerShown = remember { mutableStateOf(false) }
    // Defaults of 02:00 and 04:00 today in UTC match the first preset and are what
    // StartEndTimeDialog opens with until a saved window replaces them.
    val timeStart = remember {
        mutableStateOf(
            ZonedDateTime.of(
                LocalDateTime.of(LocalDate.now(), LocalTime.of(2, 0)), ZoneOffset.UTC
            )
        )
    }
    val endTime = remember {
        mutableStateOf(
            ZonedDateTime.of(
                LocalDateTime.of(LocalDate.now(), LocalTime.of(4, 0)), ZoneOffset.UTC
            )
        )
    }
    // Formatted transfer rate such as "512.0KB/s", written by the progress collector.
    val downloadSpeed = remember { mutableStateOf("") }
    // Previous progress sample used for the speed. lastTime of 0 means no sample yet, so the first
    // emission only records a baseline.
    var lastDownloadSize = 0L
    var lastTime = 0L

    // Keeps only the last path segment of the URL, which drops any query: a path of /fw/a.bin
    // gives a.bin. It is empty when fileUrl is null or has no path.
    val finalFileName = remember {
        ota.fileUrl?.let { Uri.parse(it).path?.substringAfterLast('/') } ?: ""
    }
    // Separates a user-requested stop from other stops, so that only unexpected stops show the
    // failure toast.
    val isCanceled = remember { mutableStateOf(false) }
    // A null silentOTA counts as off.
    val isSilentUpgrade = remember { mutableStateOf(ota.silentOTA ?: false) }

    // The first two entries are presets. The last entry is a placeholder for the custom window:
    // the dialog labels it as custom, and any index lookup that misses maps to it.
    val silentTimeRanges = listOf<TimeRange>(
        TimeRange(2, 0, 4, 0),
        TimeRange(4, 0, 6, 0),
        TimeRange(0, 0, 0, 0),
    )

    // selectedTimeRange holds the edit in progress, and savedTimeRange holds the value the
    // rollback restores.
    val selectedTimeRange = remember { mutableStateOf<TimeRange?>(null) }
    // 最近一次已生效的静默升级设置
    val savedSilentUpgrade = remember { mutableStateOf(ota.silentOTA ?: false) }
    val savedTimeRange = remember { mutableStateOf<TimeRange?>(null) }
    // Runs once. If ota.silentOTATime parses, that window is selected and the picker times are set
    // from it. A window such as 02:00–04:00 gets index 0, while 01:30–03:00 is not a preset and
    // gets the custom index 2. Otherwise the first preset is used.
    LaunchedEffect(Unit) {
        // runCatching turns malformed or missing JSON into null, which then falls through to the
        // default preset.
        val timeRange = runCatching {
            GsonUtils.fromJson(ota.silentOTATime, TimeRange::class.java)
        }.getOrNull()
        if (timeRange != null) {
            val index = silentTimeRanges.indexOf(timeRange)
            selectedTimeRange.value = timeRange
            selectedTimeRangeIndex.value = if (index == -1) silentTimeRanges.size - 1 else index
            endTime.value = ZonedDateTime.of(
                LocalDateTime.of(LocalDate.now(), LocalTime.of(timeRange.endHour, timeRange.endMinute)),
                ZoneOffset.UTC
            )
            timeStart.value = ZonedDateTime.of(
                LocalDateTime.of(LocalDate.now(), LocalTime.of(timeRange.beginHour, timeRange.beginMinute)),
                ZoneOffset.UTC
            )
        } else {
            selectedTimeRangeIndex.value = 0
            selectedTimeRange.value = silentTimeRanges.first()
        }
        // Records the starting point that a failed submit rolls back to.
        savedTimeRange.value = selectedTimeRange.value
    }

    // 静默升级设置的修改次数，大于0时提交设置
    val silentSettingChangeCount = remember { mutableStateOf(0) }
    // True while checkSilentUpgrade is in progress.
    val isSaving = remember { mutableStateOf(false) }

    // Keyed on the counter, so every increment restarts the effect, and a check still pending is
    // cancelled when another change arrives. A count of 0 on first composition submits nothing.
    LaunchedEffect(silentSettingChangeCount.value) {
        if (silentSettingChangeCount.value <= 0) return@LaunchedEffect
        isSaving.value = true
        AppLog.logInfoLazy { "静默升级时间：${selectedTimeRange.value}" }
        // When checkSilentUpgrade is null, the result is null, so the change is treated as
        // rejected and rolled back.
        val supportSilent = checkSilentUpgrade?.invoke(
            isSilentUpgrade.value, selectedTimeRange.value ?: silentTimeRanges.first()
        )
        if (supportSilent == true) {
            // On success the live switch and window states are written into the device's
            // "setting_device_ota" item. They become the new saved baseline, and a refresh event
            // for that item is posted with no delay.
            deviceTypeInfo?.fillSettingItem("setting_device_ota", SettingItemUpdater(isSilentUpgrade, selectedTimeRange, silentTimeRanges))
            savedSilentUpgrade.value = isSilentUpgrade.value
            savedTimeRange.value = selectedTimeRange.value
            ApplicationScopeViewModelProvider
                .getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(RefreshSettingPageEvent::class.java.name, RefreshSettingPageEvent("setting_device_ota"), 0L)
        } else {
            // On failure the toast is shown and the switch, window and index are restored from the
            // saved values. The index again falls back to custom when the saved window is not a
            // preset.
            showToast(R.string.common_set_error)
            isSilentUpgrade.value = savedSilentUpgrade.value
            selectedTimeRange.value = savedTimeRange.value
            selectedTimeRangeIndex.value = silentTimeRanges.indexOf(savedTimeRange.value).let { if (it == -1) silentTimeRanges.size - 1 else it }
        }
        isSaving.value = false
    }

    // Keyed on isDownloading, so each change to true builds and starts a new task. Changes to
    // false do nothing here. The collectors are launched in lifecycleScope, so changing
    // isDownloading does not cancel them.
    LaunchedEffect(isDownloading.value) {
        if (isDownloading.value) {
            AppLog.logInfoLazy { "开始下载固件: ota=${ota}，fileName=${finalFileName}" }
            // A null fileUrl is passed on as an empty URL.
            downloadTask.value = lifecycleScope.value.download(
                DownloadParam(ota.fileUrl ?: "", fileName = finalFileName),
                DownloadConfig(dispatcher = DefaultDownloadDispatcher),
            )
            downloadTask.value?.progress()?.onEach {
                // percent() runs from 0 to 100. For example, 45 becomes 0.45, and the progress
                // dialog shows "45%".
                progressValue.value = it.percent().toFloat() / 100
                val now = System.currentTimeMillis()
                if (lastTime > 0 && now > lastTime) {
                    // Bytes since the last sample are scaled to bytes per second. For example,
                    // 524288 bytes in 1000 ms gives 524288, shown as "512.0KB/s". coerceAtLeast
                    // keeps the value from tripping formatByteSize's require, and now > lastTime
                    // rules out dividing by zero.
                    downloadSpeed.value = formatByteSize(
                        (it.downloadSize - lastDownloadSize).coerceAtLeast(0) * 1000 / (now - lastTime), 1, "/s"
                    )
                }
                lastDownloadSize = it.downloadSize
                lastTime = now
            }?.launchIn(lifecycleScope.value)
            downloadTask.value?.state()?.onEach {
                when (it) {
                    is DownloadState.Succeed -> {
                        isDownloading.value = false
                        val file = downloadTask.value?.file()
                        if (file != null && verifyFileMd5(file, ota.fileMd5)) {
                            onCompleted?.invoke(file, true)
                        } else {
                            // md5校验失败
                            notifyDownloadResult(null)
                        }
                    }

                    is DownloadState.Failed -> {
                        // 下载失败
                        isDownloading.value = false
                        notifyDownloadResult(null)
                    }

                    is DownloadState.Stopped -> {
                        isDownloading.value = false
                        // A stop the user confirmed in the cancel dialog stays silent. Any other
                        // stop is reported as a failure.
                        if (!isCanceled.value) {
                            notifyDownloadResult(null)
                        }
                    }

                    else -> {}
                }
            }?.launchIn(lifecycleScope.value)
            // Cleared before starting, so a cancel from an earlier run cannot hide the failure
            // toast for this one.
            isCanceled.value = false
            downloadTask.value?.start()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The silent-upgrade section appears only when the OTA info says the device supports
            // it.
            if (ota.supportSilentUpgrade) {
                Spacer(modifier = Modifier.height(24.dp))
                Column(
                    modifier = Modifier.backgroundWithClip(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp)),
                ) {
                    // When offline, the state is flipped back and the counter is not bumped, so
                    // nothing is submitted. When online, each toggle triggers one submit.
                    ListItemSwitch(
                        title = stringResource(id = com.mibetro.hiigge.device.R.string.common_ota_silent_upgrade),
                        style = listItemStyle(Color.White),
                        checked = isSilentUpgrade,
                        onCheckedChange = {
                            if (!NetworkUtils.isConnected()) {
                                showToast(R.string.common_network_unavialable_error)
                                isSilentUpgrade.value = !isSilentUpgrade.value
                            } else {
                                silentSettingChangeCount.value = silentSettingChangeCount.value + 1
                            }
                        }
                    )
                    // Disabled while silent upgrade is off. The subtitle shows the first preset
                    // until a window is selected.
                    ListItem(
                        title = stringResource(id = com.mibetro.hiigge.device.R.string.common_ota_upgrade_time),
                        subtitle = (selectedTimeRange.value ?: silentTimeRanges.first()).toTimeStr(),
                        style = listItemStyle(Color.White),
                        trailingIconRes = R.drawable.base_ic_list_arrow,
                        enabled = isSilentUpgrade.value,
                        onClick = {
                            isTimeDialogShown.value = true
                        },
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = com.mibetro.hiigge.device.R.string.common_ota_silent_upgrade_tips),
                    color = onSurfaceColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
            Column(
                modifier = Modifier
                    .backgroundWithClip(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 获取固件信息loading
                if (isLoading && icon == null) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(top = 40.dp),
                        iconRes = R.drawable.ic_loading_large
                    )
                } else {
                    // Sizes differ by case. A preview icon is clipped to 70dp. A new version uses
                    // 6.5dp horizontal padding around 72dp. The other cases use 8dp padding around
                    // 64dp.
                    val imageModifier = Modifier.padding(top = 40.dp).let {
                        when {
                            icon != null -> it.clip(RoundedCornerShape(14.dp)).size(70.dp)
                            hasNewVersion -> it.padding(horizontal = 6.5.dp).size(72.dp)
                            else -> it.padding(8.dp).size(64.dp)
                        }
                    }
                    Image(
                        painter = when {
                            // 存在预览icon
                            icon != null -> rememberDrawablePainter(icon)
                            // 固件信息获取失败
                            hasError -> painterResource(id = com.mibetro.hiigge.device.R.drawable.ic_base_ota_error)
                            // 存在新固件
                            hasNewVersion -> painterResource(id = com.mibetro.hiigge.device.R.drawable.ic_base_ota_upgrade)
                            // 不存在新固件
                            else -> painterResource(id = com.mibetro.hiigge.device.R.drawable.ic_base_ota_check_mark)
                        }, contentDescription = "", modifier = imageModifier
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                // Precedence: non-blank upgradeTips, then the new-version text, then the
                // latest-version text.
                Text(
                    text = when {
                        !upgradeTips.isNullOrBlank() -> upgradeTips
                        hasNewVersion -> stringResource(id = com.mibetro.hiigge.device.R.string.common_ota_find_new_version)
                        else -> stringResource(id = R.string.common_latest_version)
                    }, style = styles.versionStyle
                )
                // Without a new version, only the current version is shown, followed by bottom
                // spacing.
                if (!hasNewVersion) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(id = com.mibetro.hiigge.device.R.string.common_ota_current_version) + ota.currentVersion,
                        style = styles.descTextStyle,
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                }
                // With a new version, current version, latest version and release notes are
                // listed, and a null desc shows as empty.
                if (hasNewVersion) {
                    Spacer(modifier = Modifier.height(20.dp))
                    ListItem(
                        title = stringResource(com.mibetro.hiigge.device.R.string.common_ota_current_version),
                        subtitle = ota.currentVersion,
                        style = listItemStyle().copy(MaterialTheme.colorScheme.surfaceVariant),
                    )
                    ListItem(
                        title = stringResource(com.mibetro.hiigge.device.R.string.common_ota_latest_version),
                        subtitle = ota.version,
                        style = listItemStyle().copy(MaterialTheme.colorScheme.surfaceVariant),
                    )
                    ListItem(
                        title = stringResource(id = com.mibetro.midrive.base.R.string.upgrade_remark_laber),
                        style = listItemStyle().copy(MaterialTheme.colorScheme.surfaceVariant),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = ota.desc ?: "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        style = styles.descTextStyle,
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
            // Extra scroll space keeps the last content from sitting under the bottom-aligned
            // button.
            Spacer(modifier = Modifier.height(100.dp))
        }
        // The button overlays the scrolling column at the bottom of the Box.
        if (hasNewVersion && !isLoading) {
            secondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 30.dp),
                text = buttonText,
                onClick = {
                    if (isSilentDownload) {
                        // Setting the flag inside lifecycleScope is enough, because the
                        // isDownloading effect performs the actual start.
                        lifecycleScope.value.launch {
                            isDownloading.value = true
                        }
                    } else {
                        // When isSilentDownload is false, nothing is downloaded here and the
                        // caller's onFallback takes over.
                        onFallback?.invoke()
                    }
                },
            )
        }
    }
    // Choosing a preset submits at once through the counter. Choosing the last item closes this
    // list and opens the time picker instead. When offline, the dialog closes with nothing
    // changed.
    if (isTimeDialogShown.value) {
        singleChooseListDialog(
            show = isTimeDialogShown,
            title = stringResource(id = com.mibetro.hiigge.device.R.string.common_ota_upgrade_time),
            onDismiss = {
                isTimeDialogShown.value = false
            },
            items = silentTimeRanges.mapIndexed { index, timeRange ->
                if (index == silentTimeRanges.size - 1) StringUtils.getString(R.string.common_custom) else timeRange.toTimeStr()
            },
            selectedIndex = selectedTimeRangeIndex.value,
            onSelect = {
                if (!NetworkUtils.isConnected()) {
                    showToast(R.string.common_network_unavialable_error)
                    isTimeDialogShown.value = false
                    return@singleChooseListDialog
                }
                selectedTimeRangeIndex.value = it
                if (selectedTimeRangeIndex.value == silentTimeRanges.size - 1) {
                    isDatePickerShown.value = true
                    isTimeDialogShown.value = false
                } else {
                    selectedTimeRange.value = silentTimeRanges[selectedTimeRangeIndex.value]
                    isTimeDialogShown.value = false
                    silentSettingChangeCount.value = silentSettingChangeCount.value + 1
                }
            }
        )
    }
    // The progress dialog follows isDownloading and cannot be dismissed. Its cancel action only
    // opens the confirmation dialog, and the task keeps running until confirmed.
    TipsDialog(
        dialogState = isDownloading,
        content = "${(progressValue.value * 100).toInt()}%",
        cancelable = false,
        showConfirm = false,
        cancelListener = {
            isCancelDialogShown.value = true
        },
    )
    // Confirming stops and drops the task, resets progress, and sets isCanceled so the Stopped
    // state skips the failure toast.
    TipsDialog(
        dialogState = isCancelDialogShown,
        content = stringResource(id = com.mibetro.midrive.base.R.string.download_cancel_message),
        cancelable = false,
        confirmListener = {
            downloadTask.value?.stop()
            downloadTask.value = null
            progressValue.value = 0f
            lastDownloadSize = 0L
            isCanceled.value = true
            isCancelDialogShown.value = false
            isDownloading.value = false
        },
    )
    // No limit text is shown when limitHourDuration is null.
    val limitText = limitHourDuration?.let {
        stringResource(com.mibetro.hiigge.device.R.string.hour_duration_limit, it)
    }
    // The limit compares whole hours only, ignoring minutes. With a limit of 2, 03:00–04:00 gives
    // 3 ≤ 4 and 5 > 4, so the end moves to 05:00. For 23:00–00:00, 23 > 0 and 25 > 24, so the end
    // becomes (23+2)%24 = 01:00. A limit of null or 0 skips this. The resulting window is then
    // submitted.
    StartEndTimeDialog(
        isDatePickerShown, limitText, startTime = timeStart, endTime = endTime,
        onTimeChanged = { startTime, endTime ->
            var newEndTime = endTime
            limitHourDuration?.takeIf { it != 0 }?.let {
                if (
                    startTime.run { hour <= endTime.hour && hour + it > endTime.hour }
                    ||
                    startTime.run {
                        hour > endTime.hour && hour + it > endTime.run {
                            hour + 24
                        }
                    }) {
                    newEndTime = endTime.withHour((startTime.hour + it) % 24)
                }
            }
            selectedTimeRange.value = TimeRange(startTime.hour, startTime.minute, newEndTime.hour, newEndTime.minute)
            silentSettingChangeCount.value = silentSettingChangeCount.value + 1
        })
}

/**
 * A null callback means failure: a download-failure toast is shown in the application context. A
 * non-null callback is simply invoked.
 */
fun notifyDownloadResult(onCompleted: (() -> Unit)?) {
    if (onCompleted == null) {
        Toast.makeText(Utils.getApp(), com.mibetro.midrive.base.R.string.download_fail, Toast.LENGTH_SHORT).show()
    }
    onCompleted?.invoke()
}

/**
 * [proofedByte]: the bytes proofed to read out.
 * [precision]: the decimal digit of the formatted number.
 * [extraUnit]: the unit of the returned text.
 */
internal fun formatByteSize(proofedByte: Long, precision: Int, extraUnit: String): String {
    // Negative arguments throw IllegalArgumentException.
    require(precision >= 0) {
        "precision shouldn't be less than zero!"
    }

    require(proofedByte >= 0) {
        "byteSize shouldn't be less than zero!"
    }

    val pattern = "%.${precision}f"

    // Thresholds step by 1024. With precision 1, 1023 gives "1023.0B", 1536 gives "1.5KB", and
    // 1572864 gives "1.5MB". Anything from 1024³ up is shown in GB. String.format uses the default
    // locale, so the decimal separator may vary.
    return when {
        proofedByte < 1024L -> {
            String.format("$pattern" + "B$extraUnit", proofedByte.toDouble())
        }

        proofedByte < 1024L * 1024 -> {
            String.format("$pattern" + "KB$extraUnit", (proofedByte.toDouble()) / (1024L))
        }

        proofedByte < 1024L * 1024 * 1024 -> {
            String.format("$pattern" + "MB$extraUnit", (proofedByte.toDouble()) / (1024L * 1024))
        }

        else -> {
            String.format("$pattern" + "GB$extraUnit", (proofedByte.toDouble()) / (1024L * 1024 * 1024))
        }
    }
}

/**
 * Hashes on the IO dispatcher and compares against the expected MD5 after upper-casing it, so the
 * expected value may be given in either case. A missing file always fails.
 */
internal suspend fun verifyFileMd5(file: File, md5: String?): Boolean {
    return withContext(Dispatchers.IO) {
        if (file.exists()) {
            val md5Str = FileUtils.getFileMD5ToString(file)
            md5Str == md5?.toUpperCase(Locale.current)
        } else false
    }
}

/**
 * Bundles three text styles into OtaTextStyles. The defaults read MaterialTheme, so this must be
 * called from composition, as OtaPage's default parameter does.
 */
@Composable
fun otaStyle(
    titleStyle: TextStyle = TextStyle(
        fontSize = 17.sp, fontWeight = FontWeight.W500
    ),
    descStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(
        color = onSurfaceColor(MaterialTheme.colorScheme)
    ),
    textStyle: TextStyle = MaterialTheme.typography.labelMedium.copy(
        color = onSurfaceColor(MaterialTheme.colorScheme)
    ),
): OtaTextStyles =
    OtaTextStyles(titleStyle, descStyle, textStyle)
