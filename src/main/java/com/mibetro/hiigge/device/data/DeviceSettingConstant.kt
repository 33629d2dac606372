/*
 * Builds the SettingItem rows of a device settings list from string resource ids. Each factory
 * resolves its title through StringUtils.getString, then fixes a type tag, colors, padding and a
 * key, nav or route target. The feedback, pet relation, pet food, share and OTA rows all delegate
 * to getRouteSetting with a fixed path and route type. The object holds no mutable state, so the
 * factories can be called in any order, and each call returns a new item.
 */
package com.mibetro.hiigge.device.data

import android.os.Bundle
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.Padding
import com.mibetro.hiigge.base.data.model.SettingItem
import com.blankj.utilcode.util.StringUtils

/**
 * The SETTING_ strings are passed as key and become key on the items. Code matching on these
 * strings breaks if a value is renamed, and two constants sharing one string would bind to the
 * same value.
 */
object DeviceSettingConstant {
    /**
     * Of these keys, only SETTING_FEEDBACK, SETTING_RELATE_PET, SETTING_PET_FOOD,
     * SETTING_DEVICE_SHARE, SETTING_DEVICE_OTA and SETTING_DEVICE_NAME are set by factories here.
     * SETTING_DEVICE_DETAIL holds "setting_device_info_detail", so code matching on the string
     * must use that value, not the constant's name.
     */
    const val SETTING_DELETE_DEVICE = "setting_delete_device"
    const val SETTING_DELETE_DEVICE_FAILED = "setting_delete_device_failed"
    const val SETTING_DELETE_DEVICE_FORCE = "setting_delete_device_force"
    const val SETTING_FEEDBACK = "setting_feedback"
    const val SETTING_MOVE_DEVICE = "setting_move_device"
    const val SETTING_HELP = "setting_help"
    const val SETTING_RELATE_PET = "setting_relate_pet"
    const val SETTING_NOTIFICATION = "setting_notification"
    const val SETTING_DND_MODE = "setting_dnd_mode"
    const val SETTING_DND_MODE_DURATION = "setting_dnd_mode_duration"
    const val SETTING_THIRD_PARTY = "setting_third_party"
    const val SETTING_SETUP_GUIDE = "setting_setup_guide"
    const val SETTING_PET_FOOD = "setting_pet_food"
    const val SETTING_DEVICE_INFO = "setting_device_info"
    const val SETTING_DEVICE_DETAIL = "setting_device_info_detail"
    const val SETTING_DEVICE_NAME = "setting_device_name"
    const val SETTING_DEVICE_MODEL = "setting_device_model"
    const val SETTING_DEVICE_SN = "setting_device_sn"
    const val SETTING_DEVICE_ID = "setting_device_id"
    const val SETTING_DEVICE_FIRMWARE_VERSION = "setting_device_firmware_version"
    const val SETTING_DEVICE_WIFI_SSID = "setting_device_wifi_ssid"
    const val SETTING_DEVICE_IP = "setting_device_ip"
    const val SETTING_DEVICE_WIFI_MAC = "setting_device_wifi_mac"
    const val SETTING_DEVICE_BLE_MAC = "setting_device_ble_mac"
    const val SETTING_DEVICE_OTA = "setting_device_ota"
    const val SETTING_TIME_ZONE = "setting_time_zone"
    const val SETTING_DEVICE_SHARE = "setting_device_share"

    /**
     * Unlike the keys above, this constant has no SETTING_ prefix, and no factory in this object
     * sets it on an item.
     */
    const val PET_COLOR_CONFIG = "pet_color_config"

    /**
     * Category headers get no key, nav or route. The colors are ARGB hex: "#00000000" is a fully
     * transparent background, and "#99000000" is black text at alpha 0x99 = 153/255, about 60%.
     * The text is set at 13 instead of the default size.
     */
    fun getCategorySetting(titleId: Int, paddingValues: Padding = Padding(16, 22, 16, 14)): SettingItem {
        return SettingItem(
            name = StringUtils.getString(titleId),
            type = "category",
            paddingValues = paddingValues,
            containerColor = "#00000000",
            contentColor = "#99000000",
            fontSize = 13
        )
    }

    /**
     * The webview and detail items carry a nav string instead of a key. The router
     * items instead carry route, routeType and bundle.
     */
    fun getWebViewSetting(
        titleId: Int,
        nav: String,
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // "#D9000000" is black at alpha 0xD9 = 217/255, about 85%, the text color shared by every
        // non-category row here. The icon argument is stored in the item's radius field, as in the
        // other factories.
        return SettingItem(
            name = StringUtils.getString(titleId),
            type = "webview",
            paddingValues = paddingValues,
            containerColor = "#FFFFFFFF",
            contentColor = "#D9000000",
            nav = nav,
            radius = icon,
            radiusType = radiusType
        )
    }

    /**
     * The title comes from R.string.app_profile_help, not from a feedback string, so changing that
     * resource also changes this row's label. The row is always visible and opens as a fragment.
     */
    fun getFeedbackSetting(
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        return getRouteSetting(
            true,
            R.string.app_profile_help,
            SETTING_FEEDBACK,
            "/app/feedback",
            "fragment",
            icon = icon,
            radiusType = radiusType,
            paddingValues = paddingValues
        )
    }

    /**
     * The initial value is always "0", whatever ischeck is. ischeck only sets showLoading. A null
     * hintId leaves disableToast null; otherwise the hint is resolved to text. leftWeight 0.8
     * gives the label side more room than the 0.66 used by the route and name rows.
     */
    fun getSwitcherSetting(
        visible: Boolean = true,
        titleId: Int,
        subTitleId: Int,
        key: String,
        paddingValues: Padding = Padding(16, 14, 16, 14),
        icon: Int = 0,
        radiusType: String = "all",
        hintId: Int? = null,
        ischeck: Boolean = true
    ): SettingItem {
        // "#ffFFFFFF" and "#FFFFFFFF" both spell opaque white in ARGB hex. Only the letter case
        // differs.
        return SettingItem(
            type = "switch",
            visibility = visible,
            name = StringUtils.getString(titleId),
            desc = StringUtils.getString(subTitleId),
            value = "0",
            paddingValues = paddingValues,
            disableToast = if (hintId == null) null else StringUtils.getString(hintId),
            showLoading = ischeck,
            leftWeight = 0.8f,
            containerColor = "#ffFFFFFF",
            contentColor = "#D9000000",
            key = key,
            radius = icon,
            radiusType = radiusType
        )
    }

    /**
     * The row is matched through the fixed SETTING_DEVICE_NAME key and the "dialog_device_name"
     * type. It has no route or nav. rightTextMaxLines = 2 lets a long name wrap to a second line
     * instead of keeping it on one.
     */
    fun getDeviceNameSetting(
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        return SettingItem(
            type = "dialog_device_name",
            name = StringUtils.getString(R.string.device_name),
            leftWeight = 0.66f,
            rightTextMaxLines = 2,
            key = SETTING_DEVICE_NAME,
            containerColor = "#FFFFFFFF",
            contentColor = "#D9000000",
            radius = icon,
            radiusType = radiusType,
            paddingValues = paddingValues
        )
    }

    fun getPetRelationSetting(
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // The pet relation row is visible and opens "/app/bind/pet" as a fragment.
        return getRouteSetting(
            true,
            R.string.relate_pet,
            SETTING_RELATE_PET,
            "/app/bind/pet",
            "fragment",
            icon = icon,
            radiusType = radiusType,
            paddingValues = paddingValues
        )
    }

    fun getPetFoodSetting(
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // The pet food and OTA rows are the only route rows here that pass "activity" as the route
        // type.
        return getRouteSetting(
            true,
            R.string.pet_food_brand,
            SETTING_PET_FOOD,
            "/app/pet/choose_food_brand",
            "activity",
            icon = icon,
            radiusType = radiusType,
            paddingValues = paddingValues
        )
    }

    fun getDeviceShareSetting(
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // The share row is the only factory here that passes visible = false, so the item starts
        // hidden until something sets its visibility.
        return getRouteSetting(
            false,
            R.string.device_share_title,
            SETTING_DEVICE_SHARE,
            "/app/device/share",
            "fragment",
            icon = icon,
            radiusType = radiusType,
            paddingValues = paddingValues
        )
    }

    fun getDeviceOTASetting(
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // The OTA path sits under "/device" rather than "/app", unlike the other route rows in
        // this object.
        return getRouteSetting(
            true,
            R.string.common_firmware_upgrade,
            SETTING_DEVICE_OTA,
            "/device/ota",
            "activity",
            icon = icon,
            radiusType = radiusType,
            paddingValues = paddingValues
        )
    }

    /**
     * Text rows carry only a key, with no nav, route or initial value, so whatever they show must
     * be filled in against that key.
     */
    fun getTextSetting(
        titleId: Int,
        key: String,
        paddingValues: Padding = Padding(16, 19, 16, 19),
        icon: Int = 0,
        radiusType: String = "all"
    ): SettingItem {
        return SettingItem(
            name = StringUtils.getString(titleId),
            type = "text",
            key = key,
            paddingValues = paddingValues,
            containerColor = "#ffFFFFFF",
            contentColor = "#D9000000",
            radius = icon,
            radiusType = radiusType
        )
    }

    fun getDetailSetting(
        titleId: Int,
        nav: String,
        icon: Int = 0,
        radiusType: String = "all",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // This is built field for field like getWebViewSetting; only the type tag "detail" tells
        // the two rows apart.
        return SettingItem(
            name = StringUtils.getString(titleId),
            type = "detail",
            paddingValues = paddingValues,
            containerColor = "#FFFFFFFF",
            contentColor = "#D9000000",
            nav = nav,
            radius = icon,
            radiusType = radiusType
        )
    }

    /**
     * In the shown callers, type is either "fragment" or "activity". bundle is passed through
     * unchanged, and null means nothing is attached. valueEmpty defaults to "", which becomes the
     * item's valueEmpty.
     */
    fun getRouteSetting(
        visible: Boolean = true,
        titleId: Int,
        key: String,
        routePath: String,
        type: String? = "fragment",
        bundle: Bundle? = null,
        icon: Int = 0,
        radiusType: String = "all",
        valueEmpty: String = "",
        paddingValues: Padding = Padding(16, 19, 16, 19)
    ): SettingItem {
        // The type parameter becomes routeType, while the item's own type is always "router".
        // visibility follows the visible argument, so callers such as getDeviceShareSetting can
        // create a row that starts hidden.
        return SettingItem(
            name = StringUtils.getString(titleId),
            type = "router",
            valueEmpty = valueEmpty,
            key = key,
            routePath = routePath,
            routeExtras = bundle,
            routeType = type,
            paddingValues = paddingValues,
            visibility = visible,
            radius = icon,
            radiusType = radiusType,
            containerColor = "#FFFFFFFF",
            contentColor = "#D9000000",
            leftWeight = 0.66f
        )
    }

}
