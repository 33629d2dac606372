/*
 * A YAxis, with its zero-padded scale map, whose setMaxY calls setAxisMaximum only when the new
 * maximum differs from mAxisMaximum.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import chartconfig.BaseChartConfig;

public class WeightYAxis extends YAxis {

  public WeightYAxis(BaseChartConfig chartConfig) {
    super(chartConfig);
  }

  public void setMaxY(float maxY) {
    if (mAxisMaximum != maxY) {
      setAxisMaximum(maxY);
    }
  }
}
