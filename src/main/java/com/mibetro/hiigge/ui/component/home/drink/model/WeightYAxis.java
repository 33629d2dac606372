package com.mibetro.hiigge.ui.component.home.drink.model;

import chartconfig.ChartBindListener;

/**
 * Extends YAxis, so it inherits the zero-padded scale map.
 */
public class WeightYAxis extends YAxis {

  public WeightYAxis(ChartBindListener chartBindListener) {
    super(chartBindListener);
  }

  public void setMaxY(float maxY) {
    if (mAxisMaximum != maxY) {
      setAxisMaximum(maxY);
    }
  }
}
