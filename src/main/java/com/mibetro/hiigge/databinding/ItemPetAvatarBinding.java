/*
 * ViewBinding whose entire layout is a single ImageView, stored as rootView and returned by
 * getRoot.
 */
package com.mibetro.hiigge.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPetAvatarBinding implements ViewBinding {
    @NonNull
    private ImageView rootView;

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }
}
