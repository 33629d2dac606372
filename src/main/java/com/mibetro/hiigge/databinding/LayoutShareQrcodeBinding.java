/*
 * Implements ViewBinding for a layout consisting of an ImageView root, and getRoot returns the
 * rootView field.
 */
package com.mibetro.hiigge.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutShareQrcodeBinding implements ViewBinding {
    private ImageView rootView;

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }
}
