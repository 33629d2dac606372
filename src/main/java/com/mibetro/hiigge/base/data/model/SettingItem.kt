/*
 * Describes one row of a settings screen with its look, routing, time and dialog options, and
 * moves it between Android components through a hand-written Parcel layout. writeToParcel and
 * CREATOR.createFromParcel walk the same fields in the same order, putting a 0/1 int flag before
 * each nullable non-String value, so the two must change together. fillSettingValue merges a newly
 * built list with items from an earlier list, matched by key. The visibility extension decides
 * whether an item shows by checking its conditions against the values of other items in the same
 * list.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import java.io.Serializable
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import com.mibetro.hiigge.base.utils.AppLog

/**
 * Every field added to this constructor needs a matching write in writeToParcel and a matching
 * read in createFromParcel at the same position. If the two fall out of step, every later read is
 * shifted.
 */
data class SettingItem(
    val actionUrl: String = "",
    val visibility: Boolean = true,
    val name: String? = null,
    val icon: String? = null,
    val action: String = "",
    val detail: SettingDetail? = null,
    val type: String? = null,
    val desc: String? = null,
    var value: String? = "",
    var valueFormat: ((Any) -> String)? = null,
    var valueEmpty: String = "",
    val customAction: Boolean = false,
    val enable: Boolean = true,
    val disableToast: String? = null,
    val showLoading: Boolean = true,
    val condition: List<String>? = null,
    val conditionType: String = "and",
    val option: Option? = null,
    val paddingValues: Padding? = null,
    val imageSize: Size? = null,
    val singleLine: Boolean = true,
    val leftWeight: Float? = null,
    val rightTextMaxLines: Int = Int.MAX_VALUE,
    val nav: String? = null,
    val key: String? = null,
    val containerColor: String? = null,
    val contentColor: String? = null,
    val fontSize: Int? = null,
    val radius: Int? = null,
    val radiusType: String = RADIUS_TYPE_ALL,
    val spaceHeight: Int? = null,
    val spaceWeight: Float? = null,
    val routePath: String? = null,
    val routeType: String? = null,
    val routeExtras: Bundle? = null,
    val hideToolbar: Boolean = false,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val startTimeTitle: String? = null,
    val endTimeTitle: String? = null,
    val timeTitle: String? = null,
    val dateTitle: String? = null,
    val redDot: Boolean = false,
    val ota: OtaInfo? = null,
    val dialog: DialogInfo? = null,
    val workMode: String? = null,
    val pickType: String? = null,
    val dependencies: List<String>? = null,
    val permissionLevel: List<String>? = null,
    val allSelectText: String? = null,
    val timeMinDiff: Int = 0,
    val dialogHeight: Int? = null
) : Parcelable {

    // Returns null when no padding is set. Otherwise each Padding side becomes dp, so a Padding
    // of 16, 8, 16, 8 gives 16.dp start and end and
    // 8.dp top and bottom. Start and end are mirrored in right-to-left layouts.
    val composePaddingValues: PaddingValues?
        get() = this.paddingValues?.let {
            // PaddingValues takes its four arguments in the order start, top, end, bottom.
            PaddingValues(it.start.dp, this.paddingValues.top.dp, it.end.dp, this.paddingValues.bottom.dp)
        }

    // Returns 0, so this object flags no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order. Strings and string lists go in directly, because
    // writeString and writeStringList record null themselves. Booleans become 1 or 0. Each
    // nullable number or nested parcelable gets a presence int first and its value only when
    // present, so a null radius takes one int and a radius of 8 takes two.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionUrl)
        out.writeInt(if (visibility) 1 else 0)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(action)
        // The nested detail is written inline rather than through writeParcelable, so the reader
        // must call the SettingDetail creator right after reading the flag.
        if (detail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            detail.writeToParcel(out, flags)
        }
        out.writeString(type)
        out.writeString(desc)
        out.writeString(value)
        // A formatter that cannot be serialized is written as null, so it comes back null after a
        // round trip, and readers must treat valueFormat as optional.
        out.writeSerializable(serializableOrNull(valueFormat))
        out.writeString(valueEmpty)
        out.writeInt(if (customAction) 1 else 0)
        out.writeInt(if (enable) 1 else 0)
        out.writeString(disableToast)
        out.writeInt(if (showLoading) 1 else 0)
        // A null list is recorded differently from an empty one, and createStringArrayList returns
        // null for it.
        out.writeStringList(condition)
        out.writeString(conditionType)
        if (option == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            option.writeToParcel(out, flags)
        }
        if (paddingValues == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            paddingValues.writeToParcel(out, flags)
        }
        if (imageSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imageSize.writeToParcel(out, flags)
        }
        out.writeInt(if (singleLine) 1 else 0)
        if (leftWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(leftWeight)
        }
        out.writeInt(rightTextMaxLines)
        out.writeString(nav)
        out.writeString(key)
        out.writeString(containerColor)
        out.writeString(contentColor)
        if (fontSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fontSize)
        }
        if (radius == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(radius)
        }
        out.writeString(radiusType)
        if (spaceHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(spaceHeight)
        }
        if (spaceWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(spaceWeight)
        }
        out.writeString(routePath)
        out.writeString(routeType)
        // The Bundle is read back with this class's class loader, which is then used to resolve
        // any custom Parcelable values stored inside it.
        out.writeBundle(routeExtras)
        out.writeInt(if (hideToolbar) 1 else 0)
        if (startTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startTime)
        }
        if (endTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(endTime)
        }
        out.writeString(startTimeTitle)
        out.writeString(endTimeTitle)
        out.writeString(timeTitle)
        out.writeString(dateTitle)
        out.writeInt(if (redDot) 1 else 0)
        if (ota == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ota.writeToParcel(out, flags)
        }
        if (dialog == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dialog.writeToParcel(out, flags)
        }
        out.writeString(workMode)
        out.writeString(pickType)
        out.writeStringList(dependencies)
        out.writeStringList(permissionLevel)
        out.writeString(allSelectText)
        out.writeInt(timeMinDiff)
        if (dialogHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dialogHeight)
        }
    }

    companion object {
        const val ITEM = "item"
        const val ITEM_TEXT = "text"
        const val ITEM_SWITCH = "switch"
        const val ITEM_CATEGORY = "category"
        const val ITEM_BUTTON = "button"
        const val ITEM_BUTTON_PRIMARY = "button_primary"
        const val ITEM_BUTTON_ROW_VARIANT = "button_row_variant"
        const val ITEM_DIVIDER = "divider"
        const val ITEM_DETAIL = "detail"
        const val ITEM_COPY = "copy"
        const val ITEM_ROUTER = "router"
        const val ITEM_SPACE = "space"
        const val ITEM_TIPS = "tips"
        const val ITEM_IMAGE = "image"
        const val ITEM_WEB_VIEW = "webview"
        const val ITEM_DIALOG_EDIT = "item_dialog_edit"
        const val ITEM_DIALOG_TIPS = "item_dialog_tips"
        const val ITEM_DIALOG_SINGLE_OPTION = "dialog_single_option"
        const val ITEM_DIALOG_TIME = "dialog_time"
        const val ITEM_DIALOG_MULTI_OPTION = "dialog_multi_option"
        const val ITEM_DIALOG_WHEEL_OPTION = "dialog_wheel_option"
        const val ITEM_PAGE_OPTION = "page_option"
        const val ITEM_DIALOG_DEVICE_NAME = "dialog_device_name"
        const val ITEM_TIME_RANGE_SELECT = "time_range_select"
        const val ITEM_TIME_RANGE_SELECT_SINGLE = "time_range_select_single"
        /**
         * RADIUS_TYPE_ALL is the value radiusType takes when the constructor is given none.
         */
        const val RADIUS_TYPE_ALL = "all"
        const val RADIUS_TYPE_BOTTOM = "bottom"
        const val RADIUS_TYPE_TOP = "top"
        const val RADIUS_TYPE_TOP_AUTO = "top_auto"
        const val ROUTE_TYPE_FRAGMENT = "fragment"
        const val ROUTE_TYPE_ACTIVITY = "activity"

        @JvmField
        val CREATOR: Parcelable.Creator<SettingItem> = object : Parcelable.Creator<SettingItem> {
            // Reads fields in exactly the order writeToParcel wrote them. The !! reads belong to
            // the five non-null String fields, which writeToParcel never writes as null. Each
            // flagged field reads its int first and its value only after that.
            override fun createFromParcel(parcel: Parcel): SettingItem {
                return SettingItem(
                    actionUrl = parcel.readString()!!,
                    visibility = parcel.readInt() != 0,
                    name = parcel.readString(),
                    icon = parcel.readString(),
                    action = parcel.readString()!!,
                    detail = if (parcel.readInt() == 0) null else parcelableCreator<SettingDetail>().createFromParcel(parcel),
                    type = parcel.readString(),
                    desc = parcel.readString(),
                    value = parcel.readString(),
                    valueFormat = parcel.readSerializable() as ((Any) -> String)?,
                    valueEmpty = parcel.readString()!!,
                    customAction = parcel.readInt() != 0,
                    enable = parcel.readInt() != 0,
                    disableToast = parcel.readString(),
                    showLoading = parcel.readInt() != 0,
                    condition = parcel.createStringArrayList(),
                    conditionType = parcel.readString()!!,
                    option = if (parcel.readInt() == 0) null else Option.CREATOR.createFromParcel(parcel),
                    paddingValues = if (parcel.readInt() == 0) null else Padding.CREATOR.createFromParcel(parcel),
                    imageSize = if (parcel.readInt() == 0) null else parcelableCreator<Size>().createFromParcel(parcel),
                    singleLine = parcel.readInt() != 0,
                    leftWeight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    rightTextMaxLines = parcel.readInt(),
                    nav = parcel.readString(),
                    key = parcel.readString(),
                    containerColor = parcel.readString(),
                    contentColor = parcel.readString(),
                    fontSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                    radius = if (parcel.readInt() == 0) null else parcel.readInt(),
                    radiusType = parcel.readString()!!,
                    spaceHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                    spaceWeight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    routePath = parcel.readString(),
                    routeType = parcel.readString(),
                    routeExtras = parcel.readBundle(SettingItem::class.java.classLoader),
                    hideToolbar = parcel.readInt() != 0,
                    startTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    endTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    startTimeTitle = parcel.readString(),
                    endTimeTitle = parcel.readString(),
                    timeTitle = parcel.readString(),
                    dateTitle = parcel.readString(),
                    redDot = parcel.readInt() != 0,
                    ota = if (parcel.readInt() == 0) null else OtaInfo.CREATOR.createFromParcel(parcel),
                    dialog = if (parcel.readInt() == 0) null else DialogInfo.CREATOR.createFromParcel(parcel),
                    workMode = parcel.readString(),
                    pickType = parcel.readString(),
                    dependencies = parcel.createStringArrayList(),
                    permissionLevel = parcel.createStringArrayList(),
                    allSelectText = parcel.readString(),
                    timeMinDiff = parcel.readInt(),
                    dialogHeight = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SettingItem?> = arrayOfNulls(size)
        }
    }
}

// Returns the formatter only when it can be serialized whole; otherwise null is written.
private fun serializableOrNull(format: ((Any) -> String)?): Serializable? {
    // A formatter that is not declared Serializable returns null at once.
    val candidate = format as? Serializable ?: return null
    // A trial write to a throwaway byte stream catches objects that implement Serializable but
    // capture something that doesn't. A formatter that passes is serialized a second time by
    // writeSerializable.
    return candidate.takeIf {
        runCatching { ObjectOutputStream(ByteArrayOutputStream()).use { out -> out.writeObject(it) } }.isSuccess
    }
}

/**
 * Builds a new list the same size as the receiver and leaves the receiver unchanged. For each
 * item, customItem, when given, supplies the entry first. If preItems then holds an item with the
 * same key, that match decides the entry instead, and the base is the receiver's original item,
 * not the customItem result.
 */
fun List<SettingItem>.fillSettingValue(
    preItems: Map<String, SettingItem>? = null,
    customItem: ((SettingItem) -> SettingItem)? = null
): List<SettingItem> {
    val settingItems = this.toMutableList()
    this.forEachIndexed { index, settingItem ->
        customItem?.also {
            settingItems[index] = it(settingItem)
        }

        settingItem.apply {
            preItems?.also {
                // Looks up the item by its key. Items with no match keep whatever the first step
                // put at this index.
                val same = it[key]
                same?.also { sameItem ->
                    //旧Item有详情时 按key沿用旧的子项 否则直接用旧Item替换
                    if (sameItem.detail != null) {
                        // Maps each old child's key to that child. When keys repeat, the last
                        // child wins, and children with a null key share the null entry. Example:
                        // new children keyed a, b, c and old children keyed b, d give a, the old
                        // b, c. The old d is dropped, and the order follows the new list.
                        val oMap = sameItem.detail?.items?.associateBy { it.key }
                        // If the new item has no detail, the copy keeps detail null. If it has a
                        // detail without items, items stay null.
                        val sItems = detail?.items?.toMutableList()
                        sItems?.forEachIndexed { valueIndex, valueItem ->
                            oMap?.get(valueItem.key)?.also {
                                sItems[valueIndex] = it
                            }
                        }
                        // copy keeps every other field of the new item, so only the children come
                        // from the old list.
                        settingItems[index] = copy(detail = detail?.copy(items = sItems))
                    } else {
                        AppLog.logInfoLazy { "settingItems $key $sameItem" }
                        // Without an old detail, the whole old item is kept, including its value,
                        // type and layout fields.
                        settingItems[index] = sameItem
                    }

                }
            }
        }
    }
    return settingItems
}



/**
 * Returns the visibility field when condition is null or empty. Otherwise each condition reads
 * "index,expected": the value of the item at that index in listItem is turned into a string and
 * compared with expected. Under "and" all conditions must match; under "or" one is enough.
 * Example: conditions 0,1 and 2,on against values "1" and "off" give false for and, true for or.
 */
fun SettingItem.visibility(listItem:List<SettingItem>) : Boolean {
    return condition?.let { conditions ->
        if (conditions.isEmpty())
            return visibility
        // The flag starts true for "and" and false for anything else. Any other conditionType
        // starts false and then takes the and branch, which can only keep or clear the flag, so
        // the result is false.
        var isVisible = conditionType == "and"
        conditions.forEach {
            // Only the first two comma parts count. An entry without a comma makes the whole
            // result false at once, whatever conditionType is.
            val cArr = it.split(",")
            val index = cArr.getOrNull(0)
            val showValue = cArr.getOrNull(1)
            if (index == null || showValue == null) {
                return@let false
            }
            if (conditionType == "or") {
                if (isVisible) {
                    isVisible = true
                } else {
                    // A non-numeric or out-of-range index, or a null value, gives the string
                    // "null", so an expected value of null matches any of those cases.
                    if ((listItem.getOrNull(index.toIntOrNull() ?: -1)?.value).toString() == showValue) {
                        isVisible = true
                    }
                }
            } else {
                // Once a condition fails, later entries are still split but no longer compared.
                if (isVisible) {
                    if ((listItem.getOrNull(index.toIntOrNull() ?: -1)?.value).toString() == showValue) {
                        isVisible = true
                    } else {
                        isVisible = false
                    }
                }
            }
        }
        return@let isVisible
    } ?: visibility
}
