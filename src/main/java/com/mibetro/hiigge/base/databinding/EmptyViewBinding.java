/*
 * Binds the empty_view layout: a ConstraintLayout root holding an ImageView and two TextViews,
 * exposed as icon, actionText and descText. inflate creates the tree detached and adds it to the
 * parent only when asked. bind looks up iv, tvAction and tvDesc in that order, stops at the first
 * absent one, and throws NullPointerException carrying that view's resource name.
 */
package com.mibetro.hiigge.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibetro.hiigge.base.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView descText;

  private EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView actionText, @NonNull TextView descText) {
    this.rootView = rootView;
    this.icon = icon;
    this.actionText = actionText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root that bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // All three children were found; the root cast throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new EmptyViewBinding((ConstraintLayout) rootView, icon, actionText, descText);
    }
    // id is the last one assigned, so if tvAction is missing the message names tvAction even
    // though iv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
