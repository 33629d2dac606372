package com.mibetro.hiigge.ui.component.home.barchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import linechart.DrinkLineChartRenderer;

public class DrinkLineChart extends LineChart {

    public DrinkLineChart(Context context) {
        super(context);
    }

    public DrinkLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrinkLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The renderer is replaced after super.init() runs, so DrinkLineChartRenderer takes the place of whatever
     * the superclass set.
     */
    @Override
    protected void init() {
        super.init();
        mRenderer = new DrinkLineChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
