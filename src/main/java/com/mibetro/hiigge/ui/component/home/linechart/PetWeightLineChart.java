/*
 * A LineChart that sets itself up once after XML inflation, but only when both values and labels
 * are non-null. It shows the data sets without value text or interaction, fixes the left axis to
 * 0..axisMaximum, and maps x positions to label strings. It can draw a dashed limit line at
 * limitValue, and init installs a custom line renderer.
 */
package com.mibetro.hiigge.ui.component.home.linechart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.intl.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;


public class PetWeightLineChart extends LineChart {
    private ArrayList values;
    private ArrayList labels;
    private float limitValue = 0;
    /**
     * Sets the top of the left axis, which runs from 0.
     */
    private float axisMaximum = 20;
    private boolean showLimitLine = false;


    public PetWeightLineChart(Context context) {
        super(context);
    }

    public PetWeightLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PetWeightLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void setupChart() {
        // If either list is missing, the chart keeps its default empty state.
        if (values == null || labels == null) return;
        // values is passed as the list of data sets.
        final LineData lineData = new LineData(values);
        lineData.setDrawValues(false);
        setData(lineData);

        getAxisRight().setEnabled(false);
        getAxisLeft().setEnabled(true);
        getAxisLeft().setDrawGridLines(false);
        getAxisLeft().setDrawAxisLine(false);
        getAxisLeft().setDrawZeroLine(false);
        getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.translucent));
        setTouchEnabled(false);
        setScaleEnabled(false);
        setDragEnabled(false);
        setDrawBorders(false);
        animateY(1500, Easing.EasingOption.EaseInQuad);
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        getAxisLeft().setAxisMaximum(axisMaximum);
        getAxisLeft().setAxisMinimum(0);

        final XAxis xAxis = getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0);
        // The x range runs from 0 to the label count, so with 7 labels the positions are 0..7.
        xAxis.setAxisMaximum(labels.size());
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.translucent));
        xAxis.setValueFormatter((value, axis) -> formatLabel(value, axis));
        if (showLimitLine) {
            LimitLine limitLine = new LimitLine(limitValue, "");
            limitLine.setLineWidth(1f);
            limitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.primary));
            limitLine.enableDashedLine(20f, 10f, 0f);
            // Existing limit lines are removed first, so running setup again does not stack lines.
            getAxisLeft().removeAllLimitLines();
            getAxisLeft().addLimitLine(limitLine);
        } else {
            getAxisLeft().removeAllLimitLines();
        }
    }

    private String formatLabel(float value, AxisBase axis) {
        // Positions outside the label list give an empty string. In-range values are truncated, so
        // 2.7 reads labels[2], and with 7 labels the value 7 gives "".
        if (value < 0 || value >= labels.size()) return "";
        return (String) labels.get((int) value) + "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Setup runs only on inflation, so a chart built with the one-argument constructor is
        // never configured here.
        setupChart();
    }

    @Override
    protected void init() {
        super.init();
        // The custom renderer replaces the default after super.init, which is where mAnimator and
        // mViewPortHandler are created.
        mRenderer = new renderer.WeightLineChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
