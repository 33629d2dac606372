package com.mibetro.hiigge.dispenser;

public final class R {
    private R() {
    }

    /**
     * Drawable resource ids. static final ints are inlined into callers at compile time, so code built
     * against old values keeps the old ids.
     */
    public static final class drawable {

        public static final int ic_intelligent_off = 2131231224;

        public static final int ic_intelligent_off_disable = 2131231225;

        public static final int ic_intelligent_on = 2131231226;

        public static final int ic_intelligent_on_disable = 2131231227;

        public static final int ic_intermittent_off = 2131231228;

        public static final int ic_intermittent_off_disable = 2131231229;

        public static final int ic_intermittent_on = 2131231230;

        public static final int ic_intermittent_on_disable = 2131231231;

        /**
         * The jump from 2131231231 to 2131231537 holds other drawables whose names sort between these.
         */
        public static final int ic_uninterrupted_off = 2131231537;

        public static final int ic_uninterrupted_off_disable = 2131231538;

        public static final int ic_uninterrupted_on = 2131231539;

        public static final int ic_uninterrupted_on_disable = 2131231540;

        /**
         * Constants only; never instantiated.
         */
        private drawable() {}
    }

    /**
     * String resource ids. Each must equal the id in the built resource table, so change the resources
     * rather than these numbers. As static final ints, they are inlined into callers at compile time.
     */
    public static final class string {

        /**
         * Ids follow name order within the type, so adding or removing a string can renumber every
         * later entry. Never store these numbers outside this build.
         */
        public static final int battery_extra_low = 2131886270;

        public static final int bind_subtitle_1 = 2131886299;

        public static final int bind_title_1 = 2131886308;

        public static final int bind_title_2 = 2131886309;

        public static final int detail_continous_mode_hint = 2131886634;

        public static final int detail_dnd_mode_enable_hint = 2131886635;

        public static final int detail_intelligent_mode_hint = 2131886637;

        public static final int detail_intermittent_mode_hint = 2131886638;

        public static final int device_data_filter_daily = 2131886644;

        public static final int device_data_filter_daily_uninterrupt = 2131886645;

        public static final int device_data_filter_usage_days = 2131886646;

        /**
         * msg2 gets 2131886679, below msg_0 at 2131886680, because '2' sorts before '_'.
         */
        public static final int dialog_offline_msg2 = 2131886679;

        public static final int dialog_offline_msg_0 = 2131886680;

        public static final int dialog_offline_msg_1 = 2131886681;

        /**
         * The three _1_x ids are consecutive, 2131886682 to 2131886684, because nothing sorts between
         * their names.
         */
        public static final int dialog_offline_msg_1_0 = 2131886682;

        public static final int dialog_offline_msg_1_1 = 2131886683;

        public static final int dialog_offline_msg_1_2 = 2131886684;

        public static final int dnd_mode_desc = 2131886689;

        public static final int dnd_mode_duration_title = 2131886690;

        public static final int dnd_mode_title = 2131886691;

        public static final int drainage_gear_mode_high = 2131886705;

        public static final int drainage_gear_mode_high_desc = 2131886706;

        public static final int drainage_gear_mode_low = 2131886707;

        public static final int drainage_gear_mode_low_desc = 2131886708;

        public static final int drainage_gear_mode_medium = 2131886709;

        public static final int drainage_gear_mode_medium_desc = 2131886710;

        public static final int drainage_gear_mode_title = 2131886711;

        public static final int filter = 2131886774;

        public static final int filter_button_purchase = 2131886775;

        public static final int filter_button_reset = 2131886776;

        public static final int filter_element_title = 2131886777;

        public static final int filter_expire_date = 2131886778;

        public static final int filter_expired = 2131886779;

        public static final int filter_expired_2 = 2131886780;

        public static final int filter_introduction = 2131886781;

        public static final int filter_remain_days = 2131886782;

        public static final int filter_remain_days_inside = 2131886783;

        public static final int filter_reset_date = 2131886784;

        public static final int filter_reset_success = 2131886785;

        public static final int filter_reseting = 2131886786;

        public static final int filter_total_times = 2131886787;

        public static final int intermittent_wait_time_desc = 2131886874;

        public static final int intermittent_wait_time_title = 2131886875;

        public static final int name_tds_value = 2131887117;

        public static final int pet_drink_time = 2131887230;

        public static final int pi3501_name = 2131887278;

        public static final int pump_block_2 = 2131887325;

        public static final int reset_dialog_hint = 2131887354;

        public static final int scour_mode_desc = 2131887367;

        public static final int scour_mode_title = 2131887368;

        public static final int setting_delete_device_failed_content = 2131887400;

        public static final int setting_delete_device_failed_title = 2131887401;

        public static final int setting_delete_device_force_content = 2131887402;

        public static final int setting_delete_device_force_positive = 2131887403;

        public static final int setting_delete_device_force_title = 2131887404;

        public static final int setting_scour_content = 2131887405;

        public static final int subtitle_device_already_offline = 2131887460;

        public static final int tds_chart_has_marked = 2131887492;

        public static final int tds_detect_button = 2131887493;

        public static final int tds_flow = 2131887494;

        public static final int tds_flow_hint = 2131887495;

        public static final int tds_hour_hint = 2131887496;

        public static final int tds_minute_hint = 2131887497;

        public static final int tds_right_now = 2131887498;

        public static final int tds_too_high = 2131887499;

        public static final int tds_too_high_hint = 2131887500;

        public static final int tds_zero_value = 2131887501;

        public static final int title_data_filter_element = 2131887522;

        public static final int title_data_water_quality = 2131887523;

        public static final int title_water_wolume_low = 2131887526;

        public static final int toast_start_tds_error = 2131887532;

        public static final int water_quality_abnormal = 2131887666;

        public static final int water_quality_empty = 2131887667;

        public static final int water_volume_low = 2131887668;

        public static final int water_volume_low_desc_01 = 2131887669;

        public static final int water_volume_low_desc_02 = 2131887670;

        public static final int water_volume_low_subhint = 2131887671;

        public static final int water_volume_low_subhint2 = 2131887672;

        public static final int water_volume_low_title_01 = 2131887673;

        public static final int water_volume_low_title_02 = 2131887674;

        public static final int water_volumn_low_confirm = 2131887675;

        public static final int wifi_choose_hint = 2131887687;

        public static final int working_drainage_intelligent_hint = 2131887694;

        public static final int working_drainage_intermittent_hint = 2131887695;

        public static final int working_drainage_uninterrupted_hint = 2131887696;

        public static final int working_status_offline_desc = 2131887697;

        /**
         * Constants only; never instantiated.
         */
        private string() {}
    }
}
