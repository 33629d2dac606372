package com.mibetro.hiigge.pi3501;

/**
 * String resource ids, assigned at class load rather than inlined into callers.
 */
public final class R$string {

    private R$string() {
    }

    public static final int device_add_description_pi3501;
    public static final int pi3501_name;
    public static final int start_detecting_tip_text;
    public static final int tips;

    static {
        device_add_description_pi3501 = 2131886640;
        pi3501_name = 2131887278;
        start_detecting_tip_text = 2131887457;
        tips = 2131887519;
    }
}
