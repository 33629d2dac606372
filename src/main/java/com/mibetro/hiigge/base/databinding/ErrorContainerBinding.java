/*
 * ViewBinding whose root is a FullscreenErrorView; getRoot hands back that stored view typed as
 * the widget itself.
 */
package com.mibetro.hiigge.base.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mibetro.hiigge.base.ui.widget.FullscreenErrorView;

public final class ErrorContainerBinding implements ViewBinding {
  @NonNull
  private FullscreenErrorView rootView;

  @Override
  @NonNull
  public FullscreenErrorView getRoot() {
    return rootView;
  }
}
