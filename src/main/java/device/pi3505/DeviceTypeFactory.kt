package device.pi3505

import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.data.model.DialogInfo
import com.mibetro.hiigge.base.data.model.Option
import com.mibetro.hiigge.base.data.model.OptionItem
import com.mibetro.hiigge.base.data.model.Padding
import com.mibetro.hiigge.base.data.model.SettingDetail
import com.mibetro.hiigge.base.data.model.SettingItem
import com.mibetro.hiigge.device.data.DeviceSettingConstant
import com.mibetro.hiigge.device.data.model.BindSuccessHint
import com.mibetro.hiigge.device.data.model.DeviceBindInfo
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.mibetro.hiigge.pi3505.R
import com.blankj.utilcode.util.StringUtils
import com.mibetro.hiigge.base.R as CommonR
import com.mibetro.hiigge.device.R as DeviceR
import com.mibetro.hiigge.dispenser.R as DispenserR
import com.mibetro.midrive.base.R as CommonRes

object DeviceTypeFactory {
    /**
     * Converts the given model with toDeviceTypeInfo, then overwrites fields on the result.
     * baseDeviceModel has a default but config does not, so a caller that leaves out the model
     * must pass config by name. A null config is allowed. help24g is then null, and both guide web
     * views get an empty string.
     */
    fun create(baseDeviceModel: BaseDeviceModel = DeviceTypeInfo(), config: DeviceConfig?) = baseDeviceModel.toDeviceTypeInfo().apply {
        // Every StringUtils.getString call here runs once, when create runs. The stored texts
        // follow the locale active at that moment and are not refreshed afterwards.
        name = StringUtils.getString(R.string.pi3505_name)
        type = 84L
        bindPath = "/device/bind/wifi/start"
        category = 6
        icon = R.drawable.ic_device_pi3505
        // resetAnimId and resetDialogAnimResName use the same raw resource, and deviceIcon repeats
        // icon. The first and third bind titles come from shared dispenser strings, and only the
        // second is specific to this device. The two success cards stay in order: water lack
        // first, then low battery.
        bindConfig = DeviceBindInfo(
            "Aquora-pet fountain 2-",
            addDescription = R.string.device_add_description_pi3505,
            addIcon = R.drawable.ic_device_add_pi3505,
            resetAnimId = R.raw.pi3505_reset_animation,
            deviceIcon = R.drawable.ic_device_pi3505,
            ipAddress = "192.168.43.1:8088",
            resetDialogHint = R.string.reset_dialog_hint_pi3505,
            resetDialogAnimResName = R.raw.pi3505_reset_animation,
            apManualConnectIcon = R.drawable.pi3505_ap_manual_connect,
            bindTitle1 = StringUtils.getString(DispenserR.string.bind_title_1),
            bindTitle2 = StringUtils.getString(R.string.bind_subtitle_pi3505),
            bindTitle3 = StringUtils.getString(DispenserR.string.bind_title_2),
            wiFiSSIDHint = StringUtils.getString(DispenserR.string.wifi_choose_hint),
            wiFiPasswordHint = StringUtils.getString(DeviceR.string.wifi_choose_help),
            help24g = config?.help24gWifi,

            bindSuccessTitle = StringUtils.getString(R.string.pi3505_bind_success_hint_title),
            bindSuccessHintList = arrayListOf(
                BindSuccessHint(
                    StringUtils.getString(R.string.pi3505_bind_success_hint_card_1_title),
                    StringUtils.getString(R.string.pi3505_bind_success_hint_card_1_subtitle),
                    R.raw.pi3505_water_lack
                ),
                BindSuccessHint(
                    StringUtils.getString(R.string.pi3505_bind_success_hint_card_2_title),
                    StringUtils.getString(R.string.pi3505_bind_success_hint_card_2_subtitle),
                    R.raw.pi3505_battery_low
                )
            )
        )
        workMode = WorkMode.WIFI
        // listOfNotNull drops any null entries returned by the DeviceSettingConstant helpers, and
        // the rest keep this order. Several items refer to each other by key string, so the keys
        // must stay identical. setting_dnd_mode lists setting_dnd_mode_duration as related, and
        // that duration item starts hidden. The duration range is written as hours times 3600,
        // giving 0 and 25200. The wait-time wheel offers eight values from 15 to 120 in steps of
        // 15, and descFormatter adds a minute suffix, so 45 shows as 45 followed by that suffix.
        // Items with pos top or bottom get the wider padding on their outer side, 22 or 27,
        // against 14 or 19 inside.
        settingConfig = listOfNotNull(
            DeviceSettingConstant.getCategorySetting(DeviceR.string.settings_category_feature),
            SettingItem(
                title = StringUtils.getString(DeviceR.string.close_light_title),
                widget = "switch",
                value = "0",
                key = "setting_dnd_mode",
                titleColor = "#ffFFFFFF",
                descColor = "#D9000000",
                titleSize = 16,
                pos = "top",
                padding = Padding(16, 22, 16, 14),
                alpha = 0.8f,
                relatedSettings = listOf("setting_dnd_mode_duration")
            ),
            SettingItem(
                visible = false,
                title = StringUtils.getString(DeviceR.string.close_light_duration_title),
                widget = "time_range_select_single",
                key = "setting_dnd_mode_duration",
                titleColor = "#ffFFFFFF",
                descColor = "#D9000000",
                padding = Padding(16, 19, 16, 27),
                alpha = 0.66f,
                start = 0 * 3600,
                end = 7 * 3600
            ),
            SettingItem(
                title = StringUtils.getString(DispenserR.string.intermittent_wait_time_title),
                widget = "dialog_wheel_option",
                desc = StringUtils.getString(DispenserR.string.intermittent_wait_time_desc),
                option = Option(
                    title = StringUtils.getString(DispenserR.string.intermittent_wait_time_title),
                    unit = StringUtils.getString(CommonR.string.common_selected_date_min),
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
                descFormatter = {
                    "${it.value}${StringUtils.getString(CommonR.string.common_minute)}"
                },
                key = "intermittent_wait_time",
                titleColor = "#FFFFFFFF",
                descColor = "#D9000000",
                alpha = 0.66f,
                titleSize = 0,
                defaultValue = "--",
            ),
            SettingItem(
                title = StringUtils.getString(DeviceR.string.pet_color_config_title),
                widget = "dialog_single_option",
                desc = StringUtils.getString(DeviceR.string.pet_color_config_desc),
                option = Option(
                    title = StringUtils.getString(DeviceR.string.pet_color_config_title),
                    options = listOf(
                        OptionItem(
                            name = StringUtils.getString(DeviceR.string.pet_color_config_option_1),
                            value = "1",
                            desc = StringUtils.getString(DeviceR.string.pet_color_config_option_1_desc),
                        ),
                        OptionItem(
                            name = StringUtils.getString(DeviceR.string.pet_color_config_option_2),
                            value = "2",
                            desc = StringUtils.getString(DeviceR.string.pet_color_config_option_2_desc),
                        )
                    )
                ),
                padding = Padding(16, 14, 16, 22),
                key = "pet_color_config",
                titleColor = "#FFFFFFFF",
                descColor = "#D9000000",
                alpha = 0.66f,
                titleSize = 16,
                pos = "bottom",
                defaultValue = "--"
            ),
            DeviceSettingConstant.getCategorySetting(
                DeviceR.string.settings_category_common_feature,
                Padding(16, 31, 16, 14)
            ),
            DeviceSettingConstant.getDeviceNameSetting(titleSize = 16, pos = "top", padding = Padding(16, 27, 16, 19)),
            DeviceSettingConstant.getPetRelationSetting(),
            DeviceSettingConstant.getDeviceShareSetting(),
            DeviceSettingConstant.getDeviceOTASetting(),
            DeviceSettingConstant.getWebViewSetting(
                CommonR.string.common_setting_product_guide,
                config?.userGuide ?: ""
            ),
            DeviceSettingConstant.getWebViewSetting(
                CommonR.string.common_setting_product_clean_guide,
                config?.cleanGuide ?: ""
            ),
            DeviceSettingConstant.getDetailSetting(
                titleId = CommonR.string.common_device_info,
                detailKey = "setting_device_info_detail",
                titleSize = 16,
                pos = "bottom",
                padding = Padding(16, 19, 16, 27)
            ),

            SettingDetail(
                title = StringUtils.getString(CommonR.string.common_device_info),
                settingList = listOf(
                    SettingItem(widget = "space", space = 24),
                    DeviceSettingConstant.getTextSetting(
                        titleId = DeviceR.string.common_wifi_choose_name,
                        valueKey = "setting_device_wifi_ssid",
                        padding = Padding(16, 27, 16, 19),
                        titleSize = 16,
                        pos = "top",
                    ),
                    DeviceSettingConstant.getTextSetting(
                        titleId = DeviceR.string.common_device_info_ip,
                        valueKey = "setting_device_ip"
                    ),
                    DeviceSettingConstant.getTextSetting(
                        titleId = DeviceR.string.common_device_info_mac,
                        valueKey = "setting_device_wifi_mac",
                        padding = Padding(16, 19, 16, 27),
                        titleSize = 16,
                        pos = "bottom",
                    ),
                ),
            ).let {
                // The device-info detail page is wrapped in an item keyed
                // setting_device_info_detail, the same string passed as detailKey above. The two
                // must match. The force-unbind and delete-failed dialog items below start hidden,
                // like the duration item.
                SettingItem(
                    key = "setting_device_info_detail",
                    setting = it
                )
            },
            //删除设备
            SettingItem(
                title = StringUtils.getString(DeviceR.string.setting_delete_device_button),
                widget = "button",
                key = "setting_delete_device",
                titleColor = "#FFEEEEEE",
                descColor = "#FFFF5A70",
                padding = Padding(paddingTop = 40),
                dialogInfo = DialogInfo(
                    type = "item_dialog_tips",
                    content = StringUtils.getString(DeviceR.string.setting_delete_device_content),
                    positive = StringUtils.getString(CommonRes.string.delete),
                    negative = StringUtils.getString(CommonRes.string.cancel),

                    ),
            ),
            //强制取消绑定
            SettingItem(
                visible = false,
                widget = "item_dialog_tips",
                key = "setting_delete_device_force",
                dialogInfo = DialogInfo(
                    title = StringUtils.getString(DispenserR.string.setting_delete_device_force_title),
                    content = StringUtils.getString(DispenserR.string.setting_delete_device_force_content),
                    positive = StringUtils.getString(DispenserR.string.setting_delete_device_force_positive),
                    negative = StringUtils.getString(CommonRes.string.cancel),
                ),
            ),
            //删除设备失败
            SettingItem(
                visible = false,
                widget = "item_dialog_tips",
                key = "setting_delete_device_failed",
                dialogInfo = DialogInfo(
                    title = StringUtils.getString(DispenserR.string.setting_delete_device_failed_title),
                    content = StringUtils.getString(DispenserR.string.setting_delete_device_failed_content),
                    positive = StringUtils.getString(CommonRes.string.retry),
                    negative = StringUtils.getString(CommonRes.string.cancel),
                ),
            ),
        )
    }
}
