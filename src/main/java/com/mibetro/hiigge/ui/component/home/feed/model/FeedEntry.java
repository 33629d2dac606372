/*
 * Passes an x, y, time, type and duplicate flag unchanged to RecyclerBarEntry.
 */
package com.mibetro.hiigge.ui.component.home.feed.model;

public class FeedEntry extends RecyclerBarEntry {

    public FeedEntry(float x, float y, long time, int type, boolean duplicate) {
        super(x, y, time, type, duplicate);
    }
}
