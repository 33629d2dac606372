/*
 * ViewBinding for a layout rooted in a LinearLayout; getRoot returns that stored root view.
 */
package com.mibetro.hiigge.base.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HiiggeDialogFieldRuleBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
