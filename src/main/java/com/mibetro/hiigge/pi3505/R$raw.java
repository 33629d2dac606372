package com.mibetro.hiigge.pi3505;

/**
 * Assigned in the static block, so not a compile-time constant.
 */
public final class R$raw {

    private R$raw() {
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
