/*
 * Exposes a layout whose root is a single TextView through the ViewBinding contract, returning the
 * rootView field from getRoot.
 */
package com.mibetro.hiigge.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarDayBinding implements ViewBinding {
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
