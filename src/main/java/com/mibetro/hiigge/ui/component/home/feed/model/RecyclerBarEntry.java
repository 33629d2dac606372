package com.mibetro.hiigge.ui.component.home.feed.model;

import com.github.mikephil.charting.data.BarEntry;

/**
 * One bar of a feed record chart. The chart adapters tag each row view with its entry, and the
 * renderers read the entry back from the tag.
 */
public class RecyclerBarEntry extends BarEntry {
    /** Time of the bar; -1 marks a placeholder row. */
    public long timestamp;
    /** The row's view type for the adapter. */
    public int viewType;
    /** 1 when the bar is the selected one. */
    public int state;
    /** Set when another bar shares this bar's HH:mm. */
    public boolean duplicate;

    public RecyclerBarEntry(float x, float y, long timestamp, int viewType, boolean duplicate) {
        super(x, y);
        this.timestamp = timestamp;
        this.viewType = viewType;
        this.duplicate = duplicate;
    }

    public boolean isSelected() {
        return state == 1;
    }
}
