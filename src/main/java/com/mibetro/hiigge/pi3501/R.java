package com.mibetro.hiigge.pi3501;

public final class R {
    private R() {
    }

    /**
     * Drawable resource ids. They are assigned in the static block, so they are not compile-time
     * constants. Callers read them at run time and cannot use them as switch case labels.
     */
    public static final class drawable {

        private drawable() {
        }

        public static final int ap_manual_connect;
        public static final int bg_device_detail;
        public static final int dialog_offline_msg_0;
        public static final int dialog_offline_msg_1;
        public static final int dialog_offline_msg_2;
        public static final int ic_device;
        public static final int ic_device_add_pi3501;
        public static final int ic_device_card_view;
        public static final int ic_device_detail;
        public static final int ic_loading_tds;
        public static final int ic_uninterrupted_fileter;
        public static final int water_volume_low_01;
        public static final int water_volume_low_02;
        public static final int image_filter_element;

        static {
            ap_manual_connect = com.mibetro.hiigge.intl.R.drawable.ap_manual_connect;
            bg_device_detail = 2131230890;
            dialog_offline_msg_0 = 2131231064;
            dialog_offline_msg_1 = 2131231065;
            dialog_offline_msg_2 = 2131231066;
            ic_device = com.mibetro.hiigge.intl.R.drawable.ic_device;
            ic_device_add_pi3501 = com.mibetro.hiigge.intl.R.drawable.ic_device_add_pi3501;
            ic_device_card_view = 2131231158;
            ic_device_detail = com.mibetro.hiigge.intl.R.drawable.ic_device_detail;
            ic_loading_tds = 2131231244;
            ic_uninterrupted_fileter = 2131231536;
            water_volume_low_01 = com.mibetro.hiigge.intl.R.drawable.water_volume_low_01;
            water_volume_low_02 = 2131231693;
            // Same value as image_filter_element in the pi3505 module.
            image_filter_element = 2131231551;
        }
    }

    /**
     * Assigned in the static block, so not a compile-time constant.
     */
    public static final class raw {

        private raw() {
        }

        public static final int pi3501_reset;

        static {
            pi3501_reset = com.mibetro.hiigge.intl.R.raw.pi3501_reset;
        }
    }

    /**
     * String resource ids, assigned at class load rather than inlined into callers.
     */
    public static final class string {

        private string() {
        }

        public static final int device_add_description_pi3501;
        public static final int pi3501_name;
        public static final int start_detecting_tip_text;
        public static final int tips;

        static {
            device_add_description_pi3501 = com.mibetro.hiigge.intl.R.string.device_add_description_pi3501;
            pi3501_name = com.mibetro.hiigge.intl.R.string.pi3501_name;
            start_detecting_tip_text = 2131887457;
            tips = 2131887519;
        }
    }
}
