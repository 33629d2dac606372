package com.mibetro.hiigge.device;

public final class R {
    private R() {
    }

    /**
     * Color resource ids. As static final ints, these values are copied into callers when they
     * compile.
     */
    public static final class color {
        public static final int battery_low = 2131099697;

        public static final int battery_online = 2131099698;

        /**
         * Private so that nothing instantiates this holder of constants.
         */
        private color() {
        }
    }

    /**
     * Drawable resource ids. As static final ints, these values are copied into callers when they
     * compile, so changing a value here alone leaves compiled callers with the old id.
     */
    public static final class drawable {
        public static final int ic_base_ota_check_mark = 2131231110;

        public static final int ic_base_ota_error = 2131231111;

        public static final int ic_base_ota_upgrade = 2131231112;

        public static final int ic_base_scan_indicator = 2131231113;

        public static final int ic_bind_success_click = 2131231114;

        public static final int ic_ble_connect = 2131231115;

        public static final int ic_changing_mode = 2131231130;

        public static final int ic_device_more = 2131231162;

        public static final int ic_event_error = 2131231190;

        public static final int ic_left_arrow = 2131231239;

        public static final int ic_subtitle_offline = 2131231359;

        public static final int ic_subtitle_online = 2131231360;

        public static final int ic_transfer_bind_disable = 2131231525;

        public static final int ic_transfer_bind_enable = 2131231526;

        public static final int ic_transfer_connect = 2131231527;

        public static final int ic_transfer_disable = 2131231528;

        public static final int ic_transfer_enable = 2131231529;

        public static final int ic_transfer_failed = 2131231530;

        public static final int ic_transfer_loading = 2131231531;

        public static final int ic_transfer_success = 2131231532;

        public static final int ic_transfer_wifi_disable = 2131231533;

        public static final int ic_transfer_wifi_enable = 2131231534;

        /**
         * Private so that nothing instantiates this holder of constants.
         */
        private drawable() {
        }
        public static final int ic_connect_num = com.mibetro.hiigge.intl.R.drawable.ic_connect_num;
    }

    /**
     * String resource ids. As static final ints, these values are copied into callers when they
     * compile, so changing a value here alone leaves compiled callers with the old id. Names such as
     * ap_error_maunal_connect and wifi_dialog_reuslt_title must stay as spelled, because callers refer
     * to these exact names.
     */
    public static final class string {
        public static final int ap_error_maunal_connect = 2131886193;

        public static final int ap_manual_dialog_1 = 2131886194;

        public static final int ap_manual_dialog_2 = 2131886195;

        public static final int back_from_bind_msg = 2131886264;

        public static final int back_from_bind_title = 2131886265;

        public static final int back_off = 2131886266;

        public static final int battery_low_message = 2131886271;

        public static final int battery_low_title = 2131886272;

        public static final int bind_ble_choose_wifi = 2131886277;

        public static final int bind_ble_choose_wifi_subtitle = 2131886278;

        public static final int bind_ble_failed_text = 2131886279;

        public static final int bind_connect_ble_failed_text = 2131886280;

        public static final int bind_connect_ble_failed_title = 2131886281;

        public static final int bind_device_ble_connect_wifi = 2131886282;

        public static final int bind_device_ble_connect_wifi_subtitle = 2131886283;

        public static final int bind_other_service_msg = 2131886290;

        public static final int bind_other_service_title = 2131886291;

        public static final int bind_subtitle_3 = 2131886300;

        public static final int bind_subtitle_3_ap = 2131886301;

        public static final int bind_subtitle_3_ble = 2131886302;

        public static final int bind_success_page_button = 2131886305;

        public static final int bind_success_page_hint_title = 2131886306;

        public static final int bind_success_page_text = 2131886307;

        public static final int bind_title_3 = 2131886310;

        public static final int ble_bind_title_1 = 2131886313;

        public static final int ble_bind_title_2 = 2131886314;

        public static final int ble_device_bind_error_0 = 2131886315;

        public static final int ble_device_bind_error_1 = 2131886316;

        public static final int ble_device_bind_error_2 = 2131886317;

        public static final int ble_device_bind_error_3 = 2131886318;

        public static final int bluetooth_closed = 2131886351;

        public static final int btn_to_reset = 2131886363;

        public static final int child_lock_mode_desc = 2131886397;

        public static final int child_lock_mode_title = 2131886398;

        public static final int close_light_duration_title = 2131886403;

        public static final int close_light_title = 2131886404;

        public static final int common_bind_ble_not_found = 2131886436;

        public static final int common_ble_auto_search_device = 2131886437;

        public static final int common_ble_search_finish = 2131886438;

        public static final int common_ble_search_not_found = 2131886439;

        public static final int common_device_info_ip = 2131886455;

        public static final int common_device_info_mac = 2131886456;

        public static final int common_ota_current_version = 2131886493;

        public static final int common_ota_find_new_version = 2131886494;

        public static final int common_ota_latest_version = 2131886495;

        public static final int common_ota_silent_upgrade = 2131886496;

        public static final int common_ota_silent_upgrade_tips = 2131886497;

        public static final int common_ota_upgrade_time = 2131886498;

        public static final int common_wifi_choose = 2131886536;

        public static final int common_wifi_choose_name = 2131886537;

        public static final int common_wifi_input_password = 2131886538;

        public static final int connect_ap_info = 2131886549;

        public static final int connect_ble_info = 2131886550;

        public static final int connect_device = 2131886551;

        public static final int detail_event_error = 2131886636;

        public static final int device_bind_wifi_security_level = 2131886642;

        public static final int device_connect_failed = 2131886643;

        public static final int device_need_ota_dialog_text = 2131886654;

        public static final int device_need_ota_dialog_title = 2131886655;

        public static final int device_rebind = 2131886657;

        public static final int device_reconnect = 2131886658;

        public static final int device_status_error = 2131886675;

        public static final int device_status_food_bowl_not_placed = 2131886676;

        public static final int device_status_food_lack = 2131886677;

        public static final int firmware_downloading = 2131886790;

        public static final int firmware_immediately_update = 2131886791;

        public static final int firmware_update_error = 2131886792;

        public static final int firmware_upgrade_success = 2131886793;

        public static final int firmware_upgrading = 2131886794;

        public static final int go_to_update = 2131886811;

        public static final int hint_uncharge_enable = 2131886854;

        public static final int hour_duration_limit = 2131886858;

        public static final int may_no_location_permission_or_service = 2131887026;

        public static final int msg_ap_error = 2131887045;

        public static final int msg_ap_manual_connect = 2131887046;

        public static final int pet_color_config_common_title = 2131887217;

        public static final int pet_color_config_desc = 2131887218;

        public static final int pet_color_config_option_1 = 2131887219;

        public static final int pet_color_config_option_1_desc = 2131887220;

        public static final int pet_color_config_option_2 = 2131887221;

        public static final int pet_color_config_option_2_desc = 2131887222;

        public static final int pet_color_config_title = 2131887223;

        public static final int retry_scan = 2131887358;

        public static final int search_failed = 2131887371;

        public static final int setting_delete_device_button = 2131887398;

        public static final int setting_delete_device_content = 2131887399;

        public static final int setting_toast_device_offline = 2131887407;

        public static final int settings_category_common_feature = 2131887408;

        public static final int settings_category_feature = 2131887409;

        public static final int subtitle_device_offline = 2131887461;

        public static final int subtitle_device_online = 2131887462;

        public static final int title_ap_select = 2131887521;

        public static final int toast_device_network_unavialable = 2131887528;

        public static final int transfer_bind = 2131887551;

        public static final int transfer_bind_error = 2131887552;

        public static final int transfer_bind_msg_error = 2131887553;

        public static final int transfer_connect_error_0 = 2131887554;

        public static final int transfer_connect_error_1 = 2131887555;

        public static final int transfer_connect_error_2 = 2131887556;

        public static final int transfer_connect_error_title = 2131887557;

        public static final int transfer_device_connect = 2131887558;

        public static final int transfer_msg_error = 2131887559;

        public static final int transfer_positive_error = 2131887560;

        public static final int transfer_title_error = 2131887561;

        public static final int transfer_wifi_info = 2131887562;

        public static final int wifi_choose_help = 2131887686;

        public static final int wifi_dialog_reuslt_not_support_title = 2131887688;

        public static final int wifi_dialog_reuslt_title = 2131887689;

        public static final int wifi_scan_no_result = 2131887690;

        public static final int wifi_scaning = 2131887691;

        /**
         * Private so that nothing instantiates this holder of constants.
         */
        private string() {
        }
        public static final int power_on_disable = com.mibetro.hiigge.intl.R.string.power_on_disable;
        public static final int transfer_connect_error_msg2 = com.mibetro.hiigge.intl.R.string.transfer_connect_error_msg2;
    }
}
