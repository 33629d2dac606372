/*
 * ViewBinding whose getRoot returns the private rootView field, narrowed to a RelativeLayout
 * rather than View.
 */
package com.mibetro.hiigge.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityAgreementPrivacyBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
