package com.mibetro.hiigge.dispenser;

/**
 * Drawable resource ids. static final ints are inlined into callers at compile time, so code built
 * against old values keeps the old ids.
 */
public final class R$drawable {

    public static final int ic_intelligent_off = 2131231224;

    public static final int ic_intelligent_off_disable = 2131231225;

    public static final int ic_intelligent_on = 2131231226;

    public static final int ic_intelligent_on_disable = 2131231227;

    public static final int ic_intermittent_off = 2131231228;

    public static final int ic_intermittent_off_disable = 2131231229;

    public static final int ic_intermittent_on = 2131231230;

    public static final int ic_intermittent_on_disable = 2131231231;

    /**
     * The jump from 2131231231 to 2131231537 holds other drawables whose names sort between these.
     */
    public static final int ic_uninterrupted_off = 2131231537;

    public static final int ic_uninterrupted_off_disable = 2131231538;

    public static final int ic_uninterrupted_on = 2131231539;

    public static final int ic_uninterrupted_on_disable = 2131231540;

    /**
     * Constants only; never instantiated.
     */
    private R$drawable() {}
}
