/*
 * Exposes a RelativeLayout as the root of a ViewBinding; getRoot returns the stored rootView field
 * directly.
 */
package com.mibetro.hiigge.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WxPayBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
