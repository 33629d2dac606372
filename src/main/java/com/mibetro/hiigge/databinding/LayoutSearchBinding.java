/*
 * Implements ViewBinding for a RelativeLayout-rooted layout, and getRoot returns the rootView
 * field with that type.
 */
package com.mibetro.hiigge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSearchBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
