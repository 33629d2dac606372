/*
 * Satisfies the ViewBinding interface with a covariant getRoot that returns the rootView field as
 * a LinearLayout.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarDayItemFeedBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
