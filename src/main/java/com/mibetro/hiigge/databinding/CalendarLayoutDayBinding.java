/*
 * ViewBinding whose getRoot returns the private rootView field typed as a LinearLayout rather than
 * View.
 */
package com.mibetro.hiigge.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CalendarLayoutDayBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
