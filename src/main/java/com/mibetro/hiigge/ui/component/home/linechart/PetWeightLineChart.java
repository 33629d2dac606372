package com.mibetro.hiigge.ui.component.home.linechart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mibetro.hiigge.intl.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.i;
import com.github.mikephil.charting.data.l_2;

import java.util.ArrayList;

import easing.ChartEasing;

public class PetWeightLineChart extends LineChart {
    private ArrayList values;
    private ArrayList labels;
    private float limitValue = 0;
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
        // Nothing is set up until both values and labels exist.
        if (values == null || labels == null) return;
        final i lineData = new l_2(values);
        lineData.t(false);
        setData(lineData);

        getAxisRight().setEnabled(false);
        getAxisLeft().setEnabled(true);
        getAxisLeft().setDrawGridLines(false);
        getAxisLeft().setDrawAxisLine(false);
        getAxisLeft().p(false);
        getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.translucent));
        setTouchEnabled(false);
        setScaleEnabled(false);
        setDragEnabled(false);
        setDrawBorders(false);
        f(1500, ChartEasing.Option.EaseInQuad);
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        // The Y range is fixed at 0..axisMaximum (20 by default), so larger values fall outside
        // the chart.
        getAxisLeft().setAxisMaximum(axisMaximum);
        getAxisLeft().setAxisMinimum(0);

        final XAxis xAxis = getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0);
        // The X range is 0..labels.size() with centred labels, so each label sits mid-interval and
        // formatLabel maps it back to an index.
        xAxis.setAxisMaximum(labels.size());
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.translucent));
        xAxis.setValueFormatter((value, axis) -> formatLabel(value, axis));
        if (showLimitLine) {
            LimitLine limitLine = new LimitLine(limitValue, "");
            limitLine.j(1f);
            limitLine.i(ContextCompat.getColor(getContext(), R.color.primary));
            limitLine.enableDashedLine(20f, 10f, 0f);
            // Existing limit lines are removed first so repeated setup keeps a single dashed line.
            getAxisLeft().removeAllLimitLines();
            getAxisLeft().addLimitLine(limitLine);
        } else {
            getAxisLeft().removeAllLimitLines();
        }
    }

    private String formatLabel(float value, AxisBase axis) {
        // Values outside 0..size-1 get an empty label. Fractions are truncated, so 2.5 shows label
        // 2.
        if (value < 0 || value >= labels.size()) return "";
        return (String) labels.get((int) value) + "";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChart();
    }

    @Override
    protected void p() {
        super.p();
        V0 = new renderer.WeightLineChartRenderer(this, Y0, X0);
    }
}
