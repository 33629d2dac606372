/*
 * Wraps a login options layout made of a hint text, a row container and four quick-login
 * ImageViews, all resolved once and held in final fields. inflate creates the view tree and
 * delegates to bind. bind looks up each required child by ID and either builds the binding or
 * fails with the name of the first missing ID.
 */
package com.mibetro.hiigge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibetro.hiigge.intl.R;

public final class LayoutOtherLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView moreTip;
    @NonNull
    public final LinearLayout otherLogin;
    @NonNull
    public final ImageView quickLoginDouyin;
    @NonNull
    public final ImageView quickLoginFacebook;
    @NonNull
    public final ImageView quickLoginGoogle;
    @NonNull
    public final ImageView quickLoginWechat;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private LayoutOtherLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView moreTip,
                                    @NonNull LinearLayout otherLogin, @NonNull ImageView quickLoginDouyin,
                                    @NonNull ImageView quickLoginFacebook, @NonNull ImageView quickLoginGoogle,
                                    @NonNull ImageView quickLoginWechat) {
        this.rootView = rootView;
        this.moreTip = moreTip;
        this.otherLogin = otherLogin;
        this.quickLoginDouyin = quickLoginDouyin;
        this.quickLoginFacebook = quickLoginFacebook;
        this.quickLoginGoogle = quickLoginGoogle;
        this.quickLoginWechat = quickLoginWechat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOtherLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout root rather than the
        // parent, so bind gets the right view. Attaching is then done by hand, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_other_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOtherLoginBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order inside this labeled block. The first null breaks out with
        // id still holding the ID that failed, so only that ID is reported.
        missingId: {
            id = R.id.more_tip;
            TextView moreTip = ViewBindings.findChildViewById(rootView, id);
            if (moreTip == null) {
                break missingId;
            }

            id = R.id.other_login;
            LinearLayout otherLogin = ViewBindings.findChildViewById(rootView, id);
            if (otherLogin == null) {
                break missingId;
            }

            id = R.id.quickLoginDouyin;
            ImageView quickLoginDouyin = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginDouyin == null) {
                break missingId;
            }

            id = R.id.quickLoginFacebook;
            ImageView quickLoginFacebook = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginFacebook == null) {
                break missingId;
            }

            id = R.id.quickLoginGoogle;
            ImageView quickLoginGoogle = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginGoogle == null) {
                break missingId;
            }

            id = R.id.quick_login_wechat;
            ImageView quickLoginWechat = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginWechat == null) {
                break missingId;
            }

            // The root cast assumes the view passed in is a LinearLayout, and a view of any other
            // type throws ClassCastException here.
            return new LayoutOtherLoginBinding((LinearLayout) rootView, moreTip, otherLogin,
                    quickLoginDouyin, quickLoginFacebook, quickLoginGoogle, quickLoginWechat);
        }
        // Example: if other_login is absent, id was last set to R.id.other_login, and the message
        // carries its full resource name in the package:id/other_login form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
