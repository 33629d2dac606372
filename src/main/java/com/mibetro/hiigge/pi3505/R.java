package com.mibetro.hiigge.pi3505;

public final class R {
    private R() {
    }

    /**
     * Drawable resource ids. They are assigned in the static block, so they are not compile-time
     * constants and cannot serve as switch case labels.
     */
    public static final class drawable {

        private drawable() {
        }

        public static final int bg_device_detail_pi3505;
        public static final int dialog_offline_msg_pi3505_0;
        public static final int dialog_offline_msg_pi3505_1;
        public static final int dialog_offline_msg_pi3505_2;
        public static final int ic_device_add_pi3505;
        public static final int ic_device_detail_idling_pi3505;
        public static final int ic_device_detail_working_pi3505;
        public static final int ic_device_pi3505;
        public static final int ic_device_pi3505_card_view;
        public static final int pi3505_ap_manual_connect;
        public static final int image_filter_element;

        static {
            bg_device_detail_pi3505 = 2131230891;
            dialog_offline_msg_pi3505_0 = 2131231067;
            dialog_offline_msg_pi3505_1 = 2131231068;
            dialog_offline_msg_pi3505_2 = 2131231069;
            ic_device_add_pi3505 = 2131231156;
            ic_device_detail_idling_pi3505 = 2131231160;
            ic_device_detail_working_pi3505 = 2131231161;
            ic_device_pi3505 = 2131231163;
            ic_device_pi3505_card_view = 2131231164;
            pi3505_ap_manual_connect = 2131231647;
            // Same value as image_filter_element in the pi3501 module.
            image_filter_element = 2131231551;
        }
    }

    /**
     * Assigned in the static block, so not a compile-time constant.
     */
    public static final class raw {

        private raw() {
        }

        public static final int pi3505_battery_low;
        public static final int pi3505_reset_animation;
        public static final int pi3505_water_lack;

        static {
            pi3505_battery_low = 2131820547;
            pi3505_reset_animation = 2131820548;
            pi3505_water_lack = 2131820549;
        }
    }

    /**
     * String resource ids. All but one are assigned in the static block and read at run time.
     */
    public static final class string {

        private string() {
        }

        public static final int bind_subtitle_pi3505;
        public static final int device_add_description_pi3505;
        public static final int pi3505_name;
        public static final int reset_dialog_hint_pi3505;
        /**
         * This one is initialised inline with a literal, so it is a compile-time constant. Its value
         * is copied into calling classes and stays there until they are recompiled.
         */
        public static final int setting_toast_device_fake_online = 2131887406;
        public static final int today_record;
        public static final int pi3505_bind_success_hint_title;
        public static final int pi3505_bind_success_hint_card_1_title;
        public static final int pi3505_bind_success_hint_card_1_subtitle;
        public static final int pi3505_bind_success_hint_card_2_title;
        public static final int pi3505_bind_success_hint_card_2_subtitle;

        static {
            bind_subtitle_pi3505 = 2131886303;
            device_add_description_pi3505 = 2131886641;
            pi3505_name = 2131887284;
            reset_dialog_hint_pi3505 = 2131887355;
            today_record = 2131887535;
            pi3505_bind_success_hint_title = 2131887283;
            pi3505_bind_success_hint_card_1_title = 2131887280;
            pi3505_bind_success_hint_card_1_subtitle = 2131887279;
            pi3505_bind_success_hint_card_2_title = 2131887282;
            pi3505_bind_success_hint_card_2_subtitle = 2131887281;
        }
    }
}
