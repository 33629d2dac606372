package com.mibetro.hiigge.pi3505;

/**
 * String resource ids. All but one are assigned in the static block and read at run time.
 */
public final class R$string {

    private R$string() {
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
