package com.mibetro.hiigge.pi3501;

/**
 * Assigned in the static block, so not a compile-time constant.
 */
public final class R$raw {

    private R$raw() {
    }

    public static final int pi3501_reset;

    static {
        pi3501_reset = 2131820546;
    }
}
