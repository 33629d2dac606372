/*
 * ViewBinding whose root is a CoordinatorLayout, returned by getRoot as that concrete type for
 * callers.
 */
package com.mibetro.hiigge.base.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class HiiggeActivityBaseBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
