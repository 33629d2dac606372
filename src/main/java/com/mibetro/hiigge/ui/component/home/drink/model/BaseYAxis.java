package com.mibetro.hiigge.ui.component.home.drink.model;

import com.github.mikephil.charting.components.AxisBase;

import java.util.HashMap;
import java.util.LinkedHashMap;

import chartconfig.BaseChartConfig;

/**
 * Y axis of a recycler chart, set up from the chart's config. Its entries step down from the
 * maximum: max 100, min 0 and 4 labels give 100, 75, 50, 25.
 */
public class BaseYAxis extends AxisBase {
    protected BaseChartConfig chartConfig;
    protected HashMap<Float, Float> yAxisScaleMap;
    public float labelHorizontalPadding;
    public float labelVerticalPadding;

    public BaseYAxis(BaseChartConfig chartConfig) {
        this.chartConfig = chartConfig;
        if (chartConfig != null) {
            setAxisMinimum(chartConfig.axisMinimum);
            setAxisMaximum(chartConfig.axisMaximum);
            setLabelCount(chartConfig.labelCount);
            setTextSize(chartConfig.textSize);
            setTextColor(chartConfig.textColor);
            setGridColor(chartConfig.gridColor);
            labelHorizontalPadding = chartConfig.labelMargin;
            labelVerticalPadding = chartConfig.labelOffset;
        }
    }

    /**
     * Maps offset + 1 positions, from yStartX in steps of diffY, to the entry values; positions
     * past the entries map to 0. Without entries a new empty map is returned.
     */
    public HashMap<Float, Float> getYAxisScaleMap(float yStartX, float diffY, int offset) {
        if (mEntries == null || mEntries.length == 0) return new HashMap<>();
        if (yAxisScaleMap == null) {
            yAxisScaleMap = new LinkedHashMap<>();
        } else {
            yAxisScaleMap.clear();
        }
        for (int i = 0; i <= offset; i++) {
            if (i > 0) {
                yStartX += diffY;
            }
            yAxisScaleMap.put(yStartX, i < mEntries.length ? mEntries[i] : 0F);
        }
        return yAxisScaleMap;
    }

    @Override
    public void setLabelCount(int count) {
        super.setLabelCount(count);
        float step = (mAxisMaximum - mAxisMinimum) / count;
        mEntries = new float[count];
        float current = mAxisMaximum;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                current -= step;
            }
            mEntries[i] = current;
        }
    }
}
