package com.mibetro.hiigge.device;

/**
 * Color resource ids. As static final ints, these values are copied into callers when they
 * compile.
 */
public final class R$color {
    public static final int battery_low = 2131099697;

    public static final int battery_online = 2131099698;

    /**
     * Private so that nothing instantiates this holder of constants.
     */
    private R$color() {
    }
}
