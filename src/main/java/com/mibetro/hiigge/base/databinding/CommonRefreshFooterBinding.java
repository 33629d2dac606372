/*
 * ViewBinding for a layout rooted in a RelativeLayout; getRoot simply returns that stored root.
 */
package com.mibetro.hiigge.base.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonRefreshFooterBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
