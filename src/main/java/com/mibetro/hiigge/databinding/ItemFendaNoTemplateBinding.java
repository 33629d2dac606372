/*
 * ViewBinding whose root is a ConstraintLayout; getRoot returns the rootView field, typed as
 * ConstraintLayout rather than plain View.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFendaNoTemplateBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
