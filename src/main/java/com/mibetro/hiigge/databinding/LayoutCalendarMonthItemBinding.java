/*
 * Implements ViewBinding by returning the rootView field, typed as a LinearLayout, as the layout's
 * root view.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarMonthItemBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
