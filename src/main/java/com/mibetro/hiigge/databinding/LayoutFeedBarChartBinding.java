/*
 * Satisfies ViewBinding with getRoot narrowed to ConstraintLayout, returning the rootView field as
 * the root.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutFeedBarChartBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
