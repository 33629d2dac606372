/*
 * ViewBinding for a layout rooted in a FrameLayout; getRoot returns the stored root unchanged.
 */
package com.mibetro.hiigge.base.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
