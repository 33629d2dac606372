/*
 * ViewBinding whose whole layout is one TextView, kept in rootView and returned as that type by
 * getRoot.
 */
package com.mibetro.hiigge.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemGroupNameBinding implements ViewBinding {
    @NonNull
    private TextView rootView;

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
