/*
 * Chart list whose config is a BarChartConfig parsed from the view's XML attributes by
 * ChartAttrParsers. The base constructor calls createConfig, so createConfig runs before this
 * subclass's fields are initialised.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import app.chart.ChartAttrParsers;
import chartconfig.BarChartConfig;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BarChartRecyclerView extends BaseChartRecyclerView<BarChartConfig> {
    public BarChartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BarChartConfig createConfig(Context context, AttributeSet attrs) {
        return ChartAttrParsers.barChartAttrs(context,attrs);
    }
}
