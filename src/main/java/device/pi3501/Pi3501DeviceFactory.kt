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
 * Stateless factory. Each call builds a new DeviceTypeInfo with a new setting list, so results
 * from separate calls share no mutable lists.
 */
object Pi3501DeviceFactory {
    /**
     * baseDeviceModel defaults to a new empty DeviceTypeInfo, so callers without an existing model
     * can pass only config. A null config leaves help24gWifiUrl null and passes empty strings to
     * the user guide and clean guide web-view settings. Nothing here rejects a null config.
     */
    fun createDeviceTypeInfo(baseDeviceModel: BaseDeviceModel = DeviceTypeInfo(), config: DeviceConfig?): DeviceTypeInfo {
        // Every field set inside apply runs after toDeviceTypeInfo. These values therefore replace
        // whatever the base model already held for name, type, bindPath, category, icon,
        // bindConfig, workMode and settingConfig.
        return baseDeviceModel.toDeviceTypeInfo().apply {
            // StringUtils.getString resolves each string when this function runs. The model keeps
            // text in the locale active at that moment, and a later language change shows up only
            // after calling the factory again.
            name = StringUtils.getString(R.string.pi3501_name)
            type = 78
            bindPath = "/device/bind/wifi/start"
            category = 6

            icon = R.drawable.ic_device
            // The add-device animation (addImageRawId) and the reset animation (resetImageRawId)
            // both use pi3501_reset. iconResId repeats the icon set above. The binding strings
            // come from the dispenser and device modules rather than pi3501, so editing them there
            // changes other devices too.
            bindConfig = DeviceBindInfo(
                    prefixAp = "Hiigge-water dispenser-",
                    description = R.string.device_add_description_pi3501,
                    imageUrl = R.drawable.ic_device_add_pi3501,
                    iconResId = R.drawable.ic_device,
                    addImageRawId = R.raw.pi3501_reset,
                    defaultDeviceIp = "192.168.43.1:8088",
                    resetDialogHintId = com.mibetro.hiigge.dispenser.R.string.reset_dialog_hint,
                    resetImageRawId = R.raw.pi3501_reset,
                    apManualConnectImageRawId = R.drawable.ap_manual_connect,
                    bindTitle1 = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.bind_title_1),
                    bindSubtitle1 = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.bind_subtitle_1),
                    bindTitle2 = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.bind_title_2),
                    wifiChooseHint = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.wifi_choose_hint),
                    wifiChooseHelp = StringUtils.getString(com.mibetro.hiigge.device.R.string.wifi_choose_help),
                    help24gWifiUrl = config?.help24gWifi
            )
            // Set alongside bindConfig, which describes an access-point Wi-Fi binding with a
            // default device address and a 2.4G Wi-Fi help link.
            workMode = WorkMode.WIFI

                // List order is display order. Each group opens with a cornerPosition "top" item
                // and closes with a "bottom" one: DND through filter_element, then device name
                // through device info. Keep those ends in place when inserting items. Several
                // entries refer to one another only through fieldName strings, which must match
                // exactly. The DND switch names "setting_dnd_mode_duration" and "scour_mode" in
                // relatedFiledNames. getDetailSetting points at "setting_device_info_detail", the
                // entry that holds the device info sub-page. The entries with isVisible = false
                // and only a dialogInfo ("scour_mode_dialog", "setting_delete_device_force",
                // "setting_delete_device_failed") can be reached only by their fieldName, so
                // renaming one cuts it off. The wait-time wheel offers eight string values from
                // "15" to "120" in steps of 15. Pet color values are "1" and "2", and drainage
                // gear values are "1" to "3", all stored as strings.
                settingConfig =
                        mutableListOf(
                                DeviceSettingConstant.getCategorySetting(com.mibetro.hiigge.device.R.string.settings_category_feature),
//                                    // 添加 DND 模式开关
                                SettingItem(
                                        title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_title),
                                        type = "switch",
                                        detailDes = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_desc),
                                        defaultValue = "0",
                                        length = "--",
                                        padding = Padding(start = 16,top = 22,end = 16,bottom = 14),
                                        relatedFiledNames = listOf("setting_dnd_mode_duration", "scour_mode"),
                                        unfoldAlpha = 0.8f,
                                        cornerRadius = 16,
                                        cornerPosition = "top",
                                        fieldName = "setting_dnd_mode",
                                        unfoldBackgroundColor = "#ffFFFFFF",
                                        unfoldTitleTextColor = "#D9000000"
                                ),
                                //DND时间段
                                SettingItem(
                                        isVisible = false,
                                        title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_duration_title),
                                        type = "time_range_select_single",
                                        length = "--",
                                        unfoldAlpha = 0.66f,
                                        padding = Padding(start = 16,top = 19,end = 16,bottom = 27),
                                        unfoldBackgroundColor = "#ffFFFFFF",
                                        valueRangeStart = 0L,
                                        valueRangeEnd = 25200L,
                                        fieldName = "setting_dnd_mode_duration",
                                        unfoldTitleTextColor = "#D9000000"

                                ),
                                DeviceSettingConstant.getSwitcherSetting(title = com.mibetro.hiigge.dispenser.R.string.scour_mode_title, detailDes = com.mibetro.hiigge.dispenser.R.string.scour_mode_desc, fieldName = "scour_mode"),
                                SettingItem(
                                        isVisible = false,
                                        fieldName = "scour_mode_dialog",
                                        dialogInfo = DialogInfo(
                                                dialogRawId = "item_dialog_tips",
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.scour_mode_title),
                                                content = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_scour_content),
                                                cancelButton = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                positiveButton = StringUtils.getString(com.mibetro.midrive.base.R.string.permission_query)
                                        )
                                ),
                                DeviceSettingConstant.getSwitcherSetting(title = com.mibetro.hiigge.device.R.string.child_lock_mode_title, detailDes = com.mibetro.hiigge.device.R.string.child_lock_mode_desc, fieldName = "child_lock_mode"),

                                // Intermittent wait time Setting
                                SettingItem(
                                        title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.intermittent_wait_time_title),
                                        type = "dialog_wheel_option",
                                        detailDes = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.intermittent_wait_time_desc),
                                        length = "--",
                                        unfoldAlpha = 0.66f,
                                        fieldName = "intermittent_wait_time", // Custom field name
                                        unfoldBackgroundColor = "#FFFFFFFF",
                                        unfoldTitleTextColor = "#D9000000",
                                        extra = Option(
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.intermittent_wait_time_title),
                                                unit = StringUtils.getString(com.mibetro.hiigge.base.R.string.common_selected_date_min),
                                                options = listOf(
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
                                        transform = MinuteLabel.instance
                                ),

                                SettingItem(
                                    title = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_title),
                                    type = "dialog_single_option",
                                    detailDes = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_desc),
                                    length = "--",
                                    unfoldAlpha = 0.66f,
                                    fieldName = "pet_color_config", // Custom field name
                                    unfoldBackgroundColor = "#FFFFFFFF",
                                    unfoldTitleTextColor = "#D9000000",
                                    extra = Option(
                                        title = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_title),
                                        options = listOf(
                                            OptionItem(title = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_1), value = "1", detailDes = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_1_desc)),
                                            OptionItem(title = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_2), value = "2", detailDes = StringUtils.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_2_desc))
                                        )
                                    )
                                ),
                                //Drainage Gear Mode
                                SettingItem(
                                    title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_title),
                                    type = "dialog_single_option",
                                    length = "--",
                                    unfoldAlpha = 0.66f,
                                    fieldName = "drainage_gear",
                                    unfoldBackgroundColor = "#FFFFFFFF",
                                    unfoldTitleTextColor = "#D9000000",
                                    extra = Option(
                                        title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_title),
                                        options = listOf(
                                            OptionItem(title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_low), value = "1", detailDes = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_low_desc)),
                                            OptionItem(title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_medium), value = "2", detailDes = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_medium_desc)),
                                            OptionItem(title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_high), value = "3", detailDes = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.drainage_gear_mode_high_desc))
                                        )
                                    )
                                ),
                                DeviceSettingConstant.getRouteSetting(
                                        title = com.mibetro.hiigge.dispenser.R.string.filter_element_title,
                                        fieldName = "filter_element",
                                        route = "/pi3501/filter_element",
                                        cornerRadius = 16,
                                        cornerPosition = "bottom",
                                        length = "--",
                                        padding = Padding(start = 16,top = 19,end = 16,bottom = 27)
                                ),
                                /**特性区**/
                                DeviceSettingConstant.getCategorySetting(com.mibetro.hiigge.device.R.string.settings_category_common_feature, padding = Padding(16,31,16,14)),
                                DeviceSettingConstant.getDeviceNameSetting(cornerRadius = 16, cornerPosition = "top", padding = Padding(16,27,16,19)),
                                DeviceSettingConstant.getPetRelationSetting(),
                                DeviceSettingConstant.getDeviceShareSetting(),
                                DeviceSettingConstant.getDeviceOTASetting(),
                                DeviceSettingConstant.getWebViewSetting(com.mibetro.hiigge.base.R.string.common_setting_product_guide, config?.userGuide ?: ""),
                                DeviceSettingConstant.getWebViewSetting(com.mibetro.hiigge.base.R.string.common_setting_product_clean_guide, config?.cleanGuide ?: ""),
                                DeviceSettingConstant.getDetailSetting(com.mibetro.hiigge.base.R.string.common_device_info, "setting_device_info_detail", 16, "bottom", padding = Padding(16,19,16,27)),
                                SettingItem(
                                    fieldName = "setting_device_info_detail",
                                    detail = SettingDetail(
                                        title = StringUtils.getString(com.mibetro.hiigge.base.R.string.common_device_info),
                                        settings = listOf(
                                            SettingItem(
                                                type = "space",
                                                height = 24
                                            ),
                                            DeviceSettingConstant.getTextSetting(com.mibetro.hiigge.device.R.string.common_wifi_choose_name,
                                                fieldName = "setting_device_wifi_ssid", padding = Padding(16,27,16,19), cornerRadius = 16, cornerPosition = "top"
                                            ),
                                            DeviceSettingConstant.getTextSetting(com.mibetro.hiigge.device.R.string.common_device_info_ip,
                                                "setting_device_ip"),
                                            DeviceSettingConstant.getTextSetting(com.mibetro.hiigge.device.R.string.common_device_info_mac,
                                                "setting_device_wifi_mac", padding = Padding(16,19,16,27), cornerRadius = 16, cornerPosition = "bottom"
                                            )
                                        )
                                    )
                                ),
                                SettingItem(fieldName = "setting_delete_device",
                                        type = "button",
                                        title = StringUtils.getString(com.mibetro.hiigge.device.R.string.setting_delete_device_button),
                                        unfoldBackgroundColor = "#FFEEEEEE",
                                        unfoldTitleTextColor = "#FFFF5A70",
                                        padding = Padding(top = 40),
                                        dialogInfo = DialogInfo(
                                                dialogRawId = "item_dialog_tips",
                                                content = StringUtils.getString(com.mibetro.hiigge.device.R.string.setting_delete_device_content),
                                                cancelButton = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                positiveButton = StringUtils.getString(com.mibetro.midrive.base.R.string.delete)
                                        )
                                ),
                                SettingItem(
                                        isVisible = false,
                                        fieldName = "setting_delete_device_force",
                                        dialogInfo = DialogInfo(
                                                dialogRawId = "item_dialog_tips",
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_force_title),
                                                content = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_force_content),
                                                cancelButton = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                positiveButton = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_force_positive)
                                        )
                                ),
                                SettingItem(
                                        isVisible = false,
                                        fieldName = "setting_delete_device_failed",
                                        dialogInfo = DialogInfo(
                                                dialogRawId = "item_dialog_tips",
                                                title = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_failed_title),
                                                content = StringUtils.getString(com.mibetro.hiigge.dispenser.R.string.setting_delete_device_failed_content),
                                                cancelButton = StringUtils.getString(com.mibetro.midrive.base.R.string.cancel),
                                                positiveButton = StringUtils.getString(com.mibetro.midrive.base.R.string.retry)
                                        )
                                )
                        )
        }
    }

    // Appends the localized minute unit to the selected value
    class MinuteLabel private constructor() : (SettingItem) -> String {
        /**
         * Joins the item's value and the localized minute word with no separator. A value of "30"
         * shows as "30" followed directly by the common_minute text. The unit is looked up on
         * every call, so it follows the current locale. The wheel's own Option.unit uses a
         * different resource, common_selected_date_min.
         */
        override operator fun invoke(item: SettingItem): String =
                item.value + StringUtils.getString(com.mibetro.hiigge.base.R.string.common_minute)

        companion object {
            // The constructor is private, so this is the only instance and every SettingItem
            // shares it. That is safe to share because the class keeps no state.
            val instance = MinuteLabel()
        }
    }
}
