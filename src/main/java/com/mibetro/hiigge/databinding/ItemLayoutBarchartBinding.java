/*
 * ViewBinding for a RelativeLayout-rooted item; getRoot returns the rootView field with the
 * narrower RelativeLayout return type.
 */
package com.mibetro.hiigge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLayoutBarchartBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
