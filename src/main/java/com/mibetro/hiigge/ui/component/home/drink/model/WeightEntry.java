package com.mibetro.hiigge.ui.component.home.drink.model;

public class WeightEntry extends RecyclerBarEntry {
  /**
   * Uses the four-argument parent constructor, unlike DrinkEntry's six-argument one.
   */
  public WeightEntry(float x, float y, long timestamp, int ts) {
    super(x, y, timestamp, ts);
  }
}
