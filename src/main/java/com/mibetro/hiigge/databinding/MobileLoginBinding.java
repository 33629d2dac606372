/*
 * Exposes a FrameLayout as the root of a ViewBinding; getRoot returns the stored rootView field
 * directly.
 */
package com.mibetro.hiigge.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MobileLoginBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
