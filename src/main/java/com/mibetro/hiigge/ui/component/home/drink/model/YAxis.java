/*
 * Overrides getYAxisScaleMap to map evenly spaced y positions to values from mEntries, padding
 * with zero once the entries run out.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

import java.util.HashMap;
import java.util.LinkedHashMap;

import chartconfig.BaseChartConfig;

public class YAxis extends BaseYAxis {


  public YAxis(BaseChartConfig chartConfig) {
    super(chartConfig);
  }


  @Override
  public HashMap<Float, Float> getYAxisScaleMap(float yStartX, float diffY, int offset) {
    if (mEntries == null || mEntries.length == 0) return new HashMap<>();
    // One LinkedHashMap is reused, so keys keep insertion order and a map returned earlier is
    // cleared and refilled on the next call.
    if (yAxisScaleMap == null) {
      yAxisScaleMap = new LinkedHashMap<>();
    } else {
      yAxisScaleMap.clear();
    }

    // Makes offset + 1 keys. With yStartX 0, diffY 10, offset 3 and two entries, the map is 0:e0,
    // 10:e1, 20:0, 30:0.
    for (int i = 0; i <= offset; i++) {
      if (i > 0) {
        yStartX += diffY;
      }
      if (i < mEntries.length) {
        yAxisScaleMap.put(yStartX, mEntries[i]);
      } else {
        yAxisScaleMap.put(yStartX, 0F);
      }

    }

    return yAxisScaleMap;
  }


}
