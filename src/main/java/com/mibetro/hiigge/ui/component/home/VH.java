package com.mibetro.hiigge.ui.component.home;

import android.view.View;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

@StabilityInferred(parameters = 0)
public final class VH extends RecyclerView.ViewHolder {


  /**
   * Passes the given item view to the superclass constructor.
   */
  protected VH(View itemView) {
    super(itemView);
  }
}
