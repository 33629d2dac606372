package com.mibetro.hiigge.ui.component.home.drink.model;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import chartconfig.BaseChartConfig;

/**
 * X axis of a recycler chart: the label style, the number of bars shown at once and the
 * formatter of each bar's label.
 */
public class XAxis extends AxisBase {
    public int displayNumbers;
    public int firstDividerColor;
    public int secondDividerColor;
    public int thirdDividerColor;

    public XAxis(BaseChartConfig config, int displayNumbers) {
        this.displayNumbers = displayNumbers;
        setTextColor(config.xLabelTextColor);
        setTextSize(config.labelTextSize);
        firstDividerColor = config.gridLineColor;
        secondDividerColor = config.gridLineColor;
        thirdDividerColor = config.gridLineColor;
    }

    public XAxis(BaseChartConfig config, int displayNumbers, ValueFormatter formatter) {
        this(config, displayNumbers);
        setValueFormatter(formatter);
    }
}
