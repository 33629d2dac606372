package com.mibetro.hiigge.ui.component.home.drink.model;

import com.github.mikephil.charting.data.BarEntry;

/**
 * One bar (or point) of a recycler chart. The chart adapters tag each row view with its entry, and
 * the renderers read the entry back from the tag.
 */
public class RecyclerBarEntry extends BarEntry {
    /** Time of the bar; -1 marks a placeholder row. */
    public long timestamp;
    /** The row's view type for the adapter. */
    public int type;
    /** TDS of the water drunk, -1 when there is none. */
    public int tds = -1;
    /** Offset of the record within its day, in seconds. */
    public int offset;
    /** Set on entries of a page that was loaded again. */
    public boolean duplicate;
    public boolean mark;
    private boolean selected;

    public RecyclerBarEntry(float x, float y, long timestamp, int type) {
        super(x, y);
        this.timestamp = timestamp;
        this.type = type;
    }

    public RecyclerBarEntry(float x, float y, long timestamp, int type, int tds, boolean mark) {
        this(x, y, timestamp, type);
        this.tds = tds;
        this.mark = mark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
