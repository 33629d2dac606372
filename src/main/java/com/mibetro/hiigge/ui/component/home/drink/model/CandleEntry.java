/*
 * Mutable holder for one float high value, read and set through accessors.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

public class CandleEntry {

    float high;

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }
}
