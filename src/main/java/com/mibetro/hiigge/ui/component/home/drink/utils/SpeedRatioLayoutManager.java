/*
 * Scales horizontal drag distances by a speed ratio. Orientation, reverse layout, vertical
 * scrolling and the starting ratio come from a chart config given at construction. setSpeedRatio
 * overrides the ratio, and resetSpeedRatio restores the config value.
 */
package com.mibetro.hiigge.ui.component.home.drink.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chartconfig.BaseChartConfig;

public class SpeedRatioLayoutManager extends LinearLayoutManager {

    private BaseChartConfig config;

    private double speedRatio;

    public SpeedRatioLayoutManager(Context context, BaseChartConfig config) {
        super(context);
        this.config = config;
        setOrientation(this.config.orientation);
        setReverseLayout(this.config.reverseLayout);

        this.speedRatio = this.config.speedRatio;
    }

    public void resetSpeedRatio(){
        this.speedRatio = this.config.speedRatio;
    }

    public void setSpeedRatio(double speedRatio){
        this.speedRatio = speedRatio;
    }

    @Override
    public boolean canScrollVertically() {
        if (this.config == null) {
            return super.canScrollVertically();
        }
        return this.config.verticalScroll;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 按速度比例缩放滚动距离，完整滚动时返回原始距离
        int scrolled = super.scrollHorizontallyBy((int)(speedRatio * dx), recycler, state);
        // When the scaled distance was fully used, the unscaled dx is reported, so the caller sees
        // the whole drag consumed. For example, with ratio 0.5, a dx of 40 scrolls 20 and returns
        // 40. A partial scroll returns the scaled amount.
        if (scrolled == (int)(speedRatio * dx)){
            return dx;
        }
        return scrolled;
    }

    /**
     * No config is set here, so canScrollVertically uses the superclass answer and the ratio
     * starts at 1.0.
     */
    public SpeedRatioLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.speedRatio = 1.0;
    }
}
