/*
 * A BaseYAxis whose setMaxY calls setAxisMaximum only when the requested maximum differs from the
 * current mAxisMaximum.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import chartconfig.BaseChartConfig;

public class DrinkYAxis extends BaseYAxis {

  public DrinkYAxis(BaseChartConfig chartConfig) {
    super(chartConfig);
  }

  public void setMaxY(float maxY) {
    if (mAxisMaximum != maxY) {
      setAxisMaximum(maxY);
    }
  }
}
