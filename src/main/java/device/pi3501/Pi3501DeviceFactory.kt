/*
 * Builds the full model for one device type, returned as a DeviceTypeInfo: its identity codes, its
 * Wi-Fi bind flow and its settings screen. A caller passes any BaseDeviceModel and an optional
 * DeviceConfig. The model is converted with toDeviceTypeInfo, and its fields are then overwritten
 * in place. DeviceConfig supplies only URLs: the Wi-Fi help link and the two guide pages. Labels
 * built here are resolved through StringUtils.getString during the call, so the result holds fixed
 * text in the language current at that moment. MinuteLabel is attached as the valueFormat of the
 * wait-time item and renders its value with a minute suffix.
 */
package device.pi3501

import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.data.model.DialogInfo
import com.mibetro.hiigge.base.data.model.Option
import com.mibetro.hiigge.base.data.model.OptionItem
import com.mibetro.hiigge.base.data.model.Padding
import com.mibetro.hiigge.base.data.model.SettingDetail
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.device.data.DeviceSettingConstant
import com.mibetro.hiigge.device.data.model.DeviceBindInfo
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.mibetro.hiigge.pi3501.R
import com.blankj.utilcode.util.StringUtils

/**
 * A singleton with no fields of its own. Each createDeviceTypeInfo call builds a fresh
 * DeviceBindInfo and a fresh mutable settings list, so adding, removing or reordering entries in
 * one returned list does not change what later calls return. MinuteLabel.instance is one object
 * reused by every list this factory produces.
 */
object Pi3501DeviceFactory {
    /**
     * When baseDeviceModel is omitted, a new empty DeviceTypeInfo is created for that call and
     * converted. When one is passed, whatever toDeviceTypeInfo carries over survives, except the
     * properties the apply block assigns. Those are always overwritten, whatever the input held,
     * and the codes 78 and 6 are written as-is each time. A null config is allowed:
     * wifiChooseHelpUrl then becomes null, and the elvis operators hand both guide entries an
     * empty string instead of null. Example: config = null gives a null help URL and empty strings
     * for the user guide and the clean guide.
     */
    fun createDeviceTypeInfo(baseDeviceModel: BaseDeviceModel = DeviceTypeInfo(), config: DeviceConfig?): DeviceTypeInfo {
        return baseDeviceModel.toDeviceTypeInfo().apply {
            name = StringUtils.getString(R.string.pi3501_name)
            type = 78
            bindPath = "/device/bind/wifi/start"
            category = 6

            icon = R.drawable.ic_device
            bindConfig = DeviceBindInfo(
                    scanPrefix = "Hiigge-water dispenser-",
                    deviceAddDescriptionId = R.string.device_add_description_pi3501,
                    deviceAddImageId = R.drawable.ic_device_add_pi3501,
                    bindScanImageId = R.drawable.ic_device,
                    bindStartImageId = R.raw.pi3501_reset,
                    cgiHost = "192.168.43.1:8088",
                    resetDialogHintId = com.mibetro.hiigge.dispenser.R.string.reset_dialog_hint,
                    resetDialogImageId = R.raw.pi3501_reset,
                    apManualHintImageId = R.drawable.ap_manual_connect,
                    title1 = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.bind_title_1),
                    subTitle1 = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.bind_subtitle_1),
                    title2 = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.bind_title_2),
                    wifiChooseHint = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.wifi_choose_hint),
                    wifiChooseHelp = StringUtils.getString(com.mibetro.hiigge.device.R.string.wifi_choose_help),
                    wifiChooseHelpUrl = config?.help24gWifi
            )
            // The bind configuration above is built around Wi-Fi: it carries a network choice
            // hint, a help text with its link, and a CGI host. This mode goes with it. In the
            // settings list built next, the device info sub-page repeats the top/bottom group rule
            // on a smaller scale. It opens with a spacer of height 24, then has the SSID row
            // marked top, the IP row, and the MAC row marked bottom. The delete button sits after
            // both groups, with its own container and content colors and a top padding of 40. Its
            // confirmation dialog lives on that same entry, unlike the hidden force-delete and
            // delete-failed dialogs.
            workMode = WorkMode.WIFI

                // List order is display order. Each group opens with a radiusType "top" item
                // and closes with a "bottom" one: DND through filter_element, then device name
                // through device info. Keep those ends in place when inserting items. Several
                // entries refer to one another only through key strings, which must match
                // exactly. The DND switch names "setting_dnd_mode_duration" and "scour_mode" in
                // dependencies. getDetailSetting points at "setting_device_info_detail", the
                // entry that holds the device info sub-page. The entries with visibility = false
                // and only a dialog ("scour_mode_dialog", "setting_delete_device_force",
                // "setting_delete_device_failed") can be reached only by their key, so
                // renaming one cuts it off. The wait-time wheel offers eight string values from
                // "15" to "120" in steps of 15. Pet color values are "1" and "2", and drainage
                // gear values are "1" to "3", all stored as strings.
                settingConfig =
                        mutableListOf(
                                DeviceSettingConstant.getCategorySetting(com.mibetro.hiigge.device.R.string.settings_category_feature),
//                                    // 添加 DND 模式开关
                                SettingItem(
                                        name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_title),
                                        type = "switch",
                                        desc = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_desc),
                                        value = "0",
                                        valueEmpty = "--",
                                        paddingValues = Padding(start = 16,top = 22,end = 16,bottom = 14),
                                        dependencies = listOf("setting_dnd_mode_duration", "scour_mode"),
                                        leftWeight = 0.8f,
                                        radius = 16,
                                        radiusType = "top",
                                        key = "setting_dnd_mode",
                                        containerColor = "#ffFFFFFF",
                                        contentColor = "#D9000000"
                                ),
                                //DND时间段
                                SettingItem(
                                        visibility = false,
                                        name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_duration_title),
                                        type = "time_range_select_single",
                                        valueEmpty = "--",
                                        leftWeight = 0.66f,
                                        paddingValues = Padding(start = 16,top = 19,end = 16,bottom = 27),
                                        containerColor = "#ffFFFFFF",
                                        startTime = 0L,
                                        endTime = 25200L,
                                        key = "setting_dnd_mode_duration",
                                        contentColor = "#D9000000"

                                ),
                                DeviceSettingConstant.getSwitcherSetting(titleId = com.mibetro.hiigge.dispenser.R.string.scour_mode_title, subTitleId = com.mibetro.hiigge.dispenser.R.string.scour_mode_desc, key = "scour_mode"),
                                SettingItem(
                                        visibility = false,
                                        key = "scour_mode_dialog",
                                        dialog = DialogInfo(
                                                type = "item_dialog_tips",
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.scour_mode_title),
                                                content = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_scour_content),
                                                leftText = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                rightText = StringUtils.getString(com.mibetro.midrive.base.R.string.permission_query)
                                        )
                                ),
                                DeviceSettingConstant.getSwitcherSetting(titleId = com.mibetro.hiigge.device.R.string.child_lock_mode_title, subTitleId = com.mibetro.hiigge.device.R.string.child_lock_mode_desc, key = "child_lock_mode"),

                                // Intermittent wait time Setting
                                SettingItem(
                                        name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.intermittent_wait_time_title),
                                        type = "dialog_wheel_option",
                                        desc = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.intermittent_wait_time_desc),
                                        valueEmpty = "--",
                                        leftWeight = 0.66f,
                                        key = "intermittent_wait_time", // Custom field name
                                        containerColor = "#FFFFFFFF",
                                        contentColor = "#D9000000",
                                        option = Option(
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.intermittent_wait_time_title),
                                                unit = StringUtils.getString(com.mibetro.hiigge.base.R.string.common_selected_date_min),
                                                items = listOf(
                                                        OptionItem(value = "15"),
                                                        OptionItem(value = "30"),
                                                        OptionItem(value = "45"),
                                                        OptionItem(value = "60"),
                                                        OptionItem(value = "75"),
                                                        OptionItem(value = "90"),
                                                        OptionItem(value = "105"),
                                                        OptionItem(value = "120")
                                                )
                                        ),
                                        valueFormat = MinuteLabel.instance
                                ),

                                SettingItem(
                                    name = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_title),
                                    type = "dialog_single_option",
                                    desc = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_desc),
                                    valueEmpty = "--",
                                    leftWeight = 0.66f,
                                    key = "pet_color_config", // Custom field name
                                    containerColor = "#FFFFFFFF",
                                    contentColor = "#D9000000",
                                    option = Option(
                                        title = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_title),
                                        items = listOf(
                                            OptionItem(name = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_1), value = "1", desc = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_1_desc)),
                                            OptionItem(name = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_2), value = "2", desc = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_2_desc))
                                        )
                                    )
                                ),
                                //Drainage Gear Mode
                                SettingItem(
                                    name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_title),
                                    type = "dialog_single_option",
                                    valueEmpty = "--",
                                    leftWeight = 0.66f,
                                    key = "drainage_gear",
                                    containerColor = "#FFFFFFFF",
                                    contentColor = "#D9000000",
                                    option = Option(
                                        title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_title),
                                        items = listOf(
                                            OptionItem(name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_low), value = "1", desc = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_low_desc)),
                                            OptionItem(name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_medium), value = "2", desc = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_medium_desc)),
                                            OptionItem(name = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_high), value = "3", desc = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_high_desc))
                                        )
                                    )
                                ),
                                DeviceSettingConstant.getRouteSetting(
                                        titleId = com.mibetro.hiigge.dispenser.R.string.filter_element_title,
                                        key = "filter_element",
                                        routePath = "/pi3501/filter_element",
                                        icon = 16,
                                        radiusType = "bottom",
                                        valueEmpty = "--",
                                        paddingValues = Padding(start = 16,top = 19,end = 16,bottom = 27)
                                ),
                                /**特性区**/
                                DeviceSettingConstant.getCategorySetting(com.mibetro.hiigge.device.R.string.settings_category_common_feature, paddingValues = Padding(16,31,16,14)),
                                DeviceSettingConstant.getDeviceNameSetting(icon = 16, radiusType = "top", paddingValues = Padding(16,27,16,19)),
                                DeviceSettingConstant.getPetRelationSetting(),
                                DeviceSettingConstant.getDeviceShareSetting(),
                                DeviceSettingConstant.getDeviceOTASetting(),
                                DeviceSettingConstant.getWebViewSetting(com.mibetro.hiigge.base.R.string.common_setting_product_guide, config?.userGuide ?: ""),
                                DeviceSettingConstant.getWebViewSetting(com.mibetro.hiigge.base.R.string.common_setting_product_clean_guide, config?.cleanGuide ?: ""),
                                DeviceSettingConstant.getDetailSetting(com.mibetro.hiigge.base.R.string.common_device_info, "setting_device_info_detail", 16, "bottom", paddingValues = Padding(16,19,16,27)),
                                SettingItem(
                                    key = "setting_device_info_detail",
                                    detail = SettingDetail(
                                        title = StringUtils.getString(com.mibetro.hiigge.base.R.string.common_device_info),
                                        items = listOf(
                                            SettingItem(
                                                type = "space",
                                                spaceHeight = 24
                                            ),
                                            DeviceSettingConstant.getTextSetting(com.mibetro.hiigge.device.R.string.common_wifi_choose_name,
                                                key = "setting_device_wifi_ssid", paddingValues = Padding(16,27,16,19), icon = 16, radiusType = "top"
                                            ),
                                            DeviceSettingConstant.getTextSetting(com.mibetro.hiigge.device.R.string.common_device_info_ip,
                                                "setting_device_ip"),
                                            DeviceSettingConstant.getTextSetting(com.mibetro.hiigge.device.R.string.common_device_info_mac,
                                                "setting_device_wifi_mac", paddingValues = Padding(16,19,16,27), icon = 16, radiusType = "bottom"
                                            )
                                        )
                                    )
                                ),
                                SettingItem(key = "setting_delete_device",
                                        type = "button",
                                        name = StringUtils.getString(com.mibetro.hiigge.device.R.string.setting_delete_device_button),
                                        containerColor = "#FFEEEEEE",
                                        contentColor = "#FFFF5A70",
                                        paddingValues = Padding(top = 40),
                                        dialog = DialogInfo(
                                                type = "item_dialog_tips",
                                                content = StringUtils.getString(com.mibetro.hiigge.device.R.string.setting_delete_device_content),
                                                leftText = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                rightText = StringUtils.getString(com.mibetro.midrive.base.R.string.delete)
                                        )
                                ),
                                SettingItem(
                                        visibility = false,
                                        key = "setting_delete_device_force",
                                        dialog = DialogInfo(
                                                type = "item_dialog_tips",
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_force_title),
                                                content = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_force_content),
                                                leftText = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                rightText = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_force_positive)
                                        )
                                ),
                                SettingItem(
                                        visibility = false,
                                        key = "setting_delete_device_failed",
                                        dialog = DialogInfo(
                                                type = "item_dialog_tips",
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_failed_title),
                                                content = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_failed_content),
                                                leftText = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                rightText = StringUtils.getString(com.mibetro.midrive.base.R.string.retry)
                                        )
                                )
                        )
        }
    }

    // Appends the localized minute unit to the selected value
    class MinuteLabel private constructor() : (Any) -> String, java.io.Serializable {
        /**
         * The cast is unchecked. Any argument that is not a SettingItem, such as an OptionItem or
         * a plain string, throws ClassCastException. The minute word is fetched on every call, so
         * it follows the current locale. It comes from common_minute, which is a different
         * resource from common_selected_date_min, the unit shown on the wheel itself. No separator
         * is inserted. Example: an item whose value is "45" yields "45" immediately followed by
         * the localized minute word.
         */
        override operator fun invoke(item: Any): String =
                (item as SettingItem).value + StringUtils.getString(com.mibetro.hiigge.base.R.string.common_minute)

        /**
         * The constructor is private, so this companion is the only way to obtain a MinuteLabel.
         * The class holds no fields, so every instance formats identically.
         */
        companion object {
            // Created once, when the companion is first accessed, and shared by every settings
            // list this factory builds. The class implements java.io.Serializable without a
            // readResolve method, so deserializing a stored item produces a new MinuteLabel object
            // rather than this one. Do not compare against instance by identity. Since the class
            // has no state, such a copy formats values exactly the same way.
            val instance = MinuteLabel()
        }
    }
}
