/*
 * Implements ViewBinding for a layout whose root is a TextView, and getRoot returns the rootView
 * field.
 */
package com.mibetro.hiigge.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutListPopItemBinding implements ViewBinding {
    private TextView rootView;

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
