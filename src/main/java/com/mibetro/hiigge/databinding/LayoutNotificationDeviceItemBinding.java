/*
 * Satisfies ViewBinding for a LinearLayout-rooted layout, and getRoot returns the rootView field
 * with that concrete type.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationDeviceItemBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
