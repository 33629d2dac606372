/*
 * ViewBinding whose getRoot returns the private rootView field typed as a FrameLayout rather than
 * View.
 */
package com.mibetro.hiigge.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
