/*
 * Binds the weight history records layout, a ConstraintLayout root holding a delete icon, a delete
 * area and label, a refresh layout and a custom recycler view. inflate creates the view tree and
 * passes it to bind. bind looks up each required child by id and stores it in a final field, so
 * callers reach views through the binding instead of calling findViewById. If any child is absent,
 * bind throws rather than returning a partly filled binding.
 */
package com.mibetro.hiigge.databinding;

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

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.weight.CustomRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutWeightHistoryRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so instances come only from bind; the fields are final and stay fixed for the life of
   * the binding.
   */
  private LayoutWeightHistoryRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ConstraintLayout layoutDelete,
      @NonNull ConstraintLayout contentLayout, @NonNull CustomRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutDelete = layoutDelete;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeightHistoryRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout params come from parent while the add is
    // done by hand below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_weight_history_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeightHistoryRecordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name below.
    int id;
    // Lookups run in field order and the first null breaks out of the labeled block, leaving id
    // set to the id that failed.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      // contentLayout is the root view itself cast to ConstraintLayout, not a looked-up child, so
      // it is the same object as rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rv;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new LayoutWeightHistoryRecordsBinding((ConstraintLayout) rootView, ivDelete,
          layoutDelete, contentLayout, recyclerView, refreshLayout, tvDelete);
    }
    // Builds the message from the last id tried; for example, if R.id.rv is missing, the exception
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
