/*
 * Declares the abstract data-binding holder for a searchable list screen: a search field with an
 * icon and a clear button, a RecyclerView, a QuickIndexView beside it and a ComposeView for the
 * empty state. The concrete subclass resolves each view and passes it up through the constructor,
 * after which the public final fields never change.
 */
package com.mibetro.hiigge.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.widget.QuickIndexView;

public abstract class LayoutChooseListBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView emptyView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final QuickIndexView indexView;

  @NonNull
  public final ImageView clearInputButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the already resolved views in a fixed order, and the subclass decides which mapped slot
   * feeds each parameter, so reordering the parameters here means reordering its cast list too.
   */
  protected LayoutChooseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView emptyView, AppCompatEditText etSearch, QuickIndexView indexView,
      ImageView clearInputButton, ImageView searchIcon, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.indexView = indexView;
    this.clearInputButton = clearInputButton;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
  }
}
