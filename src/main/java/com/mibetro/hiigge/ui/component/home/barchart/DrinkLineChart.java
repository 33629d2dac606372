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
     * V0 is replaced after super.p() runs, so DrinkLineChartRenderer takes the place of whatever
     * the superclass set.
     */
    @Override
    protected void p() {
        super.p();
        V0 = new DrinkLineChartRenderer(this, Y0, X0);
    }
}
