/*
 * Bar chart for drink amounts that draws rounded bars and a custom left y-axis, both installed in
 * init over the defaults. setChartData stores values, labels and an axis maximum, then calls
 * updateChart. updateChart builds the BarData, hides both y-axes, the description and the legend,
 * and turns off touch. The x-axis labels are formatted from the labels list by index. updateChart
 * does nothing until both lists are set, and onFinishInflate calls it again.
 */
package com.mibetro.hiigge.ui.component.home.barchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.intl.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;

import java.util.ArrayList;

import barchart.ChartAttribute;
import barchart.DrinkYAxisRenderer;
import barchart.RoundedBarRenderer;

/***
 * 喝水柱状图
 */
public class DrinkWaterBarChart extends BarChart {

    /**
     * Raw lists; labels are read by x index and cast to String in formatLabel.
     */
    private ArrayList labels;
    private ArrayList values;
    /**
     * Becomes the left axis maximum; it is 0 until setChartData runs.
     */
    private int maxValue;
    protected ChartAttribute attribute;

    public DrinkWaterBarChart(Context context) {
        // This path reads no styled attributes, so attribute stays null and getAttribute returns
        // null.
        super(context);
    }

    public DrinkWaterBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrinkWaterBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only index 0 of the styleable is read, with 20 as the default when it is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrinkWaterBarChart);
        attribute = new ChartAttribute();
        attribute.cornerRadius = a.getDimension(0, 20f);
        a.recycle();
    }

    // 更新图表
    private void updateChart() {
        // Needed because onFinishInflate calls this before any setChartData.
        if (values == null || labels == null) {
            return;
        }
        BarData dataSet = new BarData(values);
        dataSet.setDrawValues(false);
        // The bar width is set on the same BarData object after setData.
        setData(dataSet);
        dataSet.setBarWidth(0.25f);

        //右侧隐藏;
        getAxisRight().setEnabled(false);
        getAxisRight().setDrawGridLines(false);
        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setDrawZeroLine(false);

        //左侧隐藏;
        getAxisLeft().setEnabled(false);
        getAxisLeft().setDrawGridLines(false);
        getAxisLeft().setDrawAxisLine(false);
        getAxisLeft().setDrawZeroLine(false);

        setTouchEnabled(false);
        setScaleEnabled(false);
        setDragEnabled(false);
        setDrawBorders(false);

        // 隐藏描述信息
        getDescription().setEnabled(false);
        // 隐藏图例
        getLegend().setEnabled(false);
        // The disabled left axis still fixes the top of the value range.
        getAxisLeft().setAxisMaximum(maxValue);

        XAxis xAxis = getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.translucent));
        // Each x-axis label is produced by formatLabel through this method reference.
        xAxis.setValueFormatter(this::formatLabel);
    }

    private String formatLabel(float val, com.github.mikephil.charting.components.AxisBase axis) {
        // E.g. with 7 labels, 7.0 gives "" and 3.6 truncates to index 3.
        if (val < 0 || val >= labels.size()) {//超出标签范围时返回空字符串
            return "";
        }
        return "" + (String) labels.get((int) val);
    }

    public void setChartData(ArrayList values, ArrayList labels, int maxValue) {
        this.values = values;
        this.labels = labels;
        this.maxValue = maxValue;
        updateChart();
    }

    public ChartAttribute getAttribute() {
        return attribute;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateChart();
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the renderers that super.init() set, so bars and the left axis use the custom
        // classes.
        mRenderer = new RoundedBarRenderer(this, mAnimator, mViewPortHandler);
        mAxisRendererLeft = new DrinkYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }
}
