/*
 * Builds the device-type description for the pi3505 model by converting a base model with
 * toDeviceTypeInfo and then overwriting its name, numeric type and category, icon, bind flow, work
 * mode and full settings list. Every user-facing text is read through StringUtils.getString while
 * create runs, so the result carries the strings in effect at that moment. The optional
 * DeviceConfig supplies only the Wi-Fi help URL and the two guide values, which fall back to null
 * or an empty string when absent. Settings entries refer to one another by string key, so renaming
 * a key means renaming every place that references it.
 */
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

/**
 * Holds no state of its own; the lists, cards and inline setting items written out here are built
 * anew on each call to create.
 */
object DeviceTypeFactory {
    /**
     * Because the defaulted baseDeviceModel comes before config, a caller who wants the default
     * model must pass config by name, as in create(config = null); a single positional argument
     * binds to baseDeviceModel and leaves config unset, which does not compile. apply runs its
     * block on whatever toDeviceTypeInfo returns and yields that same object.
     */
    fun create(baseDeviceModel: BaseDeviceModel = DeviceTypeInfo(), config: DeviceConfig?) = baseDeviceModel.toDeviceTypeInfo().apply {
        // Assignments in this block replace whatever the converted base model held for the same
        // properties, so values from baseDeviceModel survive only in properties not set here.
        name = StringUtils.getString(R.string.pi3505_name)
        type = 84L
        bindPath = "/device/bind/wifi/start"
        category = 6
        // The same drawable is reused below as bindScanImageId.
        icon = R.drawable.ic_device_pi3505
        // Only the first argument is positional; the rest are named, so their order does not
        // matter. The reset animation raw resource serves both as bindStartImageId and as
        // resetDialogImageId. wifiChooseHelpUrl is null whenever config is null or has no
        // help24gWifi value. Titles 1 and 2 and the Wi-Fi hint come from the shared dispenser
        // resources, while the subtitle and success texts are specific to this model. The success
        // list holds exactly two cards, each pairing a title and subtitle with a raw animation
        // resource, in the order shown.
        bindConfig = DeviceBindInfo(
            "Aquora-pet fountain 2-",
            deviceAddDescriptionId = R.string.device_add_description_pi3505,
            deviceAddImageId = R.drawable.ic_device_add_pi3505,
            bindStartImageId = R.raw.pi3505_reset_animation,
            bindScanImageId = R.drawable.ic_device_pi3505,
            cgiHost = "192.168.43.1:8088",
            resetDialogHintId = R.string.reset_dialog_hint_pi3505,
            resetDialogImageId = R.raw.pi3505_reset_animation,
            apManualHintImageId = R.drawable.pi3505_ap_manual_connect,
            title1 = StringUtils.getString(DispenserR.string.bind_title_1),
            subTitle1 = StringUtils.getString(R.string.bind_subtitle_pi3505),
            title2 = StringUtils.getString(DispenserR.string.bind_title_2),
            wifiChooseHint = StringUtils.getString(DispenserR.string.wifi_choose_hint),
            wifiChooseHelp = StringUtils.getString(DeviceR.string.wifi_choose_help),
            wifiChooseHelpUrl = config?.help24gWifi,

            bindSuccessHintTitle = StringUtils.getString(R.string.pi3505_bind_success_hint_title),
            bindSuccessHintCards = arrayListOf(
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
        // WIFI here goes with the Wi-Fi bind route in bindPath and the Wi-Fi choice texts in
        // bindConfig.
        workMode = WorkMode.WIFI
        // listOfNotNull keeps entries in the written order and drops null ones; only the
        // DeviceSettingConstant helper calls could yield null. radiusType runs top to bottom
        // within each group: setting_dnd_mode (top) to pet_color_config (bottom), then device name
        // (top) to device info (bottom). The setting_dnd_mode switch starts at "0" and lists
        // setting_dnd_mode_duration as a dependency; that item starts hidden, spanning 0 * 3600 to
        // 7 * 3600, so 0 to 25200. The wait-time wheel offers eight values, 15 to 120 in steps of
        // 15; its valueFormat casts its argument to SettingItem, so "45" renders as 45 plus the
        // minute text.
        settingConfig = listOfNotNull(
            DeviceSettingConstant.getCategorySetting(DeviceR.string.settings_category_feature),
            SettingItem(
                name = StringUtils.getString(DeviceR.string.close_light_title),
                type = "switch",
                value = "0",
                key = "setting_dnd_mode",
                containerColor = "#ffFFFFFF",
                contentColor = "#D9000000",
                radius = 16,
                radiusType = "top",
                paddingValues = Padding(16, 22, 16, 14),
                leftWeight = 0.8f,
                dependencies = listOf("setting_dnd_mode_duration")
            ),
            SettingItem(
                visibility = false,
                name = StringUtils.getString(DeviceR.string.close_light_duration_title),
                type = "time_range_select_single",
                key = "setting_dnd_mode_duration",
                containerColor = "#ffFFFFFF",
                contentColor = "#D9000000",
                paddingValues = Padding(16, 19, 16, 27),
                leftWeight = 0.66f,
                startTime = 0 * 3600,
                endTime = 7 * 3600
            ),
            SettingItem(
                name = StringUtils.getString(DispenserR.string.intermittent_wait_time_title),
                type = "dialog_wheel_option",
                desc = StringUtils.getString(DispenserR.string.intermittent_wait_time_desc),
                option = Option(
                    title = StringUtils.getString(DispenserR.string.intermittent_wait_time_title),
                    unit = StringUtils.getString(CommonR.string.common_selected_date_min),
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
                valueFormat = {
                    "${(it as SettingItem).value}${StringUtils.getString(CommonR.string.common_minute)}"
                },
                key = "intermittent_wait_time",
                containerColor = "#FFFFFFFF",
                contentColor = "#D9000000",
                leftWeight = 0.66f,
                radius = 0,
                valueEmpty = "--",
            ),
            SettingItem(
                name = StringUtils.getString(DeviceR.string.pet_color_config_title),
                type = "dialog_single_option",
                desc = StringUtils.getString(DeviceR.string.pet_color_config_desc),
                option = Option(
                    title = StringUtils.getString(DeviceR.string.pet_color_config_title),
                    items = listOf(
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
                paddingValues = Padding(16, 14, 16, 22),
                key = "pet_color_config",
                containerColor = "#FFFFFFFF",
                contentColor = "#D9000000",
                leftWeight = 0.66f,
                radius = 16,
                radiusType = "bottom",
                valueEmpty = "--"
            ),
            DeviceSettingConstant.getCategorySetting(
                DeviceR.string.settings_category_common_feature,
                Padding(16, 31, 16, 14)
            ),
            DeviceSettingConstant.getDeviceNameSetting(icon = 16, radiusType = "top", paddingValues = Padding(16, 27, 16, 19)),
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
                nav = "setting_device_info_detail",
                icon = 16,
                radiusType = "bottom",
                paddingValues = Padding(16, 19, 16, 27)
            ),

            SettingDetail(
                title = StringUtils.getString(CommonR.string.common_device_info),
                items = listOf(
                    SettingItem(type = "space", spaceHeight = 24),
                    DeviceSettingConstant.getTextSetting(
                        titleId = DeviceR.string.common_wifi_choose_name,
                        key = "setting_device_wifi_ssid",
                        paddingValues = Padding(16, 27, 16, 19),
                        icon = 16,
                        radiusType = "top",
                    ),
                    DeviceSettingConstant.getTextSetting(
                        titleId = DeviceR.string.common_device_info_ip,
                        key = "setting_device_ip"
                    ),
                    DeviceSettingConstant.getTextSetting(
                        titleId = DeviceR.string.common_device_info_mac,
                        key = "setting_device_wifi_mac",
                        paddingValues = Padding(16, 19, 16, 27),
                        icon = 16,
                        radiusType = "bottom",
                    ),
                ),
            ).let {
                // Wrapping the detail page in a SettingItem stores it under key
                // setting_device_info_detail, which equals the nav value of the getDetailSetting
                // entry above, so the two must change together. The page opens with a space item
                // of height 24, then the SSID, IP and MAC text rows, grouped top to bottom. After
                // this entry come the visible delete button, carrying an item_dialog_tips dialog
                // with delete and cancel texts, and two hidden item_dialog_tips entries keyed
                // setting_delete_device_force and setting_delete_device_failed, which carry the
                // force-unbind and retry dialogs.
                SettingItem(
                    key = "setting_device_info_detail",
                    detail = it
                )
            },
            //删除设备
            SettingItem(
                name = StringUtils.getString(DeviceR.string.setting_delete_device_button),
                type = "button",
                key = "setting_delete_device",
                containerColor = "#FFEEEEEE",
                contentColor = "#FFFF5A70",
                paddingValues = Padding(top = 40),
                dialog = DialogInfo(
                    type = "item_dialog_tips",
                    content = StringUtils.getString(DeviceR.string.setting_delete_device_content),
                    rightText = StringUtils.getString(CommonRes.string.delete),
                    leftText = StringUtils.getString(CommonRes.string.cancel),

                    ),
            ),
            //强制取消绑定
            SettingItem(
                visibility = false,
                type = "item_dialog_tips",
                key = "setting_delete_device_force",
                dialog = DialogInfo(
                    title = StringUtils.getString(DispenserR.string.setting_delete_device_force_title),
                    content = StringUtils.getString(DispenserR.string.setting_delete_device_force_content),
                    rightText = StringUtils.getString(DispenserR.string.setting_delete_device_force_positive),
                    leftText = StringUtils.getString(CommonRes.string.cancel),
                ),
            ),
            //删除设备失败
            SettingItem(
                visibility = false,
                type = "item_dialog_tips",
                key = "setting_delete_device_failed",
                dialog = DialogInfo(
                    title = StringUtils.getString(DispenserR.string.setting_delete_device_failed_title),
                    content = StringUtils.getString(DispenserR.string.setting_delete_device_failed_content),
                    rightText = StringUtils.getString(CommonRes.string.retry),
                    leftText = StringUtils.getString(CommonRes.string.cancel),
                ),
            ),
        )
    }
}
