/*
 * ViewBinding whose getRoot returns the private rootView field typed as a ScrollView rather than
 * View.
 */
package com.mibetro.hiigge.databinding;

import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserRightCenterBinding implements ViewBinding {
    private ScrollView rootView;

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }
}
