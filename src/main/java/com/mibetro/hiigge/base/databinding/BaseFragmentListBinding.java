/*
 * Binds the base_fragment_list layout to typed fields: a head container, the root
 * ConstraintLayout, a RecyclerView and a SmartRefreshLayout. inflate builds the view tree
 * detached, adds it to the parent only on request, then hands it to bind. bind looks up each child
 * by id and throws NullPointerException naming the first id it cannot find. The root view also
 * serves as rootLayout, so rootView and rootLayout hold the same object.
 */
package com.mibetro.hiigge.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibetro.hiigge.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseFragmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private BaseFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout headContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // which is what bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.base_fragment_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rlHeadContainer;
      RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is rootLayout; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field passed here is non-null.
      return new BaseFragmentListBinding((ConstraintLayout) rootView, headContainer, rootLayout,
          recyclerView, refreshLayout);
    }
    // id still holds the last id tried, which is the one that failed. For example, with the head
    // container present but the RecyclerView absent, id is R.id.rv and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
