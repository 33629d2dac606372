/*
 * Exposes a layout whose root is a FrameLayout through ViewBinding, returning the rootView field
 * from getRoot.
 */
package com.mibetro.hiigge.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSharePetInfoBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
