package com.mibetro.hiigge.base;

public final class R {

    public static final class attr {
        public static final int cv_daySize = 2130969009;
        public static final int cv_dayViewResource = 2130969010;
        public static final int cv_monthFooterResource = 2130969014;
        public static final int cv_monthHeaderResource = 2130969015;
        public static final int cv_monthViewClass = 2130969016;
        public static final int cv_orientation = 2130969017;
        public static final int cv_outDateStyle = 2130969018;
        public static final int cv_scrollPaged = 2130969020;
        public static final int cv_weekFooterResource = 2130969021;
        public static final int cv_weekHeaderResource = 2130969022;
        public static final int cv_weekViewClass = 2130969023;
        public static final int indicator_color = 2130969281;
        public static final int indicator_interval = 2130969282;
        public static final int indicator_width = 2130969283;
        public static final int long_height_height_ratio = 2130969457;
        public static final int max_value = 2130969546;
        public static final int min_value = 2130969575;
        public static final int notch_color = 2130969643;
        public static final int ruler_text_color = 2130969815;
        public static final int ruler_text_size = 2130969816;
        public static final int short_height_height_ratio = 2130969870;

        private attr() {}
    }

    public static final class color {
        public static final int bg_btn_primary = 2131099699;
        public static final int bg_btn_secondary = 2131099700;
        public static final int bg_e5e5e5 = 2131099701;
        public static final int black = 2131099702;
        public static final int black_03_transparent = 2131099703;
        public static final int black_05_transparent = 2131099704;
        public static final int black_10_transparent = 2131099705;
        public static final int black_15_transparent = 2131099706;
        public static final int black_20_transparent = 2131099707;
        public static final int black_25_transparent = 2131099708;
        public static final int black_30_transparent = 2131099709;
        public static final int black_40_transparent = 2131099710;
        public static final int black_50_transparent = 2131099712;
        public static final int black_60_transparent = 2131099713;
        public static final int black_65_transparent = 2131099714;
        public static final int black_70_transparent = 2131099715;
        public static final int black_75_transparent = 2131099716;
        public static final int black_80_transparent = 2131099718;
        public static final int black_85_transparent = 2131099719;
        public static final int black_90_transparent = 2131099720;
        public static final int btn_primary_text = 2131099734;
        public static final int btn_secondary_disable = 2131099736;
        public static final int btn_secondary_on_surface = 2131099737;
        public static final int btn_secondary_pressed = 2131099738;
        public static final int btn_secondary_text = 2131099740;
        public static final int colorPrimary = 2131099759;
        public static final int color_f7f7f7 = 2131099779;
        public static final int color_f9f9f9 = 2131099780;
        public static final int common_transparent = 2131099807;
        public static final int empty = 2131099883;
        public static final int network_card_error = 2131100562;
        public static final int on_primary = 2131100566;
        public static final int on_primary_disable = 2131100567;
        public static final int on_primary_pressed = 2131100568;
        public static final int on_secondary = 2131100569;
        public static final int on_secondary_disable = 2131100570;
        public static final int on_secondary_pressed = 2131100571;
        public static final int on_secondary_variant = 2131100572;
        public static final int primary = 2131100577;
        public static final int primary_black = 2131100578;
        public static final int primary_blue = 2131100579;
        public static final int primary_disable = 2131100582;
        public static final int primary_light_bg = 2131100583;
        public static final int primary_pressed = 2131100586;
        public static final int primary_red = 2131100587;
        public static final int secondary = 2131100602;
        public static final int surface = 2131100627;
        public static final int surface_light = 2131100628;
        public static final int textColorHint = 2131100636;
        public static final int textColorPrimary = 2131100637;
        public static final int textColorSecondary = 2131100638;
        public static final int textColorTertiary = 2131100639;
        public static final int white = 2131100652;
        public static final int white_03_transparent = 2131100653;
        public static final int white_05_transparent = 2131100654;
        public static final int white_10_transparent = 2131100655;
        public static final int white_15_transparent = 2131100656;
        public static final int white_20_transparent = 2131100657;
        public static final int white_25_transparent = 2131100658;
        public static final int white_30_transparent = 2131100659;
        public static final int white_40_transparent = 2131100660;
        public static final int white_50_transparent = 2131100661;
        public static final int white_60_transparent = 2131100662;
        public static final int white_65_transparent = 2131100663;
        public static final int white_70_transparent = 2131100664;
        public static final int white_75_transparent = 2131100665;
        public static final int white_80_transparent = 2131100666;
        public static final int white_85_transparent = 2131100667;
        public static final int white_90_transparent = 2131100668;

        private color() {}
    }

    public static final class dimen {
        public static final int design_width = 2131165365;

        private dimen() {}
    }

    public static final class drawable {
        public static final int base_dialog_close = 2131230862;
        public static final int base_ic_checked = 2131230863;
        public static final int base_ic_list_arrow = 2131230870;
        public static final int bg_battery_charging_100 = 2131230874;
        public static final int bg_battery_charging_25 = 2131230875;
        public static final int bg_battery_charging_50 = 2131230876;
        public static final int bg_battery_charging_75 = 2131230877;
        public static final int bg_battery_offline = 2131230878;
        public static final int bg_battery_online = 2131230879;
        public static final int bg_bottom_fading = 2131230881;
        public static final int bg_btn_primary = 2131230882;
        public static final int bg_btn_primary_solid_only = 2131230883;
        public static final int bg_btn_secondary = 2131230884;
        public static final int bg_default_image = 2131230889;
        public static final int bg_round_login_edit = 2131230931;
        public static final int drawable_ruler_end = 2131231081;
        public static final int drawable_ruler_start = 2131231082;
        public static final int hiigge_edit_cursor = 2131231094;
        public static final int ic_add_picture = 2131231099;
        public static final int ic_app_setting = 2131231103;
        public static final int ic_avatar_around = 2131231108;
        public static final int ic_calendar_arrow_left = 2131231116;
        public static final int ic_calendar_arrow_right = 2131231117;
        public static final int ic_checkbox_medium_checked = 2131231131;
        public static final int ic_checkbox_medium_unchecked = 2131231132;
        public static final int ic_checkbox_small_checked = 2131231134;
        public static final int ic_checkbox_small_unchecked = 2131231135;
        public static final int ic_close = 2131231140;
        public static final int ic_common_help = 2131231141;
        public static final int ic_common_hide_more = 2131231142;
        public static final int ic_common_load_more = 2131231143;
        public static final int ic_common_pop_more = 2131231144;
        public static final int ic_data_filter_element = 2131231148;
        public static final int ic_data_service = 2131231149;
        public static final int ic_data_water_quality = 2131231150;
        public static final int ic_delete_pic = 2131231151;
        public static final int ic_delete_picture = 2131231152;
        public static final int ic_download_pic = 2131231177;
        public static final int ic_empty_common_error = 2131231180;
        public static final int ic_empty_device = 2131231181;
        public static final int ic_empty_list = 2131231182;
        public static final int ic_empty_msg = 2131231183;
        public static final int ic_empty_network = 2131231184;
        public static final int ic_empty_pet = 2131231185;
        public static final int ic_empty_user = 2131231188;
        public static final int ic_feedback = 2131231192;
        public static final int ic_home = 2131231208;
        public static final int ic_home_light = 2131231216;
        public static final int ic_input_clear = 2131231223;
        public static final int ic_list_wifi_enable = 2131231240;
        public static final int ic_loading_large = 2131231241;
        public static final int ic_loading_media = 2131231242;
        public static final int ic_loading_small = 2131231243;
        public static final int ic_loading_white = 2131231245;
        public static final int ic_nav_back = 2131231275;
        public static final int ic_notify_list = 2131231304;
        public static final int ic_password_hide = 2131231309;
        public static final int ic_password_show = 2131231310;
        public static final int ic_password_visibility = 2131231311;
        public static final int ic_ruler_indicator = 2131231341;
        public static final int ic_switch_loading = 2131231361;
        public static final int ic_text_select_handle = 2131231518;
        public static final int ic_title_bar_more = 2131231523;
        public static final int ic_transparent = 2131231535;

        private drawable() {}
    }

    public static final class id {
        public static final int action = 2131361852;
        public static final int appbar_layout = 2131361898;
        public static final int back = 2131361910;
        public static final int base_content = 2131361916;
        public static final int bottom_tab = 2131361927;
        public static final int btn_container = 2131361940;
        public static final int btn_left = 2131361941;
        public static final int btn_right = 2131361942;
        public static final int btn_single = 2131361943;
        public static final int close = 2131361979;
        public static final int composeView = 2131361999;
        public static final int container = 2131362006;
        public static final int content = 2131362007;
        public static final int coordinator_layout = 2131362013;
        public static final int detail = 2131362074;
        public static final int endOfGrid = 2131362113;
        public static final int endOfRow = 2131362114;
        public static final int error_action = 2131362119;
        public static final int error_container = 2131362120;
        public static final int error_icon = 2131362121;
        public static final int error_msg = 2131362122;
        public static final int error_msg_sub = 2131362123;
        public static final int fiv = 2131362143;
        public static final int fl_custom_content = 2131362148;
        public static final int fragment_content = 2131362155;
        public static final int fragment_error_container = 2131362156;
        public static final int fullscreen_error_root = 2131362158;
        public static final int horizontal = 2131362180;
        public static final int image_icon = 2131362191;
        public static final int img_close = 2131362195;
        public static final int iv = 2131362217;
        public static final int ivImage = 2131362220;
        public static final int iv_bg = 2131362226;
        public static final int iv_del = 2131362231;
        public static final int iv_select = 2131362245;
        public static final int layout_target = 2131362275;
        public static final int message = 2131362366;
        public static final int name = 2131362407;
        public static final int numberpicker_input = 2131362433;
        public static final int pad = 2131362474;
        public static final int poll_loading = 2131362500;
        public static final int poll_refreshing = 2131362501;
        public static final int poll_text = 2131362502;
        public static final int progress = 2131362507;
        public static final int progress_bar = 2131362508;
        public static final int rlHeadContainer = 2131362548;
        public static final int root = 2131362550;
        public static final int ruler_picker = 2131362555;
        public static final int ruler_picker_layout = 2131362556;
        public static final int rv = 2131362557;
        public static final int select_mode_action_container = 2131362582;
        public static final int select_mode_action_icon = 2131362583;
        public static final int select_mode_action_title = 2131362584;
        public static final int select_mode_container = 2131362585;
        public static final int select_mode_title_bar = 2131362586;
        public static final int select_mode_title_bar_cancel = 2131362587;
        public static final int select_mode_title_bar_option = 2131362588;
        public static final int select_mode_title_bar_title = 2131362589;
        public static final int single_click_tag_last_single_click_millis = 2131362602;
        public static final int srl = 2131362630;
        public static final int status_bar_view = 2131362645;
        public static final int status_icon = 2131362646;
        public static final int sub_title = 2131362650;
        public static final int tips = 2131362704;
        public static final int tips_checkbox = 2131362705;
        public static final int tips_txt = 2131362706;
        public static final int title = 2131362707;
        public static final int title_bar = 2131362709;
        public static final int title_bar_divider = 2131362710;
        public static final int title_bar_img_more_container = 2131362711;
        public static final int title_bar_more = 2131362713;
        public static final int title_bar_more1 = 2131362714;
        public static final int title_bar_more2 = 2131362715;
        public static final int title_bar_next = 2131362716;
        public static final int title_bar_return = 2131362717;
        public static final int title_bar_title = 2131362718;
        public static final int title_bar_title2 = 2131362719;
        public static final int title_bar_title2_container = 2131362720;
        public static final int title_bar_title2_sub = 2131362721;
        public static final int title_bar_title_container = 2131362722;
        public static final int title_container = 2131362724;
        public static final int toolbar = 2131362733;
        public static final int top_tab = 2131362740;
        public static final int tvAction = 2131362750;
        public static final int tvDesc = 2131362752;
        public static final int tv_message = 2131362796;
        public static final int tv_weight = 2131362816;
        public static final int tv_weight_unit = 2131362821;
        public static final int vertical = 2131362843;
        public static final int vp2 = 2131362855;

        private id() {}
    }

    public static final class layout {
        public static final int base_fragment_list = 2131558456;
        public static final int base_fragment_tab = 2131558457;
        public static final int base_layout_container = 2131558458;
        public static final int common_refresh_footer = 2131558471;
        public static final int common_refresh_head = 2131558472;
        public static final int dialog_compose_layout = 2131558499;
        public static final int dialog_layout = 2131558508;
        public static final int empty_view = 2131558513;
        public static final int error_container = 2131558514;
        public static final int fragment_base = 2131558517;
        public static final int hiigge_activity_base = 2131558528;
        public static final int hiigge_base_progress_dialog = 2131558529;
        public static final int hiigge_dialog_field_rule = 2131558530;
        public static final int item_field_select = 2131558539;
        public static final int item_field_select_sub = 2131558540;
        public static final int item_system_message2 = 2131558556;
        public static final int layout_filter_image = 2131558575;
        public static final int layout_loading_view = 2131558583;
        public static final int numberpicker_layout = 2131558678;
        public static final int preview_gallery_item = 2131558682;
        public static final int select_mode_action = 2131558688;
        public static final int title_bar = 2131558694;

        private layout() {}
    }

    public static final class string {
        public static final int app_feedback_attach_size_limit = 2131886211;
        public static final int app_profile_help = 2131886244;
        public static final int bind_success = 2131886304;
        public static final int card_network_unavailable = 2131886381;
        public static final int comm_go_authorization = 2131886431;
        public static final int comm_grant_permission_camera = 2131886432;
        public static final int comm_grant_permission_storage = 2131886433;
        public static final int comm_select_from_album = 2131886434;
        public static final int comm_take_photo = 2131886435;
        public static final int common_cancel = 2131886440;
        public static final int common_check_hide = 2131886441;
        public static final int common_check_more = 2131886442;
        public static final int common_custom = 2131886444;
        public static final int common_data_empty = 2131886445;
        public static final int common_date_day = 2131886446;
        public static final int common_date_month = 2131886447;
        public static final int common_date_range_end_time = 2131886448;
        public static final int common_date_range_start_time = 2131886449;
        public static final int common_date_week = 2131886450;
        public static final int common_date_year = 2131886451;
        public static final int common_delete_failure = 2131886452;
        public static final int common_delete_success = 2131886453;
        public static final int common_device_info = 2131886454;
        public static final int common_device_set_error = 2131886457;
        public static final int common_device_share = 2131886458;
        public static final int common_dont_remind = 2131886459;
        public static final int common_end_time_hour = 2131886461;
        public static final int common_error = 2131886462;
        public static final int common_error_retry = 2131886463;
        public static final int common_firmware_upgrade = 2131886464;
        public static final int common_go_open = 2131886465;
        public static final int common_hint_unknown_error = 2131886482;
        public static final int common_known = 2131886483;
        public static final int common_latest_version = 2131886484;
        public static final int common_loading = 2131886485;
        public static final int common_minute = 2131886486;
        public static final int common_more = 2131886487;
        public static final int common_network_error = 2131886488;
        public static final int common_network_unavialable_error = 2131886489;
        public static final int common_operate_success = 2131886492;
        public static final int common_ota_current_version = 2131886493;
        public static final int common_ota_find_new_version = 2131886494;
        public static final int common_ota_latest_version = 2131886495;
        public static final int common_page_not_find = 2131886499;
        public static final int common_part = 2131886500;
        public static final int common_pre_step = 2131886501;
        public static final int common_prev_step = 2131886502;
        public static final int common_privacy_policy = 2131886503;
        public static final int common_progress_loading = 2131886504;
        public static final int common_refreshing = 2131886505;
        public static final int common_refreshing_finish = 2131886506;
        public static final int common_refreshing_free = 2131886507;
        public static final int common_refreshing_pull_down = 2131886508;
        public static final int common_repeat = 2131886509;
        public static final int common_save = 2131886510;
        public static final int common_save_success = 2131886511;
        public static final int common_selected_date_day = 2131886512;
        public static final int common_selected_date_hour = 2131886513;
        public static final int common_selected_date_min = 2131886514;
        public static final int common_selected_date_month = 2131886515;
        public static final int common_selected_date_year = 2131886516;
        public static final int common_set_error = 2131886517;
        public static final int common_setting = 2131886518;
        public static final int common_setting_product_clean_guide = 2131886519;
        public static final int common_setting_product_guide = 2131886520;
        public static final int common_skip = 2131886523;
        public static final int common_start_time_hour = 2131886524;
        public static final int common_time_format_prefix_just = 2131886525;
        public static final int common_time_format_prefix_minute_ago = 2131886526;
        public static final int common_time_format_prefix_second_ago = 2131886527;
        public static final int common_time_format_prefix_today = 2131886528;
        public static final int common_time_format_prefix_yesterday = 2131886529;
        public static final int common_unit_day = 2131886530;
        public static final int common_unit_times = 2131886531;
        public static final int common_upload_failure = 2131886532;
        public static final int common_user_agreement = 2131886533;
        public static final int common_weight = 2131886535;
        public static final int common_yyyyHHmm_format = 2131886539;
        public static final int confirm_delete_photo = 2131886546;
        public static final int daily_date_no_record = 2131886588;
        public static final int daily_record_title = 2131886589;
        public static final int data_calendar_week_title = 2131886590;
        public static final int date_day_suffix1 = 2131886595;
        public static final int date_day_suffix2 = 2131886596;
        public static final int date_day_suffix3 = 2131886597;
        public static final int date_day_suffix_other = 2131886598;
        public static final int date_pattern_mm_dd_week_simple = 2131886606;
        public static final int device_name = 2131886653;
        public static final int device_share_title = 2131886674;
        public static final int enable_bt_request = 2131886735;
        public static final int enable_request = 2131886736;
        public static final int g = 2131886800;
        public static final int go_to_relate = 2131886810;
        public static final int input_length_max_tips = 2131886866;
        public static final int input_not_yet = 2131886869;
        public static final int install_now = 2131886872;
        public static final int kg = 2131886883;
        public static final int list_empty_record = 2131886896;
        public static final int next_day = 2131887129;
        public static final int other_food_brand = 2131887184;
        public static final int permission_request = 2131887206;
        public static final int permission_request_ble = 2131887207;
        public static final int permission_request_camera = 2131887208;
        public static final int permission_request_gps = 2131887209;
        public static final int permission_request_storage = 2131887210;
        public static final int permission_request_wlan = 2131887211;
        public static final int pet_food_brand = 2131887239;
        public static final int relate_pet = 2131887345;
        public static final int relate_pet_dialog_message = 2131887346;
        public static final int request_error = 2131887351;
        public static final int set_pet_avatar = 2131887391;
        public static final int sweet_memories = 2131887488;
        public static final int text_limit = 2131887504;
        public static final int think_again = 2131887508;
        public static final int top_description_ble_desc = 2131887541;
        public static final int top_description_ble_title = 2131887542;
        public static final int top_description_camera_desc = 2131887543;
        public static final int top_description_camera_title = 2131887544;
        public static final int top_description_location_desc = 2131887545;
        public static final int top_description_location_title = 2131887546;
        public static final int top_description_storage_desc = 2131887547;
        public static final int top_description_storage_title = 2131887548;
        public static final int top_description_wlan_desc = 2131887549;
        public static final int top_description_wlan_title = 2131887550;
        public static final int use_target = 2131887622;

        private string() {}
    }

    public static final class style {
        public static final int BaseAlertDialog = 2131951918;
        public static final int BaseBtn = 2131951919;
        public static final int BaseBtn_Primary = 2131951920;
        public static final int BaseBtn_Secondary = 2131951921;
        public static final int BottomSheetDialog = 2131951922;
        public static final int TabLayoutTextStyle = 2131952069;
        public static final int Theme_Hiigge = 2131952224;
        public static final int Theme_Hiigge_TextAppearanceBodyMedium = 2131952225;
        public static final int Theme_Hiigge_TextAppearanceBodySmall = 2131952226;
        public static final int Theme_Hiigge_TextAppearanceHeadlineSmall = 2131952227;
        public static final int Theme_Hiigge_TextAppearanceLabelLarge = 2131952228;
        public static final int Theme_Hiigge_TextAppearanceLabelMedium = 2131952229;
        public static final int Theme_Hiigge_TextAppearanceLabelSmall = 2131952230;
        public static final int Theme_Hiigge_TextAppearanceTitleLarge = 2131952231;
        public static final int Theme_Hiigge_TextAppearanceTitleMedium = 2131952232;
        public static final int Theme_Hiigge_TextAppearanceTitleSmall = 2131952233;
        public static final int bottomSheetStyleWrapper = 2131952803;
        public static final int common_edit_text = 2131952810;

        private style() {}
    }

    public static final class styleable {
        public static final int CalendarView_cv_daySize = 0;
        public static final int CalendarView_cv_dayViewResource = 1;
        public static final int CalendarView_cv_hasBoundaries = 2;
        public static final int CalendarView_cv_inDateStyle = 3;
        public static final int CalendarView_cv_maxRowCount = 4;
        public static final int CalendarView_cv_monthFooterResource = 5;
        public static final int CalendarView_cv_monthHeaderResource = 6;
        public static final int CalendarView_cv_monthViewClass = 7;
        public static final int CalendarView_cv_orientation = 8;
        public static final int CalendarView_cv_outDateStyle = 9;
        public static final int CalendarView_cv_scrollMode = 10;
        public static final int CalendarView_cv_scrollPaged = 11;
        public static final int CalendarView_cv_wrappedPageHeightAnimationDuration = 12;
        public static final int RulerValuePicker_indicator_color = 0;
        public static final int RulerValuePicker_indicator_interval = 1;
        public static final int RulerValuePicker_indicator_width = 2;
        public static final int RulerValuePicker_long_height_height_ratio = 3;
        public static final int RulerValuePicker_max_value = 4;
        public static final int RulerValuePicker_min_value = 5;
        public static final int RulerValuePicker_notch_color = 6;
        public static final int RulerValuePicker_ruler_text_color = 7;
        public static final int RulerValuePicker_ruler_text_size = 8;
        public static final int RulerValuePicker_short_height_height_ratio = 9;
        public static final int WeekCalendarView_cv_daySize = 0;
        public static final int WeekCalendarView_cv_dayViewResource = 1;
        public static final int WeekCalendarView_cv_scrollPaged = 2;
        public static final int WeekCalendarView_cv_weekFooterResource = 3;
        public static final int WeekCalendarView_cv_weekHeaderResource = 4;
        public static final int WeekCalendarView_cv_weekViewClass = 5;
        public static final int[] CalendarView = { 2130969009, 2130969010, 2130969011,
                2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
                2130969018, 2130969019, 2130969020, 2130969024 };
        public static final int[] RulerValuePicker = { 2130969281, 2130969282, 2130969283,
                2130969457, 2130969546, 2130969575, 2130969643, 2130969815, 2130969816,
                2130969870 };
        public static final int[] WeekCalendarView = { 2130969009, 2130969010, 2130969020,
                2130969021, 2130969022, 2130969023 };

        private styleable() {}
    }

    public static final class xml {
        public static final int network_security_config = 2132082691;

        private xml() {}
    }
}
