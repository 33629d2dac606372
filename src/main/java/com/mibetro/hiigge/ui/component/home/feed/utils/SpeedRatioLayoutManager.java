/*
 * A LinearLayoutManager whose horizontal scroll distance is scaled by a speed ratio. A
 * BarChartStyle supplies that ratio, the orientation, reverse layout and whether vertical
 * scrolling is allowed. setSpeedRatio overrides the ratio, and resetSpeedRatio restores the
 * style's value.
 */
package com.mibetro.hiigge.ui.component.home.feed.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chartstyle.BarChartStyle;

public class SpeedRatioLayoutManager extends LinearLayoutManager {

    private BarChartStyle config;
    private double speedRatio;


    public SpeedRatioLayoutManager(Context context, BarChartStyle config) {
        super(context);
        this.config = config;
        this.setOrientation(this.config.orientation);
        this.setReverseLayout(this.config.reverseLayout);
        speedRatio = this.config.speedRatio;
    }

    public void resetSpeedRatio() {
        speedRatio = this.config.speedRatio;
    }

    public void setSpeedRatio(double ratio) {
        speedRatio = ratio;
    }

    @Override
    public boolean canScrollVertically() {
        return config != null ? config.scrollVertically : super.canScrollVertically();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the scaled distance is fully consumed, it reports the unscaled dx so RecyclerView
        // sees no leftover. For example, dx 10 with ratio 0.5 scrolls 5 and returns 10. With ratio
        // 0 nothing moves, yet dx is still reported.
        int scroll = super.scrollHorizontallyBy((int) (dx * speedRatio), recycler, state);
        if (scroll == (int) (dx * speedRatio)) {
            return dx;
        }
        return scroll;
    }

    /**
     * Built from XML attributes, config stays null here, so canScrollVertically uses the
     * superclass rule.
     */
    public SpeedRatioLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        speedRatio = 1;
    }
}
