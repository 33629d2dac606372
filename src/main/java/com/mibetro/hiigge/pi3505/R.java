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
            ic_device_add_pi3505 = com.mibetro.hiigge.intl.R.drawable.ic_device_add_pi3505;
            ic_device_detail_idling_pi3505 = com.mibetro.hiigge.intl.R.drawable.ic_device_detail_idling_pi3505;
            ic_device_detail_working_pi3505 = com.mibetro.hiigge.intl.R.drawable.ic_device_detail_working_pi3505;
            ic_device_pi3505 = com.mibetro.hiigge.intl.R.drawable.ic_device_pi3505;
            ic_device_pi3505_card_view = 2131231164;
            pi3505_ap_manual_connect = com.mibetro.hiigge.intl.R.drawable.pi3505_ap_manual_connect;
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
            pi3505_battery_low = com.mibetro.hiigge.intl.R.raw.pi3505_battery_low;
            pi3505_reset_animation = com.mibetro.hiigge.intl.R.raw.pi3505_reset_animation;
            pi3505_water_lack = com.mibetro.hiigge.intl.R.raw.pi3505_water_lack;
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
            bind_subtitle_pi3505 = com.mibetro.hiigge.intl.R.string.bind_subtitle_pi3505;
            device_add_description_pi3505 = com.mibetro.hiigge.intl.R.string.device_add_description_pi3505;
            pi3505_name = com.mibetro.hiigge.intl.R.string.pi3505_name;
            reset_dialog_hint_pi3505 = com.mibetro.hiigge.intl.R.string.reset_dialog_hint_pi3505;
            today_record = com.mibetro.hiigge.intl.R.string.today_record;
            pi3505_bind_success_hint_title = com.mibetro.hiigge.intl.R.string.pi3505_bind_success_hint_title;
            pi3505_bind_success_hint_card_1_title = com.mibetro.hiigge.intl.R.string.pi3505_bind_success_hint_card_1_title;
            pi3505_bind_success_hint_card_1_subtitle = com.mibetro.hiigge.intl.R.string.pi3505_bind_success_hint_card_1_subtitle;
            pi3505_bind_success_hint_card_2_title = com.mibetro.hiigge.intl.R.string.pi3505_bind_success_hint_card_2_title;
            pi3505_bind_success_hint_card_2_subtitle = com.mibetro.hiigge.intl.R.string.pi3505_bind_success_hint_card_2_subtitle;
        }
    }
}
