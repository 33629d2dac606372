package com.mibetro.hiigge.ui.component.home;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

@StabilityInferred(parameters = 0)
public final class VH extends RecyclerView.ViewHolder {


  /**
   * Passes null to the superclass constructor as the item view.
   */
  protected VH() {
    super(null);
  }
}
