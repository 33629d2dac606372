/*
 * Exposes a layout whose root is a ConstraintLayout through ViewBinding, returning the rootView
 * field from getRoot.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutDrinkWaterBarChartBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
