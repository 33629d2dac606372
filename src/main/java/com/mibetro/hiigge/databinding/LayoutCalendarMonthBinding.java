/*
 * Exposes a LinearLayout-rooted layout through ViewBinding, and getRoot simply returns the stored
 * rootView field.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarMonthBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
