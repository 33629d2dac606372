/*
 * Binds a layout whose root is the StatusTableLayout from the drink view package, and getRoot
 * returns the rootView field typed as that class.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mibetro.hiigge.ui.component.home.drink.view.StatusTableLayout;

public final class LayoutDataTitleBarBinding implements ViewBinding {
    private StatusTableLayout rootView;

    @Override
    @NonNull
    public StatusTableLayout getRoot() {
        return rootView;
    }
}
