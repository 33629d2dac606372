/*
 * Exposes one LinearLayout root through ViewBinding, with getRoot returning the rootView field;
 * the class holds no other view references.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCommonChooseBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
