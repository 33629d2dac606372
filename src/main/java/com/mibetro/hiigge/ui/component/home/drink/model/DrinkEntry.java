/*
 * A RecyclerBarEntry subtype whose only constructor passes all six arguments unchanged to the
 * superclass.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

public class DrinkEntry extends RecyclerBarEntry {
  public DrinkEntry(float x, float y, long timestamp, int ts, int offset, boolean f) {
    super(x, y, timestamp, ts, offset, f);
  }
}
