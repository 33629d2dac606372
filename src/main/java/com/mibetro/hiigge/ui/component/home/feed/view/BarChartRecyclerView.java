/*
 * A BaseChartRecyclerView whose chart style is built by ChartFactory.createBarChartConfig from the
 * view's XML attributes.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chartconfig.BarChartConfig;
import chartutils.ChartFactory;

public class BarChartRecyclerView extends BaseChartRecyclerView<BarChartConfig> {
    public BarChartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs inside the superclass constructor, so it must not rely on this subclass's own fields.
     */
    @Override
    protected BarChartConfig createChart(Context context, AttributeSet attrs) {
        return ChartFactory.createBarChartConfig(context, attrs);
    }
}
