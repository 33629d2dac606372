/*
 * Recycler view whose chart settings come from layout attributes parsed into a line chart config.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import app.chart.ChartAttrParsers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chartconfig.LineChartConfig;

public class LineChartRecyclerView extends BaseChartRecyclerView<LineChartConfig> {

    public LineChartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LineChartConfig createConfig(Context context, AttributeSet attrs) {
        // Builds the config from the XML attributes passed to the constructor.
        return ChartAttrParsers.lineChartAttrs(context,attrs);
    }
}
