/*
 * Implements ViewBinding for a layout whose root is a ConstraintLayout, returning the rootView
 * field from getRoot with that narrower type.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutCalendarDialogBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
