/*
 * A scatter chart built on BarLineChartBase with its own point, right-axis and x-axis renderers.
 * When no data has been set, getScatterData returns a cached placeholder of 25 invisible points,
 * so callers get a non-null result. drawMarkers passes each visible highlighted entry to the
 * marker's refreshContent and then its draw, which is how a FeedMarkView gets its text and
 * position.
 */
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

import app.chart.renderer.ScatterRenderer;
import app.chart.renderer.ScatterXAxisRenderer;
import app.chart2.ScatterYAxisRenderer;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

public class FeedScatterChart extends BarLineChartBase<ScatterData> implements ScatterDataProvider {
    /**
     * Built lazily on the first call to getEmptyScatterData and reused after that.
     */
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
     * Holds entries at x 0 to 24, all with y 0, drawn with a shape size of 0 so nothing appears on
     * screen.
     */
    public ScatterData getEmptyScatterData() {
        if (emptyScatterData == null) {
            List<Entry> yVals = new ArrayList<>();
            for (int i = 0; i < 25; i++) {
                yVals.add(new Entry(i, 0));
            }
            List<IScatterDataSet> sets = new ArrayList<>();
            ScatterDataSet dataSet = new ScatterDataSet(yVals, "");
            dataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            dataSet.setScatterShapeSize(0f);
            sets.add(dataSet);

            emptyScatterData = new ScatterData(sets);
        }
        return emptyScatterData;
    }

    @Override
    public ScatterData getScatterData() {
        // When mData is null the placeholder is returned, so this method never returns null.
        ChartData data = mData;
        if (data == null) {
            return getEmptyScatterData();
        }
        return (ScatterData) data;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // Nothing is drawn when there is no marker, markers are disabled or nothing is
        // highlighted.
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight high = mIndicesToHighlight[i];

            IScatterDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());

            // Highlights that point to a missing or empty data set are skipped.
            if (set == null || set.getEntryCount() < 1) {
                continue;
            }

            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            int entryIndex = set.getEntryIndex(e);
            // Entries beyond the animated fraction are skipped: with 20 entries and phaseY 0.5,
            // any index above 10 gets no marker yet.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseY())
                continue;

            float[] pos = getMarkerPosition(high);

            // A marker is drawn only when its point lies inside the chart's content area.
            if (mViewPortHandler.isInBounds(pos[0], pos[1])) {
                mMarker.refreshContent(e, high);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    protected void init() {
        // The assignments come after super.init() so they replace whatever the superclass just set.
        super.init();
        // Only the left axis keeps the renderer set by the superclass.
        mRenderer = new ScatterRenderer(this, mAnimator, mViewPortHandler);
        mAxisRendererRight = new ScatterYAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new ScatterXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

}
