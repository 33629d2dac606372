/*
 * Binds a layout rooted in the StatusTableLayout from the feed view package, a different class
 * from the drink one with the same simple name.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mibetro.hiigge.ui.component.home.feed.view.StatusTableLayout;

public final class LayoutDataTitleBarFeedBinding implements ViewBinding {
    private StatusTableLayout rootView;

    @Override
    @NonNull
    public StatusTableLayout getRoot() {
        return rootView;
    }
}
