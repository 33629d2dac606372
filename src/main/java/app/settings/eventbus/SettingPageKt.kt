/*
 * Renders a settings screen from a list of SettingItem records, picking one widget per item by its
 * type string and skipping items whose visibility check fails. Most taps do not change settings
 * here. They post SettingEvent or SettingPageDialogEvent objects to the application-scoped
 * EventBusCore, keyed by the event class name. ShowDialogContent and ShowLoadingDialogContent are
 * drawn after the list and observe that same bus once the lifecycle reaches STARTED. A dialog
 * event chooses which dialog opens for an item, and the user's choice goes back out as a
 * SettingEvent, usually carrying a copy of the item with the new value. formatValue turns an
 * item's raw value into the text shown beside it.
 */
package app.settings.eventbus

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import app.util.NetworkUtils2
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.base.data.model.TimeRange
import com.mibetro.hiigge.base.data.model.toTimeRange
import com.mibetro.hiigge.base.data.model.visibility
import com.mibetro.hiigge.base.ext.Badge
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.widget.compose.EditDialog
import com.mibetro.hiigge.base.ui.widget.compose.Image
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.ListItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.ListItemSwitch
import com.mibetro.hiigge.base.ui.widget.compose.LoadingDialog
import com.mibetro.hiigge.base.ui.widget.compose.MainButton
import com.mibetro.hiigge.base.ui.widget.compose.NetworkUnavailableStatus
import com.mibetro.hiigge.base.ui.widget.compose.SecondaryButtonVariantOnSurface
import com.mibetro.hiigge.base.ui.widget.compose.TipsDialog
import com.mibetro.hiigge.base.ui.widget.compose.WheelTextPickDialog
import com.mibetro.hiigge.base.ui.widget.compose.WheelTimePickDialog
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.compose.multiChooseListDialog
import com.mibetro.hiigge.base.ui.widget.compose.singleChooseListDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.CalendarDateUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.event.RefreshSettingPageEvent
import com.mibetro.hiigge.device.data.event.SettingEvent
import com.mibetro.hiigge.device.data.event.SettingPageDialogEvent
import com.mibetro.hiigge.device.data.event.SettingPageLoadingEvent
import com.mibetro.hiigge.device.settings.DeviceSettingDetailPageFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import datepicker.DateRangePick
import datepicker.TimeRangePickListItem
import app.ext.showToast
import app.ext.resourceId
import app.ext.toComposeColor
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws one Column of rows for settingItems in list order, then the two overlay composables. The
 * page style is copied for each item with that item's overrides, so one item's colors, padding or
 * weights never change another row. While offline, the network text replaces each item's own
 * disableToast as trailing text and as the tip shown by buttons.
 */
@Composable
fun SettingPage(
    modifier: Modifier = Modifier,
    style: ListItemStyle = listItemStyle(),
    settingItems: SnapshotStateList<SettingItem>,
    bundle: Bundle? = null
) {
    // Network state is read once, on first composition, and kept across recompositions.
    // NetworkUnavailableStatus is handed the same state object.
    val isNetworkAvailable = remember { mutableStateOf(NetworkUtils2.isNetworkAvailable()) }
    NetworkUnavailableStatus(state = isNetworkAvailable)
    // Recomputed only when the availability flag changes. It holds the localized unavailable text
    // while offline and null while online; null lets each item's own disableToast show through.
    val networkToast = remember(isNetworkAvailable.value) {
        if (!isNetworkAvailable.value) {
            StringUtils.getString(com.mibetro.hiigge.device.R.string.toast_device_network_unavialable)
        } else null
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A hidden item takes no space. An item whose type matches no branch below draws nothing.
        settingItems.forEachIndexed { index, item ->
            val pv = item.composePaddingValues ?: style.itemPaddingValues
            val itemSpaceWeightX = item.leftWeight
            val singleLine = item.singleLine
            // When toComposeColor yields null, the row keeps the page style's background.
            val containerColor = item.containerColor.toComposeColor() ?: style.backgroundColor
            // A per-item radius value is used as the border width in dp, overriding the style's
            // borderWidth.
            val borderSize = item.radius?.dp ?: style.borderWidth
            // top_auto is resolved at draw time. If any item with radiusType bottom is currently
            // visible, this item becomes top; otherwise it becomes all. For example, a top_auto
            // item above a hidden bottom item gets all.
            val radiusType =
                if (item.radiusType == "top_auto") {
                    val hasVisibleBottomItem =
                        settingItems.any { it.radiusType == "bottom" && it.visibility(settingItems) }
                    if (hasVisibleBottomItem) "top" else "all"
                } else {
                    item.radiusType
                }
            val titleColor = item.contentColor.toComposeColor() ?: style.titleColor
            // A per-item fontSize replaces the whole left text style with a TextStyle that sets
            // only the size, so other attributes of style.leftTextStyle are not carried over.
            val fontSize =
                if (item.fontSize == null) style.leftTextStyle else TextStyle(fontSize = item.fontSize!!.sp)
            val maxLines = item.rightTextMaxLines
            // item.containerColor overrides backgroundColor and item.contentColor overrides
            // titleColor. Each falls back to the page style.
            val cStyle = style.copy(
                backgroundColor = containerColor,
                titleColor = titleColor,
                leftWeight = itemSpaceWeightX,
                visible = singleLine,
                leftTextStyle = fontSize,
                rightTextMaxLines = maxLines,
                borderWidth = borderSize,
                radiusType = radiusType,
                itemPaddingValues = pv,
            )
            // The offline text wins over the item's own disable reason. When both are null, rows
            // show no trailing hint and buttons act normally.
            val disabledTips = networkToast ?: item.disableToast
            // Visibility is checked against the whole list, not the item alone.
            val visible = item.visibility(settingItems)
            if (visible) {
                when (item.type) {
                    "item" -> {
                        // Plain navigable row. A tap posts the item unchanged, with its type, as a
                        // SettingEvent and leaves the handling to the bus's observers.
                        ListItem(
                            title = item.name ?: "",
                            subtitle = formatValue(item),
                            desc = item.desc,
                            trailingIconRes = R.drawable.base_ic_list_arrow,
                            style = cStyle,
                            enabled = item.enable,
                            trailingText = disabledTips,
                        ) {
                            val settingItemEvent = SettingEvent(item, item.type)
                            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                .postEvent(SettingEvent::class.java.name, settingItemEvent, 0L)
                        }
                    }

                    "router" -> {
                        // The router row draws its own right side (red dot, value text and arrow)
                        // through RouterAreaContent instead of a subtitle. A tap navigates instead
                        // of posting an event.
                        ListItem(
                            title = item.name ?: "",
                            desc = item.desc,
                            style = cStyle,
                            enabled = item.enable,
                            trailingText = disabledTips,
                            content = {
                                Column { RouterAreaContent(cStyle, item) }
                            },
                        ) {
                            // Navigation receives the page bundle so its entries are merged into
                            // the route extras.
                            RouterClickAction(item, bundle)
                        }
                    }

                    "page_option" -> {
                        // Expands into one row per option, so a single item of this type produces
                        // several rows.
                        PageOptionContent(item, cStyle, networkToast)
                    }

                    "divider" -> {
                        val dividerColor = MaterialTheme.colorScheme.outline
                        val itemDividerHeight = 0.5f.dp
                        // The divider sits inside the item's padding, with the item's container
                        // color behind it, or nothing visible when no color is set.
                        val bgColor = item.containerColor.toComposeColor() ?: Color.Transparent
                        Divider(
                            modifier = Modifier
                                .background(bgColor)
                                .padding(item.composePaddingValues ?: cStyle.itemPaddingValues),
                            thickness = itemDividerHeight,
                            color = dividerColor,
                        )
                    }

                    "text" -> {
                        // Read-only row: no click handler, enabled flag or trailing text is
                        // passed.
                        ListItem(
                            style = cStyle,
                            title = item.name ?: "",
                            subtitle = formatValue(item),
                            desc = item.desc,
                        )
                    }

                    "switch" -> {
                        // checked is remembered but overwritten from item.value on every
                        // recomposition, so the switch always reflects the list. "1" means on;
                        // anything else, including null or non-numeric text, means off.
                        val checked = remember {
                            mutableStateOf(false)
                        }
                        checked.value = item.value?.toIntOrNull() == 1
                        // loading is handed to ListItemSwitch as internalChecked. In this file
                        // only the refresh observer below sets it, always to false.
                        val loading = remember {
                            mutableStateOf(false)
                        }
                        val lifecycleOwner = LocalLifecycleOwner.current
                        // Keyed on Unit, so the observer is registered when this row enters
                        // composition, not on each recomposition. The registration waits until the
                        // lifecycle is at least STARTED.
                        LaunchedEffect(Unit) {
                            val lifecycle = lifecycleOwner.lifecycle
                            launch(Dispatchers.Main.immediate) {
                                lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                                    // Only a refresh event whose settingItemKey equals this item's
                                    // key clears its loading flag. Refreshes for other items are
                                    // ignored here.
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .observeEvent(
                                            RefreshSettingPageEvent::class.java.name,
                                            false
                                        ) { event: RefreshSettingPageEvent ->
                                            if (event.settingItemKey == item.key) {
                                                loading.value = false
                                            }
                                        }
                                }
                            }
                        }
                        // onClick never touches checked. It posts a copy holding the inverted
                        // value, for example "1" posts "0", so the switch moves only when
                        // item.value in the list changes. Dependencies are the list items whose
                        // keys appear in item.dependencies, in list order, and are null when the
                        // item has none.
                        ListItemSwitch(
                            title = item.name ?: "",
                            desc = item.desc,
                            style = cStyle,
                            checked = checked,
                            enabled = item.enable,
                            trailingText = disabledTips,
                            interactive = false,
                            internalChecked = loading,
                            checkedDefault = item.showLoading,
                            onClick = {
                                val newItem = item.copy(value = if (!checked.value) "1" else "0")
                                val dependencies = item.dependencies?.let { dependencies ->
                                    settingItems.filter { it.key in dependencies }
                                }
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(
                                        SettingEvent::class.java.name,
                                        SettingEvent(newItem, dependencies = dependencies, showLoading = false),
                                        0L
                                    )
                            },
                        )
                    }

                    "button_primary" -> {
                        // The weighted spacer takes a share of the Column's leftover height,
                        // pushing this button and later rows downward.
                        Spacer(modifier = Modifier.weight(1f))
                        // The button stays enabled whenever a tip exists, so a tap can show that
                        // tip; otherwise it follows item.enable.
                        MainButton(
                            modifier = Modifier
                                .padding(cStyle.itemPaddingValues)
                                .fillMaxWidth(),
                            text = item.name ?: "",
                            enabled = disabledTips != null || item.enable,
                        ) {
                            // Checks run in order. A tip blocks the action. Next, an item with a
                            // dialog asks ShowDialogContent to open it. Only then is the item
                            // posted directly with its type.
                            if (disabledTips != null) {
                                showToast(disabledTips)
                            } else if (item.dialog != null) {
                                val data = SettingPageDialogEvent(true, item)
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(SettingPageDialogEvent::class.java.name, data, 0L)
                            } else {
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(SettingEvent::class.java.name, SettingEvent(item, item.type), 0L)
                            }
                        }
                    }

                    "button" -> {
                        // Same layout and click order as button_primary, drawn with the secondary
                        // button.
                        Spacer(modifier = Modifier.weight(1f))
                        SecondaryButtonVariantOnSurface(
                            modifier = Modifier
                                .padding(cStyle.itemPaddingValues)
                                .fillMaxWidth(),
                            text = item.name ?: "",
                            enabled = disabledTips != null || item.enable,
                        ) {
                            // Same three-way order: tip, then dialog, then direct post.
                            if (disabledTips != null) {
                                showToast(disabledTips)
                            } else if (item.dialog != null) {
                                val data = SettingPageDialogEvent(true, item)
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(SettingPageDialogEvent::class.java.name, data, 0L)
                            } else {
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(SettingEvent::class.java.name, SettingEvent(item, item.type), 0L)
                            }
                        }
                    }

                    "button_row_variant" -> {
                        Spacer(modifier = Modifier.weight(1f))
                        // Two buttons share the row width equally. Their items come from
                        // detail.items at positions 0 and 1, and a missing entry gives a blank,
                        // disabled button.
                        Row(
                            modifier = Modifier
                                .padding(cStyle.itemPaddingValues)
                                .fillMaxWidth()
                        ) {
                            val leftItem = item.detail?.items?.getOrNull(0)
                            // These buttons have no tip check. A left entry with a dialog opens it
                            // through the overlay; otherwise the entry is posted with its own
                            // type.
                            SecondaryButtonVariantOnSurface(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 12.dp),
                                text = leftItem?.name ?: "",
                                enabled = leftItem?.enable ?: false,
                            ) {
                                if (leftItem?.dialog != null) {
                                    val data = SettingPageDialogEvent(true, leftItem)
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .postEvent(SettingPageDialogEvent::class.java.name, data, 0L)
                                } else {
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .postEvent(
                                            SettingEvent::class.java.name,
                                            SettingEvent(leftItem, leftItem?.type),
                                            0L
                                        )
                                }
                            }
                            // The right entry is drawn as the main button and follows the same
                            // dialog-or-post rule as the left.
                            val rightItem = item.detail?.items?.getOrNull(1)
                            MainButton(
                                modifier = Modifier.weight(1f),
                                text = rightItem?.name ?: "",
                                enabled = rightItem?.enable ?: false,
                            ) {
                                if (rightItem?.dialog != null) {
                                    val data = SettingPageDialogEvent(true, rightItem)
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .postEvent(SettingPageDialogEvent::class.java.name, data, 0L)
                                } else {
                                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                        .postEvent(
                                            SettingEvent::class.java.name,
                                            SettingEvent(rightItem, rightItem?.type),
                                            0L
                                        )
                                }
                            }
                        }
                    }

                    "image" -> {
                        // An image item without a size draws nothing.
                        if (item.imageSize == null) {
                            // Returning here skips only this item; the items after it and the
                            // overlays at the end are still drawn.
                            return@forEachIndexed
                        }
                        // Drawn only when the icon resolves to a resource id. The width and height
                        // come from imageSize in dp, which is non-null past the check above.
                        item.icon.resourceId()?.let { iconRes ->
                            Image(
                                modifier = Modifier
                                    .padding(item.composePaddingValues ?: PaddingValues())
                                    .size(item.imageSize!!.width.dp, item.imageSize!!.height.dp),
                                fallbackResId = iconRes.toInt(),
                            )
                        }
                    }

                    "tips" -> {
                        // The tips text is passed as desc, not title, on a transparent background,
                        // with leftWeight 1.0f.
                        ListItem(
                            desc = item.name ?: "",
                            style = cStyle.copy(
                                backgroundColor = Color.Transparent,
                                leftWeight = 1.0f
                            ),
                            enabled = item.enable,
                            trailingText = disabledTips
                        )
                    }

                    "space" -> {
                        // A space item can add a fixed height, a weighted share of leftover
                        // height, or both. With neither set it draws nothing; spaceHeight 16 adds
                        // 16dp.
                        if (item.spaceHeight != null) {
                            Spacer(modifier = Modifier.height(item.spaceHeight!!.toInt().dp))
                        }
                        if (item.spaceWeight != null) {
                            Spacer(modifier = Modifier.weight(item.spaceWeight!!.toFloat()))
                        }
                    }

                    "detail" -> {
                        // Opens the generic detail fragment with the item name as its title.
                        ListItem(
                            title = item.name ?: "",
                            subtitle = formatValue(item),
                            desc = item.desc,
                            trailingIconRes = R.drawable.base_ic_list_arrow,
                            style = cStyle,
                            enabled = item.enable,
                            trailingText = disabledTips,
                        ) {
                            (item.routeExtras ?: Bundle()).apply {
                                // The item's own routeExtras object is written to when present,
                                // not a copy. putAll lets page keys overwrite same-named extras.
                                if (bundle != null) {
                                    putAll(bundle)
                                }
                                // Written after the merge, so item.nav replaces any
                                // setting_detail_page value from routeExtras or the page bundle.
                                putString(
                                    "setting_detail_page",
                                    item.nav
                                )
                                RouteNavigator.navigateToCommonBase(
                                    className = DeviceSettingDetailPageFragment::class.java.name,
                                    title = item.name,
                                    bundle = this,
                                )
                            }
                        }
                    }

                    "dialog_wheel_option" -> {
                        // Dialog visibility is local to this row. The wheel dialog reads the same
                        // state, and the row tap below only ever sets it to true.
                        val wheelDialogShow = remember {
                            mutableStateOf(false)
                        }
                        // Both texts and initialIndex use option values, not names, and the picked
                        // text is posted as the new value. initialIndex is -1 when options are
                        // missing or the value is not among them; values [10,20,30] with value
                        // "20" give 1.
                        WheelTextPickDialog(
                            texts = item.option?.items?.map { it.value } ?: emptyList(),
                            datePickDialog = wheelDialogShow,
                            title = item.option?.title ?: "",
                            message = item.option?.subTitle ?: "",
                            initialIndex = item.option?.items?.map { it.value }
                                ?.indexOf(item.value ?: "") ?: -1,
                            unit = item.option?.unit ?: ""
                        ) {
                            // Posts a copy with the new value; settingItems itself is not changed
                            // here.
                            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                .postEvent(SettingEvent::class.java.name, SettingEvent(item.copy(value = it)), 0L)
                        }
                        ListItem(
                            title = item.name ?: "",
                            subtitle = formatValue(item),
                            desc = item.desc,
                            trailingIconRes = R.drawable.base_ic_list_arrow,
                            style = cStyle,
                            enabled = item.enable,
                            trailingText = disabledTips
                        ) {
                            wheelDialogShow.value = true
                        }
                    }

                    "dialog_multi_option",
                    "dialog_single_option",
                    "dialog_device_name",
                    "item_dialog_edit",
                    "dialog_time",
                    -> {
                        // These types share one row. A tap posts a SettingPageDialogEvent, and
                        // ShowDialogContent picks the dialog by type. dialog_wheel_option is not
                        // in this group because it keeps its dialog locally.
                        ShowDialogDefault(item, cStyle, networkToast)
                    }

                    "webview" -> {
                        ListItem(
                            title = item.name ?: "",
                            subtitle = formatValue(item),
                            trailingIconRes = R.drawable.base_ic_list_arrow,
                            style = cStyle,
                            enabled = item.enable,
                            trailingText = disabledTips,
                        ) {
                            // With nav null a tap does nothing; otherwise nav is opened as the
                            // URL, titled with the item name.
                            item.nav?.let {
                                RouteNavigator.openWebView(url = it, title = item.name ?: "")
                            }
                        }
                    }

                    "category" -> {
                        // Category header: title only, no click.
                        ListItem(title = item.name ?: "", style = cStyle)
                    }

                    "time_range_select_single" -> {
                        // Missing start or end times default to 0. The chosen range goes back in
                        // seconds from the start of the day: 07:30 to 22:15 posts startTime 27000
                        // and endTime 80100.
                        TimeRangePickListItem(
                            title = item.name ?: "",
                            timeRange = toTimeRange(
                                item.startTime?.toInt() ?: 0,
                                item.endTime?.toInt() ?: 0
                            ),
                            style = cStyle,
                            enabled = item.enable,
                            trailingText = disabledTips
                        ) { timeRange: TimeRange ->
                            val startTime = timeRange.beginHour * 3600 + timeRange.beginMinute * 60
                            val endTime = timeRange.endHour * 3600 + timeRange.endMinute * 60
                            // Only the posted copy carries the new times; settingItems is left
                            // unchanged, unlike time_range_select.
                            val settingItemEvent =
                                SettingEvent(item.copy(startTime = startTime.toLong(), endTime = endTime.toLong()))
                            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                .postEvent(SettingEvent::class.java.name, settingItemEvent, 0L)
                        }
                    }

                    "time_range_select" -> {
                        // Unlike other branches, this one writes the adjusted time back into
                        // settingItems before posting. maxTime passed to the picker is the current
                        // moment.
                        DateRangePick(
                            title = item.name ?: "",
                            pickType = item.pickType ?: "date",
                            startTime = item.startTime ?: 0L,
                            startTimeTitle = item.startTimeTitle
                                ?: stringResource(R.string.common_start_time_hour),
                            endTime = item.endTime ?: 0L,
                            endTimeTitle = item.endTimeTitle
                                ?: stringResource(R.string.common_end_time_hour),
                            dateTitle = item.dateTitle,
                            timeTitle = item.timeTitle,
                            style = cStyle,
                            maxTime = ZonedDateTime.now(),
                        ) { isStart: Boolean, pickTime: Long ->
                            val index = settingItems.indexOf(item)
                            // If the item captured when this row was drawn is no longer found in
                            // the list, the pick is ignored.
                            if (index != -1) {
                                // Begin and end start from the captured item's times, with 0 for
                                // missing ones.
                                var begin = item.startTime ?: 0L
                                var end = item.endTime ?: 0L
                                if (isStart) {
                                    // For list_item_time, a start closer than timeMinDiff before
                                    // the end is pushed back to keep the gap: end 3600,
                                    // timeMinDiff 900, pick 3000 gives begin 2700. A pick after
                                    // the end is taken as is.
                                    if (item.pickType == "list_item_time") {
                                        if (end >= pickTime && end - pickTime < item.timeMinDiff) {
                                            begin = end - item.timeMinDiff
                                        } else {
                                            begin = pickTime
                                        }
                                    } else {
                                        // Other pick types clamp the start to the end: pick 5000
                                        // with end 3600 gives begin 3600.
                                        begin = if (pickTime <= end) {
                                            pickTime
                                        } else {
                                            end
                                        }
                                    }
                                    // Writing into the state list recomposes the page; only the
                                    // start changes, and the end stays as it was.
                                    settingItems[index] =
                                        settingItems[index].copy(startTime = begin)
                                } else {
                                    if (item.pickType == "list_item_time") {
                                        // Mirror of the start rule: begin 3600, timeMinDiff 900,
                                        // pick 4000 gives end 4500. A pick before begin is kept as
                                        // is.
                                        if (pickTime >= begin && pickTime - begin < item.timeMinDiff) {
                                            end = begin + item.timeMinDiff
                                        } else {
                                            end = pickTime
                                        }
                                    } else {
                                        // Other pick types clamp the end to the start: pick 1000
                                        // with begin 3600 gives end 3600.
                                        end = if (pickTime >= begin) {
                                            pickTime
                                        } else {
                                            begin
                                        }
                                    }
                                    settingItems[index] =
                                        settingItems[index].copy(endTime = end)
                                }
                                // Posts the entry read back from the list after the write, plus
                                // the dependency items filtered from the updated list.
                                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                                    .postEvent(
                                        SettingEvent::class.java.name,
                                        SettingEvent(
                                            settingItems[index],
                                            dependencies = item.dependencies?.let { dependencies ->
                                                settingItems.filter { it.key in dependencies }
                                            }),
                                        0L
                                    )
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }
    // The overlays are composed once per page, outside the item loop, so every row shares one
    // dialog and one loading indicator.
    ShowDialogContent(style = style)
    ShowLoadingDialogContent()
}

/**
 * item.value holds the selected option's index as text, not its value: "2" checks the third
 * option. Every option gets its own row followed by a 10dp gap. A tap writes the new index
 * straight into the shared item object, then posts that same object.
 */
@Composable
private fun PageOptionContent(
    item: SettingItem,
    cStyle: ListItemStyle,
    networkToast: String?,
) {
    item.option?.items?.let { list ->
        val currentValueIndex = item.value?.toIntOrNull() ?: -1
        list.forEachIndexed { index, optionItem ->
            val trailingIconRes = if (currentValueIndex == index) {
                R.drawable.base_ic_checked
            } else null
            ListItem(
                title = optionItem.name,
                desc = optionItem.desc,
                style = cStyle,
                trailingIconRes = trailingIconRes,
                checked = currentValueIndex == index,
                enabled = item.enable,
                trailingText = networkToast ?: item.disableToast,
            ) {
                item.value = index.toString()
                // currentValueIndex was captured when the row was drawn, so the log shows the
                // previous selection, not the new one.
                AppLog.logInfoLazy {
                    "Page options selected： $currentValueIndex "
                }
                val settingItemEvent = SettingEvent(item, item.type)
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(SettingEvent::class.java.name, settingItemEvent, 0L)
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Right-hand area of a router row: an optional red dot, the formatted value and an arrow, aligned
 * to the end and centered vertically.
 */
@Composable
private fun ColumnScope.RouterAreaContent(
    cStyle: ListItemStyle,
    item: SettingItem,
) {
    // cStyle.visible carries item.singleLine. This is ColumnScope's weight, so 1 - leftWeight is a
    // vertical share: leftWeight 0.4 gives 0.6. Otherwise no weight is applied.
    val rowModifier = if (!cStyle.visible && cStyle.leftWeight != null) {
        Modifier
            .weight(1 - cStyle.leftWeight!!)
            .width(IntrinsicSize.Max)
    } else {
        Modifier.width(IntrinsicSize.Max)
    }
    Row(
        modifier = rowModifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The red dot comes before the value text: 8dp in the theme's onError color, with a 7dp
        // gap.
        if (item.redDot) {
            val onErrorColor = MaterialTheme.colorScheme.onError
            val redDotSize = 8.dp
            Badge(onErrorColor, redDotSize)
            Spacer(modifier = Modifier.width(7.dp))
        }
        val content = formatValue(item)
        // A blank formatted value draws no text, leaving only the dot and the arrow.
        if (content.isNotBlank()) {
            // The text takes the width left in the row and is cut with an ellipsis after
            // rightTextMaxLines.
            Text(
                text = content,
                modifier = Modifier.weight(1f),
                color = cStyle.trailingColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = cStyle.rightTextMaxLines,
                style = cStyle.rightTextStyle
            )
        }
        Image(fallbackResId = R.drawable.base_ic_list_arrow)
    }
}

/**
 * Builds the route bundle like the detail branch: the item's routeExtras, written in place, or a
 * new Bundle, merged with the page bundle. The item's ota value is added under ota_info, and
 * navigation starts from the top activity. routeType activity uses navigateWithOptions and
 * requires a non-null routePath. Any other routeType goes through navigateToCommonBase. Both paths
 * pass request code 153.
 */
private fun RouterClickAction(item: SettingItem, bundle: Bundle?) {
    (item.routeExtras ?: Bundle()).apply {
        if (bundle != null) {
            putAll(bundle)
        }
        putParcelable("ota_info", item.ota)
        if (item.routeType == "activity") {
            RouteNavigator.navigateWithOptions(
                ActivityUtils.getTopActivity(),
                item.routePath!!,
                this,
                requestCode = 153,
            )
        } else {
            RouteNavigator.navigateToCommonBase(
                context = ActivityUtils.getTopActivity(),
                path = item.routePath,
                bundle = this,
                requestCode = 153,
            )
        }
    }
}


/**
 * Row shared by the dialog types. Its tap only announces the item through a SettingPageDialogEvent
 * with the flag true, and ShowDialogContent reacts. Trailing text prefers the offline text over
 * the item's disableToast.
 */
@Composable
private fun ShowDialogDefault(
    item: SettingItem,
    style: ListItemStyle,
    networkToast: String?,
) {
    ListItem(
        title = item.name ?: "",
        subtitle = formatValue(item),
        desc = item.desc,
        trailingIconRes = R.drawable.base_ic_list_arrow,
        style = style,
        enabled = item.enable,
        trailingText = networkToast ?: item.disableToast,
    ) {
        val data = SettingPageDialogEvent(true, item)
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(SettingPageDialogEvent::class.java.name, data, 0L)
    }
}

/**
 * Keeps one show flag and the item named by the latest dialog event; the flag is set by observed
 * events and cleared by confirm or cancel handlers. The dialog is chosen by the item's type, and
 * item_dialog_tips also matches through dialog.type, which lets buttons with a tips dialog open
 * here. Most confirms hide the dialog, then post a SettingEvent with a copied item.
 */
@Composable
private fun ShowDialogContent(style: ListItemStyle) {
    val show = remember { mutableStateOf(false) }
    val currentSettingItem = remember {
        mutableStateOf<SettingItem?>(null)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        launch(Dispatchers.Main.immediate) {
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                // Registered once when the lifecycle reaches STARTED. Each event sets visibility
                // from its flag.
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent(
                        SettingPageDialogEvent::class.java.name,
                        false
                    ) { event: SettingPageDialogEvent ->
                        AppLog.logInfo("event.bottomDialog == ${event.bottomDialog}")
                        show.value = event.bottomDialog
                        // The item is replaced only when the event carries one, so an event with a
                        // null item reopens the previous item. The log prints the previous key,
                        // read before assignment.
                        event.currentSettingItem?.let { newItem ->
                            AppLog.logInfo("currentSettingItem == ${currentSettingItem.value?.key}")
                            currentSettingItem.value = newItem
                        }
                    }
            }
        }
    }

    // Nothing is drawn until a true flag and an item have both arrived.
    if (show.value && currentSettingItem.value != null) {
        val settingItem = currentSettingItem.value!!
        // Option names in option order, used as the visible rows of the list dialogs.
        val optionsData =
            settingItem.option?.items?.map { it.name } ?: emptyList()

        // The remembered text lives inside the show check, so it is dropped when the dialog closes
        // and re-read from the item the next time it opens. The same 30 feeds the label and
        // maxLength.
        if (currentSettingItem.value?.type == "dialog_device_name") {
            val editValue = remember {
                mutableStateOf(currentSettingItem.value!!.value ?: "")
            }
            EditDialog(
                dialogState = show,
                text = editValue.value,
                title = stringResource(R.string.device_name),
                label = stringResource(id = R.string.input_length_max_tips, 30),
                maxLength = 30,
                onConfirm = { newValue ->
                    show.value = false
                    editValue.value = newValue
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .postEvent(
                            SettingEvent::class.java.name,
                            SettingEvent(currentSettingItem.value?.copy(value = editValue.value)),
                            0L
                        )
                }
            )
        } else if (currentSettingItem.value?.type == "item_dialog_tips" ||
            currentSettingItem.value?.dialog?.type == "item_dialog_tips") {
            // A blank title or subtitle becomes null, and missing button texts fall back to
            // localized cancel and confirm. Confirm posts the item itself, not a copy, with its
            // type and showLoading flag.
            TipsDialog(
                dialogState = show,
                title = currentSettingItem.value?.dialog?.title?.let {
                    if (it.isBlank()) null
                    else it
                },
                subtitle = currentSettingItem.value?.dialog?.subTitle?.let {
                    if (it.isBlank()) null
                    else it
                },
                textColor = MaterialTheme.colorScheme.primary,
                content = currentSettingItem.value?.dialog?.content ?: "",
                cancelText = currentSettingItem.value?.dialog?.leftText ?: stringResource(com.mibetro.hiigge.intl.R.string.cancel),
                confirmText = currentSettingItem.value?.dialog?.rightText ?: stringResource(com.mibetro.hiigge.intl.R.string.confirm),
                confirmListener = {
                    show.value = false
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .postEvent(
                            SettingEvent::class.java.name,
                            SettingEvent(
                                currentSettingItem.value,
                                currentSettingItem.value?.type,
                                showLoading = currentSettingItem.value?.showLoading == true
                            ),
                            0L
                        )
                }
            )
        } else if (currentSettingItem.value?.type == "dialog_single_option") {
            // The list shows option names, but selectIndex matches by option value. The chosen
            // index maps back to that option's value, and an out-of-range index posts a null
            // value.
            singleChooseListDialog(show = show,
                height = currentSettingItem.value?.dialogHeight,
                title = currentSettingItem.value?.option?.title,
                isShowCancel = true,
                contentList = optionsData,
                desList = settingItem.option?.items?.map { it.desc },
                selectIndex = settingItem.option?.items?.indexOfFirst {
                    it.value == settingItem.value
                } ?: -1,
                itemColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
                onCancel = {
                    show.value = false
                }) { index ->
                show.value = false
                val option = settingItem.option?.items?.getOrNull(index)
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(
                        SettingEvent::class.java.name,
                        SettingEvent(settingItem.copy(value = option?.value)),
                        0L
                    )
            }
        } else if (currentSettingItem.value?.type == "dialog_multi_option") {
            // Here value is a comma-separated list of option indexes: "0,2" preselects the first
            // and third. Unparsable parts become -1. Confirm posts the results joined by commas.
            val currentSelected = settingItem.value?.split(",")
            AppLog.logInfoLazy { "ITEM_DIALOG_MULTI_OPTION ${currentSelected}" }
            // With a null value the dialog is not drawn. An empty string splits into one blank
            // part, so the dialog still opens, with -1 as its only selection.
            if (!currentSelected.isNullOrEmpty()) {
                val currentSelectedIndexes = currentSelected.map { value ->
                    value.toIntOrNull() ?: -1
                }
                val selectedList = currentSelectedIndexes.toMutableStateList()
                multiChooseListDialog(
                    show = show,
                    height = currentSettingItem.value?.dialogHeight,
                    style = style,
                    title = currentSettingItem.value?.option?.title,
                    contentList = optionsData,
                    selectList = selectedList,
                    onCancel = {
                        show.value = false
                    },
                    onConfirm = { results ->
                        show.value = false
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(
                                SettingEvent::class.java.name,
                                SettingEvent(
                                    currentSettingItem.value?.copy(
                                        value = results.joinToString(
                                            separator = ","
                                        )
                                    )
                                ),
                                0L
                            )
                    }
                )
            }
        } else if (currentSettingItem.value?.type == "dialog_time") {
            // value is seconds since midnight: 3725 gives 01:02:05 on today's date in the default
            // zone. A null or non-numeric value opens at the current time.
            val selectedDateTime =
                currentSettingItem.value!!.value?.let { timeString ->
                    val timeInInt = timeString.toIntOrNull()
                    timeInInt?.let {
                        ZonedDateTime.now()
                            .withHour(timeInInt / 3600)
                            .withMinute((timeInInt / 60) % 60)
                            .withSecond(timeInInt % 60)
                    }
                }
                    ?: ZonedDateTime.now()

            WheelTimePickDialog(
                timerPickDialog = show,
                time = selectedDateTime,
                title = currentSettingItem.value!!.name,
                height = currentSettingItem.value?.dialogHeight
            ) { pickTime ->
                show.value = false
                // The picked time goes back as seconds since midnight: 07:30:00 posts "27000".
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .postEvent(
                        SettingEvent::class.java.name,
                        SettingEvent(
                            settingItem.copy(
                                value = (pickTime.hour * 3600 + pickTime.minute * 60 + pickTime.second).toString()
                            )
                        ),
                        0L
                    )
            }
        } else if (currentSettingItem.value?.type == "item_dialog_edit") {
            // Opens with the item's current value. The hint falls back to a localized placeholder
            // when dialog.content is null, and confirm posts the entered text as the new value.
            EditDialog(dialogState = show,
                iconRes = currentSettingItem.value?.dialogHeight,
                text = currentSettingItem.value?.value ?: "",
                title = currentSettingItem.value?.dialog?.title,
                label = currentSettingItem.value?.dialog?.subTitle,
                hint = currentSettingItem.value?.dialog?.content ?: stringResource(R.string.input_not_yet),
                onConfirm = { newValue ->
                    show.value = false
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .postEvent(
                            SettingEvent::class.java.name,
                            SettingEvent(settingItem.copy(value = newValue)),
                            0L
                        )
                })
        }
    }
}

/**
 * Shows a loading dialog while the last observed SettingPageLoadingEvent had loadingDialog true.
 * The flag starts false, and only those events change it.
 */
@Composable
private fun ShowLoadingDialogContent() {
    val show = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        launch(Dispatchers.Main.immediate) {
            lifecycle.whenStateAtLeast(Lifecycle.State.STARTED) {
                ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                    .observeEvent(
                        SettingPageLoadingEvent::class.java.name,
                        false
                    ) { event: SettingPageLoadingEvent ->
                        show.value = event.loadingDialog
                    }
            }
        }
    }
    if (show.value) {
        LoadingDialog(title = stringResource(R.string.common_loading))
    }
}

/**
 * Returns the text shown beside an item. A null or blank value always gives valueEmpty, before any
 * formatter runs. After that, a valueFormat function takes precedence over the type-based rules
 * below.
 */
fun formatValue(item: SettingItem): String {
    return if (item.value.isNullOrBlank()) {
        item.valueEmpty
    } else {
        if (item.valueFormat != null) {
            item.valueFormat!!.invoke(item)
        } else {
            when (item.type) {
                "dialog_single_option" -> {
                    // Shows the name of the option whose value equals the item's value; no match
                    // shows valueEmpty.
                    val contentStr =
                        item.option?.items?.firstOrNull { it.value == item.value }?.name
                    contentStr ?: item.valueEmpty
                }

                "dialog_multi_option" -> {
                    val currentSelected = item.value?.split(",") ?: emptyList()
                    if (currentSelected.isNotEmpty()) {
                        // When allSelectText is set and the number of parts equals the option
                        // count, that text stands for everything: 3 options and value "0,1,2" show
                        // allSelectText. Only the counts are compared.
                        if (item.allSelectText != null && item.option?.items?.let { currentSelected.size == it.size } == true) {
                            // All Selected
                            item.allSelectText ?: item.valueEmpty
                        } else {
                            // Otherwise each index maps to its option's name, and unknown indexes
                            // map to valueEmpty. The names are joined with spaces: options [A,B,C]
                            // and "0,2" give "A C".
                            val selectedValues = currentSelected.map { value ->
                                item.option?.items?.let {
                                    it.getOrNull(value.toIntOrNull() ?: -1)?.name ?: item.valueEmpty
                                } ?: item.valueEmpty
                            }
                            val result =
                                selectedValues.joinToString(" ") { it }
                            result
                        }
                    } else {
                        item.value!!
                    }
                }

                "dialog_time" -> {
                    // Numeric values are passed to CalendarDateUtils.formatDuration; non-numeric
                    // text is shown raw.
                    item.value?.toIntOrNull()?.let {
                        CalendarDateUtils.formatDuration(it)
                    } ?: item.value ?: item.valueEmpty
                }

                else -> {
                    // Other types show the raw value. The non-null assertion holds because null
                    // and blank values returned earlier.
                    item.value!!
                }
            }
        }
    }
}
