/*
 * ViewBinding whose getRoot returns the private rootView field, narrowed to a ConstraintLayout
 * rather than View.
 */
package com.mibetro.hiigge.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWeightBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
