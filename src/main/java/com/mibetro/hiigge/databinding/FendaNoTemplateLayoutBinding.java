/*
 * Exposes a ConstraintLayout as the root of a ViewBinding; getRoot hands back the stored rootView
 * field unchanged.
 */
package com.mibetro.hiigge.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FendaNoTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
