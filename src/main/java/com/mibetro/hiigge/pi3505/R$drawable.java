package com.mibetro.hiigge.pi3505;

/**
 * Drawable resource ids. They are assigned in the static block, so they are not compile-time
 * constants and cannot serve as switch case labels.
 */
public final class R$drawable {

    private R$drawable() {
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
