/*
 * Binds the base_layout_container layout, whose CoordinatorLayout root holds a FrameLayout
 * container and a MaterialToolbar. The one-argument inflate delegates with no parent and no
 * attachment. The three-argument form inflates the tree detached, adds it to the parent on
 * request, and passes the root to bind. bind resolves the two children by id and builds the
 * binding.
 */
package com.mibetro.hiigge.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibetro.hiigge.base.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class BaseLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  private BaseLayoutContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to produce LayoutParams
    // from, so the caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout_container, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children have been found by this point; the cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new BaseLayoutContainerBinding((CoordinatorLayout) rootView, container, toolbar);
    }
    // Uses the id of the failed lookup: R.id.container if the first lookup failed, otherwise
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
