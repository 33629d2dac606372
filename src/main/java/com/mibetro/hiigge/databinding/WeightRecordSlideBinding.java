/*
 * Exposes a SlideView from the weight component package as the root of a ViewBinding; getRoot
 * returns the stored field.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mibetro.hiigge.ui.component.home.weight.SlideView;

public final class WeightRecordSlideBinding implements ViewBinding {
  @NonNull
  private SlideView rootView;

  @Override
  @NonNull
  public SlideView getRoot() {
    return rootView;
  }
}
