/*
 * Builds the detail page for a PI3501 device in Jetpack Compose as a vertical stack of cards:
 * working status with battery, the last status event, drainage controls, water quality with a TDS
 * test button and hints, and filter cartridge figures. PI3501DetailScreen hands its arguments to
 * DeviceDetailHomeInfo, which lays out the cards in order and gives each one only the parts of
 * PetDrinkingFountainStatus it needs. A drainage pick travels up as a (type, data) pair through a
 * suspend callback and is narrowed back to DrainageMode before it reaches onChangeDrainage.
 * Remembered Compose state holds network availability, the "don't remind" flag kept in MmkvStorage
 * under a fixed key, and whether the detection tip dialog is open.
 */
package filter.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.NetworkUtils2
import drainage.widget.DrainageOperator
import drainage.widget.WaterQualityLineChart
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.LastTdsData
import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.base.ext.rotateAnimate
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.ui.widget.compose.ClickableText
import com.mibetro.hiigge.base.ui.widget.compose.NetworkUnavailableStatus
import com.mibetro.hiigge.base.ui.widget.compose.ItemsText
import com.mibetro.hiigge.base.ui.widget.compose.cellEmptyPadding
import com.mibetro.hiigge.base.ui.widget.compose.errorView
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.clickable
import com.mibetro.hiigge.base.ui.widget.compose.DeviceDataOverview
import com.mibetro.hiigge.base.ui.widget.compose.DeviceDataTitle
import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import device.pi3501.RemainingDaysCalculator
import device.ui.BatteryView
import com.mibetro.hiigge.pi3505.ui.BatteryColorLambda
import device.ui.DeviceStatusEventItem
import kotlinx.coroutines.launch
import theme.hintTextColor
import theme.primaryTextColor
import theme.secondaryTextColor
import com.mibetro.hiigge.device.R as DeviceR
import com.mibetro.hiigge.dispenser.R as DispenserR
import com.mibetro.hiigge.pi3501.R as PI3501R

/**
 * The PI3501 detail page's content: working status and events, the drainage controls, water quality
 * with its TDS test, and the filter cartridge. A drainage mode picked on the controls goes to
 * onChangeDrainage; the TDS test button calls onRetry.
 */
@Composable
fun PI3501DetailScreen(
    isNetworkAvailable: MutableState<Boolean>,
    deviceId: String,
    workingStatus: PI3501WorkingStatus,
    pi3501Status: PetDrinkingFountainStatus?,
    deviceStatus: DeviceStatusEvent?,
    loadingState: State<Boolean>,
    wqList: WaterQualityList?,
    onChangeDrainage: suspend (DrainageMode) -> Unit,
    onRetry: () -> Unit,
) {
    // The type half of the pair is dropped and only DrainageMode data is forwarded, so any other
    // data object is ignored; DrainModeCard is the only sender and it always passes a
    // DrainageMode.
    DeviceDetailHomeInfo(
        networkErrorVisible = isNetworkAvailable,
        deviceId = deviceId,
        status = workingStatus,
        deviceStatus = pi3501Status,
        lastEvent = deviceStatus,
        tdsLoading = loadingState,
        waterQuality = wqList,
        onItemClick = { _, data -> if (data is DrainageMode) onChangeDrainage(data) },
        onDetectWaterQuality = onRetry,
    )
}

/**
 * Draws the battery inside a translucent card with 14 dp corners and 10 dp inner padding.
 */
@Composable
private fun DeviceBattery(
    modifier: Modifier = Modifier,
    status: PI3501WorkingStatus,
    battery: SystemProtos.DeviceStatus.Battery?,
) {
    Column(
        modifier = modifier.cardBackGround(color = colorResource(R.color.white_70_transparent), cornerRadius = 14.dp)
            .padding(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the device is OFFLINE or EMPTY, BatteryView gets null in place of the reported
        // battery, so no reported level is shown in those two states.
        val intoOfflineWhenEmpty = status == PI3501WorkingStatus.OFFLINE || status == PI3501WorkingStatus.EMPTY
        // BatteryView calls this lambda with a value, and the colour comes from
        // BatteryColorLambda.batteryColor.
        BatteryView(if (intoOfflineWhenEmpty) null else battery) { BatteryColorLambda.batteryColor(it) }
    }
}

/**
 * Places the cards top to bottom with 12 dp gaps and a 30 dp gap at the bottom. When deviceStatus
 * is null, the safe calls pass null drainage mode, battery and filter data on, and those cards
 * fall back to their placeholder content.
 */
@Composable
private fun DeviceDetailHomeInfo(
    networkErrorVisible: MutableState<Boolean>,
    deviceId: String,
    status: PI3501WorkingStatus,
    deviceStatus: PetDrinkingFountainStatus?,
    lastEvent: DeviceStatusEvent?,
    tdsLoading: State<Boolean>,
    waterQuality: WaterQualityList?,
    onItemClick: suspend (type: Any, data: Any) -> Unit,
    onDetectWaterQuality: () -> Unit,
) {
    // The network flag goes straight to NetworkUnavailableStatus, and the trailing block is the
    // content it is given.
    NetworkUnavailableStatus(networkErrorVisible) {
        cellEmptyPadding()
    }
    Spacer(modifier = Modifier.height(12.dp))
    DeviceWorkingStatus(status, deviceStatus)
    DeviceStatusEventItem(lastEvent)
    Spacer(modifier = Modifier.height(12.dp))
    // The battery passed on is the inner Battery message, reached through the device status's
    // battery field.
    DrainModeCard(status, deviceStatus?.drainageMode, deviceStatus?.battery?.battery, onItemClick)
    Spacer(modifier = Modifier.height(12.dp))
    WaterQualityCard(deviceId, status, tdsLoading, waterQuality, onDetectWaterQuality)
    Spacer(modifier = Modifier.height(12.dp))
    // The filter card gets the drainage mode as well, because uninterrupted mode swaps the daily
    // usage figure for a fixed icon and text.
    FilterElementCard(deviceStatus?.drainageMode, deviceStatus?.filterElement)
    Spacer(modifier = Modifier.height(30.dp))
}

/**
 * Centres a title, a subtitle and a 219 dp tall image that is scaled to fill that height. The 64
 * dp top gap shares the space with the battery card that DeviceWorkingStatus overlays at the
 * top-start corner of the same Box.
 */
@Composable
private fun DeviceIntro(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    @DrawableRes imgRes: Int
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(64.dp))
        Text(
            text = title,
            color = primaryTextColor(MaterialTheme.colorScheme),
            style = MaterialTheme.typography.headlineLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = subTitle,
            color = secondaryTextColor(MaterialTheme.colorScheme),
            style = MaterialTheme.typography.labelLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(9.dp))
        image(
            modifier = Modifier
                .fillMaxWidth()
                .height(219.dp),
            resource = imgRes,
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Shows the offline explanation while showForOfflineDialog is true, and the confirm button runs
 * onClick. In the body, the rebind phrase inside the last message is the clickable part. Tapping
 * it calls dismissRequest, and when dismissRequest is null the tap does nothing.
 */
@Composable
fun DeviceOfflineDialog(
    showForOfflineDialog: MutableState<Boolean>,
    dismissRequest: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    ComposeDialog(
        dialogState = showForOfflineDialog,
        title = stringResource(DispenserR.string.subtitle_device_already_offline),
        confirmText = stringResource(R.string.common_known),
        content = {
            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The header is followed by a one-item list built from a single string resource.
                ItemsText(
                    header = stringResource(DispenserR.string.dialog_offline_msg_0),
                    list = listOf(
                        stringResource(DispenserR.string.dialog_offline_msg_1)
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                LazyColumn {

                }
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Padding is applied before the clipped background, so only 21 − 2 × 8.5 = 4
                    // dp of height is painted. With 4 dp width and 2 dp corners, that gives a
                    // small round dot placed inside a box as tall as the text's 21 sp line height.
                    Spacer(
                        modifier = Modifier
                            .size(width = 4.dp, height = 21.dp)
                            .padding(vertical = 8.5.dp)
                            .backgroundWithClip(Color(0xFF333333), RoundedCornerShape(2.dp))
                    )
                    val deviceRebindBtn = stringResource(DeviceR.string.device_rebind)
                    // The rebind label is inserted into the message and also passed as
                    // clickableText, so the clickable phrase and the text shown match exactly.
                    val offlineMessage = stringResource(DispenserR.string.dialog_offline_msg2, deviceRebindBtn)
                    val textStyle = TextStyle.Default.copy(
                        color = primaryTextColor(MaterialTheme.colorScheme),
                        fontSize = 15.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.W500
                    )
                    ClickableText(
                        modifier = Modifier.padding(start = 8.dp),
                        clickableText = deviceRebindBtn,
                        text = offlineMessage,
                        style = textStyle,
                        clickableAction = { dismissRequest?.invoke() }
                    )
                }
            }
        }, onConfirm = onClick
    )
}

/**
 * Lays out one numbered step: a 20 dp badge with 10 dp corners (a circle) holding the step number,
 * with the content text below it, and an image on the right of the row.
 */
@Composable
private fun DeviceOfflineDialogItem(
    step: Int,
    content: String,
    resource: Int,
) {
    Row(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .backgroundWithClip(
                colorResource(R.color.color_f7f7f7), RoundedCornerShape(
                    16.dp
                )
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column all the width the image leaves over.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .backgroundWithClip(
                        colorResource(R.color.primary_black), RoundedCornerShape(
                            10.dp
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "$step",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 10.sp,
                    lineHeight = 10.sp,
                    fontWeight = FontWeight.W600,
                )
            }
            Text(
                text = content,
                modifier = Modifier.padding(top = 6.dp),
                color = secondaryTextColor(MaterialTheme.colorScheme),
                fontSize = 13.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W500
            )
        }
        // fillMaxHeight with FillHeight scales the image to the row's height, and that height
        // comes from the text column because the row sets no fixed height.
        image(
            modifier = Modifier.fillMaxHeight(),
            resource = resource,
            contentScale = ContentScale.FillHeight
        )
    }
}


/**
 * Stacks the status intro and the battery card in one fixed 390 dp Box. The intro fills the Box,
 * and the battery card is drawn on top of it at the top-start corner.
 */
@Composable
private fun DeviceWorkingStatus(status: PI3501WorkingStatus, deviceStatus: PetDrinkingFountainStatus?) {
    Box(
        modifier = Modifier
            .height(390.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        DeviceIntro(
            modifier = Modifier.fillMaxSize(),
            title = if (status != PI3501WorkingStatus.OFFLINE) status.title else "",
            subTitle = status.description,
            imgRes = status.detailDrawable,
        )
        DeviceBattery(
            modifier = Modifier.align(Alignment.TopStart),
            status = status,
            battery = deviceStatus?.battery?.battery
        )
    }
}

/**
 * Wraps DrainageOperator, always expanded, in a card. Each mode change is reported as the pair
 * (DrainageMode::class, mode).
 */
@Composable
private fun DrainModeCard(
    deviceStatus: PI3501WorkingStatus,
    mode: DrainageMode?,
    battery: SystemProtos.DeviceStatus.Battery?,
    onClick: suspend (type: Any, data: Any) -> Unit,
) {
    Box(
        modifier = Modifier
            .cardBackGround()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        contentAlignment = Alignment.TopStart
    ) {
        DrainageOperator(
            workingStatus = deviceStatus,
            drainageMode = mode,
            battery = battery,
            expanded = true,
            onDrainageModeChange = { onClick(DrainageMode::class, it) },
        )
    }
}

/**
 * Shows two cartridge figures side by side in equal-width columns. Which left column appears
 * depends on the drainage mode, and the right column always shows usage days. A null filter
 * element shows "--" in both number slots.
 */
@Composable
private fun FilterElementCard(
    mode: DrainageMode?,
    elementStatus: FilterElement?,
) {
    Column(
        modifier = Modifier.cardBackGround(),
        horizontalAlignment = Alignment.Start
    ) {
        DeviceDataTitle(
            iconResId = R.drawable.ic_data_filter_element,
            titleResId = DispenserR.string.title_data_filter_element
        )
        Row(
            modifier = Modifier
                .padding(start = 27.dp, top = 4.dp, end = 27.dp, bottom = 24.dp)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null mode makes this comparison false, so an unknown mode falls through to the
            // daily-count branch.
            if (mode?.mode == DrainageMode.Mode.UNINTERRUPTED_MODE) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Bottom
                ) {
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        image(
                            resource = PI3501R.drawable.ic_uninterrupted_fileter
                        )
                    }
                    Text(
                        text = stringResource(DispenserR.string.device_data_filter_daily_uninterrupt),
                        color = secondaryTextColor(MaterialTheme.colorScheme),
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )
                }
            } else {
                DeviceDataOverview(
                    modifier = Modifier.weight(1f),
                    unit = stringResource(R.string.common_unit_times),
                    subtitle = stringResource(DispenserR.string.device_data_filter_daily),
                    value = elementStatus?.dailyUsageCount?.toString() ?: "--",
                )
            }
            DeviceDataOverview(
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Max),
                unit = stringResource(R.string.common_unit_day),
                subtitle = stringResource(DispenserR.string.device_data_filter_usage_days),
                value = elementStatus?.let { RemainingDaysCalculator.usageDays(filterElement = it) }?.toString() ?: "--"
            )
        }
    }
}

/**
 * Shows the TDS figure in 34 sp bold, and below it a row with the TDS label, a help icon, a thin
 * divider and the age or error hint.
 */
@Composable
private fun TdsDataOverview(
    modifier: Modifier,
    deviceId: String,
    tdsData: String,
    lastWaterDetectHint: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.height(42.dp),
            text = tdsData,
            color = primaryTextColor(MaterialTheme.colorScheme),
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.clickable {
                    // The help link is looked up at tap time through DeviceRegistry. If the device
                    // is unknown or its config has no TDS help URL, the chain ends at null and
                    // nothing opens.
                    DeviceRegistry.getDeviceById(deviceId)?.deviceConfig?.helpWhatIsTds?.let {
                        RouteNavigator.openWebView(url = it)
                    }
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(DispenserR.string.name_tds_value),
                    color = secondaryTextColor(MaterialTheme.colorScheme),
                    fontSize = 13.sp,
                )
                Spacer(modifier = Modifier.width(2.dp))
                image(
                    resource = R.drawable.ic_common_help,
                    contentDescription = stringResource(DispenserR.string.name_tds_value)
                )
            }
            // Draws a 1 × 11 dp vertical separator with 5.5 dp of space on each side.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 5.5.dp)
                    .size(height = 11.dp, width = 1.dp)
                    .background(colorResource(R.color.black_20_transparent))
            )
            Text(
                text = lastWaterDetectHint,
                color = secondaryTextColor(MaterialTheme.colorScheme),
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * Builds the water quality card: the title, the detect row, any warning hints, and the history
 * chart.
 */
@Composable
private fun WaterQualityCard(
    deviceId: String,
    status: PI3501WorkingStatus,
    tdsLoading: State<Boolean>,
    waterQuality: WaterQualityList?,
    onDetectWaterQuality: () -> Unit,
) {
    Column(
        modifier = Modifier.cardBackGround(),
        horizontalAlignment = Alignment.Start
    ) {
        DeviceDataTitle(
            iconResId = R.drawable.ic_data_water_quality,
            titleResId = DispenserR.string.title_data_water_quality
        )
        // The detect row and the hint both read lastTdsDate, while only the hint also compares it
        // against the value at the last water change.
        val lastWater = waterQuality?.lastTdsDate
        WaterQualityDetect(deviceId, status, tdsLoading, lastWater, onDetectWaterQuality)
        WaterQualityHintText(
            deviceId = deviceId,
            lastTds = waterQuality?.lastTdsDate,
            lastChangeWater = waterQuality?.lastChangeWaterTds
        )
        // remember reads NetworkUtils2.isNetworkAvailable() once, when this card first composes.
        // After that, the value changes only through writes to this state object.
        val networkErrorVisible = remember { mutableStateOf(NetworkUtils2.isNetworkAvailable()) }
        NetworkUnavailableStatus(networkErrorVisible) {
            errorView()
        }
        // The line chart is drawn only while this state holds true, which at the start is the
        // availability value read above.
        if (networkErrorVisible.value) {
            WaterQualityLineChart(
                waterQuality?.waterQualityDataList,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Fills a 66 dp row with the latest reading (or its placeholder) on the left and the TDS test
 * button on the right. The button does nothing while the device is OFFLINE or EMPTY or a test is
 * loading. Otherwise it may open a one-time tip and then starts the test.
 */
@Composable
private fun WaterQualityDetect(
    deviceId: String,
    status: PI3501WorkingStatus,
    tdsLoading: State<Boolean>,
    lastTdsData: LastTdsData?,
    onDetectWaterQuality: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 20.dp, end = 16.dp)
            .height(66.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        when {
            // With no reading yet, a separately remembered network flag decides the content. The
            // NetworkUnavailableStatus block holds a "--" overview with the request-error hint,
            // and while the flag is true the empty-data text is also shown.
            lastTdsData == null -> {
                val networkErrorVisible = remember { mutableStateOf(NetworkUtils2.isNetworkAvailable()) }
                NetworkUnavailableStatus(networkErrorVisible) {
                    TdsDataOverview(
                        modifier = Modifier.weight(1f),
                        deviceId = deviceId,
                        tdsData = "--",
                        lastWaterDetectHint = stringResource(R.string.request_error)
                    )
                }
                if (networkErrorVisible.value) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(DispenserR.string.water_quality_empty),
                        color = secondaryTextColor(MaterialTheme.colorScheme),
                        fontSize = 13.sp,
                        maxLines = 1,
                    )
                }
            }

            else -> {
                // Minutes since the last detection
                val now = System.currentTimeMillis()
                // The age uses whole minutes and truncates. For example, 150,000 ms gives 2, and
                // 5,400,000 ms gives 90. now is captured during composition, so the hint changes
                // only on recomposition. A timestamp later than now gives a negative count, which
                // falls into the minute branch.
                val recent = ((now - lastTdsData.lastWaterQualityTs) / (1000 * 60)).toInt()
                // An age of 0 shows "right now", 1–59 shows minutes, and 60 or more shows whole
                // hours. For example, 150 minutes shows 150 / 60 = 2 hours.
                val content = when {
                    recent == 0 -> stringResource(DispenserR.string.tds_right_now)
                    recent < 60 -> stringResource(DispenserR.string.tds_minute_hint, recent)
                    else -> stringResource(DispenserR.string.tds_hour_hint, recent / 60)
                }
                TdsDataOverview(
                    modifier = Modifier.weight(1f),
                    deviceId = deviceId,
                    tdsData = lastTdsData.lastWaterQuality.toString(),
                    lastWaterDetectHint = content
                )
            }
        }
        // The click handler runs in this composition-bound scope, so a launched block is cancelled
        // once the row leaves the composition.
        val scope = rememberCoroutineScope()
        // The "don't remind" flag is read from MmkvStorage once, at first composition, and
        // defaults to false when the key is absent.
        val isNeverNoticeStartDetecting = remember {
            mutableStateOf(
                MmkvStorage.getInstance().getBoolean(
                    "PI3501_NEVER_NOTICE_START_DETECTING_DTS", false
                )
            )
        }
        val startDetecting = remember { mutableStateOf(false) }
        // Keyed on the two state holders, so the same lambda instance survives recompositions. It
        // persists the flag before updating memory, and closes the dialog last.
        val onDontRemindClick = remember(isNeverNoticeStartDetecting, startDetecting) {
            {
                MmkvStorage.getInstance().put("PI3501_NEVER_NOTICE_START_DETECTING_DTS", true)
                isNeverNoticeStartDetecting.value = true
                startDetecting.value = false
            }
        }
        // Only closes the tip. The test itself was already started by the button click.
        val startDetectingDismiss = remember(startDetecting) {
            {
                startDetecting.value = false
            }
        }
        // The dialog's visibility is the startDetecting state. Its cancel button is the "don't
        // remind" action, and its confirm button only dismisses.
        TipsDialog(
            dialogState = startDetecting,
            title = stringResource(PI3501R.string.tips),
            content = stringResource(PI3501R.string.start_detecting_tip_text),
            cancelText = stringResource(R.string.common_dont_remind),
            confirmText = stringResource(R.string.common_known),
            cancelListener = onDontRemindClick,
            confirmListener = startDetectingDismiss
        )
        // A 15 dp corner radius on a 30 dp tall box makes a pill-shaped button.
        Box(
            modifier = Modifier
                .height(30.dp)
                .background(Color(0x1A3EB7DC), RoundedCornerShape(15.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clickable {
                    scope.launch {
                        // OFFLINE, EMPTY and an active test all make the tap a no-op. The first
                        // two states also dim the label to 30 % alpha below.
                        if (status == PI3501WorkingStatus.OFFLINE || status == PI3501WorkingStatus.EMPTY || tdsLoading.value) {
                            return@launch
                        }
                        // The tip is only flagged for display here. onDetectWaterQuality runs
                        // right after in the same block without waiting for the user's answer.
                        if (!isNeverNoticeStartDetecting.value) {
                            startDetecting.value = true
                        }
                        onDetectWaterQuality()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // While loading, a rotating icon is shown and the label is drawn transparent but still
            // laid out, so the button keeps its width.
            if (tdsLoading.value) {
                image(
                    modifier = Modifier.rotateAnimate(tdsLoading.value),
                    resource = PI3501R.drawable.ic_loading_tds,
                )
            }
            Text(
                text = stringResource(DispenserR.string.tds_detect_button),
                color = if (tdsLoading.value) Color.Transparent else Color(0xFF3FACCD).copy(
                    alpha = if (status == PI3501WorkingStatus.OFFLINE || status == PI3501WorkingStatus.EMPTY) {
                        0.3f
                    } else {
                        1f
                    }
                ),
                fontSize = 12.sp,
                lineHeight = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shows a hint box when the latest TDS reading is zero, has risen sharply since the last water
 * change, or is above 200. A zero reading takes precedence: it shows alone, without the other
 * messages, the divider or the help link.
 */
@Composable
private fun WaterQualityHintText(
    deviceId: String,
    lastTds: LastTdsData?,
    lastChangeWater: LastTdsData?
) {
    // Violent fluctuation: the value rose above the last water change value by more than quality / 50 * 5 + 20
    val flowViolently = remember(lastTds, lastChangeWater) {
        // A last timestamp of 0 turns the check off. The threshold uses integer division. For
        // example, with a latest value of 180 and a water-change value of 100: 180 / 50 = 3, so
        // the threshold is 3 × 5 + 20 = 35, and the rise of 80 is greater, so the flag is true.
        lastTds != null && lastChangeWater != null && lastTds.lastWaterQualityTs != 0L
                && (lastTds.lastWaterQuality - lastChangeWater.lastWaterQuality) > (lastTds.lastWaterQuality / 50 * 5 + 20)
    }
    // The comparison is strict, so a reading of exactly 200 is not treated as high.
    val tdsHigh = remember(lastTds) { lastTds != null && lastTds.lastWaterQuality > 200 }
    val tdsZero = remember(lastTds) { lastTds != null && lastTds.lastWaterQuality == 0 }
    if (tdsZero || flowViolently || tdsHigh) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .cardBackGround(Color(0xFFF9F9F9), 6.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (tdsZero) {
                Text(
                    stringResource(id = DispenserR.string.tds_zero_value),
                    color = hintTextColor(MaterialTheme.colorScheme),
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                )
            } else {
                if (flowViolently) {
                    // The !! holds because flowViolently is true only when lastChangeWater is
                    // non-null. The formatted month-day is cached until that timestamp changes.
                    val start = remember(lastChangeWater?.lastWaterQualityTs) {
                        CalendarDateUtils.formatMonthDay(
                            CalendarDateUtils.toDateTime(lastChangeWater!!.lastWaterQualityTs)
                        )
                    }
                    Text(
                        text = stringResource(DispenserR.string.tds_flow, start),
                        color = hintTextColor(MaterialTheme.colorScheme),
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                    )
                }
                // The 6 dp gap appears only when both the rise message and the high-value message
                // are shown.
                if (flowViolently && tdsHigh) {
                    Spacer(modifier = Modifier.height(6.dp))
                }
                if (tdsHigh) {
                    Text(
                        text = stringResource(DispenserR.string.tds_too_high),
                        color = hintTextColor(MaterialTheme.colorScheme),
                        fontSize = 12.sp,
                        lineHeight = 14.sp,
                    )
                }
                Spacer(
                    modifier = Modifier.padding(vertical = 8.dp).background(Color(0x14000000))
                        .fillMaxWidth().height(0.5.dp)
                )
                // The device config is looked up once per deviceId and reused by the link below.
                val deviceConfig = remember(deviceId) { DeviceRegistry.getDeviceById(deviceId)?.deviceConfig }
                // The link text and its URL both follow flowViolently. When the reading both rose
                // sharply and is high, the water-change link is the one shown, and a missing URL
                // makes the tap do nothing.
                Text(
                    text = if (flowViolently) stringResource(DispenserR.string.tds_flow_hint) else stringResource(DispenserR.string.tds_too_high_hint),
                    modifier = Modifier.clickable {
                        val uri = if (flowViolently) deviceConfig?.helpTdsChangeWater else deviceConfig?.helpTdsTooHigh
                        uri?.let { RouteNavigator.openWebView(url = it) }
                    },
                    color = Color(0xFF3EB7DC),
                    fontSize = 12.sp
                )
            }
        }
    }
}
