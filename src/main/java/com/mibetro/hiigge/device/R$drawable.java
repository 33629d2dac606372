package com.mibetro.hiigge.device;

/**
 * Drawable resource ids. As static final ints, these values are copied into callers when they
 * compile, so changing a value here alone leaves compiled callers with the old id.
 */
public final class R$drawable {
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
    private R$drawable() {
    }
}
