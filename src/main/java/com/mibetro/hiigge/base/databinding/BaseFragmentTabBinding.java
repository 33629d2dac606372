/*
 * ViewBinding whose root is a ConstraintLayout; getRoot returns the stored root field with that
 * concrete type.
 */
package com.mibetro.hiigge.base.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BaseFragmentTabBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
