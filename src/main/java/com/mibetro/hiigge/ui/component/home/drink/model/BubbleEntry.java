/*
 * Mutable holder for one float size, read and set through accessors.
 */
package com.mibetro.hiigge.ui.component.home.drink.model;

public class BubbleEntry {
    float size;

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }
}
