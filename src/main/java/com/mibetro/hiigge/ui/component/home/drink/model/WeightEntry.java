package com.mibetro.hiigge.ui.component.home.drink.model;

import org.joda.time.LocalDate;

public class WeightEntry extends RecyclerBarEntry {
  /** The day of the weighing (the trend chart's x label). */
  public LocalDate localDate;

  /**
   * Uses the four-argument parent constructor, unlike DrinkEntry's six-argument one.
   */
  public WeightEntry(float x, float y, long timestamp, int ts) {
    super(x, y, timestamp, ts);
  }
}
