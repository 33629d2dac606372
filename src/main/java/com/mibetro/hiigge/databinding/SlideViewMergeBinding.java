/*
 * Exposes a plain View as the root of a ViewBinding; getRoot returns the stored field as is.
 */
package com.mibetro.hiigge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SlideViewMergeBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
