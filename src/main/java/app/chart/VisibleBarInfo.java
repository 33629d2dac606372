package app.chart;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

/**
 * The first bar found in the visible part of a chart: its adapter position, its entry and its
 * distances from the left padding (marginLeft) and from the right content edge (marginRight).
 */
public class VisibleBarInfo {
    public int position;
    public int marginLeft;
    public int marginRight;
    private RecyclerBarEntry entry;

    public VisibleBarInfo(int marginLeft, int marginRight) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    public void setEntry(RecyclerBarEntry entry) {
        this.entry = entry;
    }

    public RecyclerBarEntry getEntry() {
        return entry;
    }

    /** The bar lies nearer the left edge than the right one, so the chart snaps it to the left. */
    public boolean shouldAlignLeft() {
        return marginLeft < marginRight;
    }
}
