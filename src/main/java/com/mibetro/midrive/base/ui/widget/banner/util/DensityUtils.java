package com.mibetro.midrive.base.ui.widget.banner.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * The banner's size helper: dp to pixels on the system's display metrics.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
