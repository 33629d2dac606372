package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

import app.chart.renderer.e_2;
import app.chart.renderer.f_2;

import java.util.ArrayList;
import java.util.List;

import w8.d_2;

import x8.h;

import y8.c_2;

/**
 * Scatter-style chart built on BarLineChartBase, with a placeholder data set used when it holds no
 * data.
 */
public class FeedScatterChart extends BarLineChartBase<ScatterData> implements h {
    private ScatterData emptyScatterData;

    public FeedScatterChart(Context context) {
        super(context);
    }

    public FeedScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Built once and then reused: 25 circle entries at x = 0..24, all with y = 0.
     */
    public ScatterData getEmptyScatterData() {
        if (emptyScatterData == null) {
            List<Entry> yVals = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                yVals.add(new Entry(i, 0));
            }
            List<c_2> sets = new ArrayList<>();
            ScatterDataSet dataSet = new ScatterDataSet(yVals, "");
            dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            dataSet.y0(0f);
            sets.add(dataSet);

            emptyScatterData = new ScatterData(sets);
        }
        return emptyScatterData;
    }

    @Override
    public ScatterData getScatterData() {
        // When s is null the placeholder is returned, so this method never returns null.
        ChartData data = s;
        if (data == null) {
            return getEmptyScatterData();
        }
        return (ScatterData) data;
    }

    @Override
    protected void j(Canvas canvas) {
        if (h1 == null || !r() || !x())
            return;

        for (int i = 0; i < e1.length; i++) {

            d_2 high = e1[i];

            c_2 set = ((ScatterData) s).getDataSetByIndex(high.d());

            if (set == null || set.c0() > 1) {
                continue;
            }

            Entry e = ((ScatterData) s).getEntryForHighlight(e1[i]);
            int entryIndex = set.c(e);
            if (e == null || entryIndex > set.c0() * Y0.b())
                continue;

            float[] pos = getMarkerPosition(high);

            // refreshContent runs before draw so the marker's text, and therefore its width and
            // height, are set before it is positioned.
            if (X0.w(pos[0], pos[1])) {
                h1.refreshContent(e, high);
                h1.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    protected void p() {
        // The assignments come after super.p() so they replace whatever the superclass just set.
        super.p();
        V0 = new i3.d_2(this, Y0, X0);
        D1 = new f_2(X0, B1, F1);
        G1 = new e_2(X0, N0, E1);
    }

}
