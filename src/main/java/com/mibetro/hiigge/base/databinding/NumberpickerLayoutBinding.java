/*
 * ViewBinding whose root is typed only as a plain View, which getRoot returns unchanged.
 */
package com.mibetro.hiigge.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NumberpickerLayoutBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
