/*
 * Holds chart layout settings (top, bottom, left and right margins, plus text, grid and line
 * colours) together with a list of PetFeed labels. Nothing is computed or checked: each setter
 * stores the passed Integer or list reference as is, and each getter hands back that same
 * reference, so a change made through the returned list shows up here too. The class and all its
 * accessors are final, so no subclass can alter how a value is stored or read.
 */
package chart.data;

import com.mibetro.hiigge.data.local.PetFeed;

import java.util.List;

/**
 * The feed summary of a day, week or month, as getFeedData returns it. Every field stays null until
 * set, so callers must check for null before unboxing the Integers.
 */
public final class FeedSummary {
    private Integer bottomMargin;
    private Integer gridColor;
    private Integer leftMargin;
    /**
     * May hold any number of PetFeed entries; null and an empty list stay distinct.
     */
    private List<PetFeed> labelList;
    private Integer lineColor;
    private Integer rightMargin;
    private Integer textColor;
    private Integer topMargin;

    public final Integer getTopMargin() {
        return this.topMargin;
    }

    public final Integer getBottomMargin() {
        return this.bottomMargin;
    }

    public final Integer getTextColor() {
        return this.textColor;
    }

    public final Integer getGridColor() {
        return this.gridColor;
    }

    public final Integer getLeftMargin() {
        return this.leftMargin;
    }

    public final Integer getRightMargin() {
        return this.rightMargin;
    }

    public final List<PetFeed> getLabelList() {
        return this.labelList;
    }

    public final Integer getLineColor() {
        return this.lineColor;
    }

    public final void setTopMargin(Integer value) {
        this.topMargin = value;
    }

    public final void setBottomMargin(Integer value) {
        this.bottomMargin = value;
    }

    public final void setTextColor(Integer value) {
        this.textColor = value;
    }

    public final void setGridColor(Integer value) {
        this.gridColor = value;
    }

    public final void setLeftMargin(Integer value) {
        this.leftMargin = value;
    }

    public final void setRightMargin(Integer value) {
        this.rightMargin = value;
    }

    public final void setLabelList(List<PetFeed> labels) {
        this.labelList = labels;
    }

    public final void setLineColor(Integer value) {
        this.lineColor = value;
    }
}
