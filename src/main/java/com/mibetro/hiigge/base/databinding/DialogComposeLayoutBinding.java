/*
 * ViewBinding whose root is a ComposeView, so the layout's content is supplied as Compose UI.
 */
package com.mibetro.hiigge.base.databinding;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class DialogComposeLayoutBinding implements ViewBinding {
  @NonNull
  private ComposeView rootView;

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }
}
