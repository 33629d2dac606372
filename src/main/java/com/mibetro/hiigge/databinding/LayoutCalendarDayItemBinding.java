/*
 * Implements ViewBinding for a layout rooted in a LinearLayout, and getRoot hands back the
 * rootView field with that concrete type.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarDayItemBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
