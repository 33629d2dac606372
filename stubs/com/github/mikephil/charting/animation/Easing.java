// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad }

    /** The interpolator of an easing option. */
    public static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        switch (easing) {
            case EaseInQuad:
                return input -> input * input;
            case EaseOutQuad:
                return input -> -input * (input - 2f);
            case EaseInOutQuad:
                return input -> input < 0.5f ? 2f * input * input : -1f + (4f - 2f * input) * input;
            default:
                return input -> input;
        }
    }
}
