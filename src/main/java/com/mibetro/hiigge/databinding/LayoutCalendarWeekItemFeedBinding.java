/*
 * Exposes a LinearLayout-rooted layout via ViewBinding, and getRoot returns the rootView field
 * with its concrete LinearLayout type.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarWeekItemFeedBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
