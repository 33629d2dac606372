/*
 * Scatter chart that always has data for its renderers: with none set it serves a cached set of
 * invisible placeholder points. init swaps in custom scatter and axis renderers after the base
 * setup. drawMarkers checks each highlighted entry, refreshes the marker for it and draws it at
 * the entry's screen position.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

import java.util.ArrayList;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import app.chart.renderer.ScatterRenderer;
import app.chart.renderer.ScatterXAxisRenderer;
import app.chart2.ScatterYAxisRenderer;

public class DrinkScatterChart extends BarLineChartBase<ScatterData> implements ScatterDataProvider {


    private ScatterData emptyData;

    /**
     * Built once and cached: 25 entries at x 0 through 24, all at y 0.
     */
    public ScatterData getEmptyScatterData() {
        if (emptyData == null) {
            ArrayList<Entry> values = new ArrayList<Entry>();
            for (int i = 0; i < 25; i++) {
                values.add(new Entry(i, 0));
            }
            ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
            ScatterDataSet scatterDataSet = new ScatterDataSet(values, "");
            scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            // Shape size 0 keeps the placeholder points from drawing anything visible while still
            // giving the axes a range.
            scatterDataSet.setScatterShapeSize(0);
            dataSets.add(scatterDataSet);
            emptyData = new ScatterData(dataSets);
        }
        return emptyData;
    }

    @Override
    public ScatterData getScatterData() {
        // Renderers read data through this, so they get the placeholder instead of null before
        // real data is set.
        return mData == null ? getEmptyScatterData() : mData;
    }

    public DrinkScatterChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrinkScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrinkScatterChart(Context context) {
        super(context);
    }

    @Override
    protected void drawMarkers(Canvas canvas) {

        // if there is no marker view or drawing marker is disabled
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            IScatterDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());

            // markers only for data sets with entries
            if (set == null || set.getEntryCount() < 1) continue;
            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);

            // During a Y animation, entries whose index is past the animated fraction of the set
            // are skipped.
            int entryIndex = set.getEntryIndex(e);

            // make sure entry not null
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseY())
                continue;

            // The marker is skipped when the entry's screen position lies outside the content
            // area.
            float[] pos = getMarkerPosition(highlight);

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue;

            // callbacks to update the content
            mMarker.refreshContent(e, highlight);

            // draw the marker
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Must follow super.init() so the axes and left transformer passed here already exist; the
        // right axis keeps its default renderer.
        mRenderer = new ScatterRenderer(this, mAnimator, mViewPortHandler);

        mXAxisRenderer = new ScatterXAxisRenderer(
                mViewPortHandler,
                mXAxis,
                mLeftAxisTransformer);

        mAxisRendererLeft = new ScatterYAxisRenderer(
                mViewPortHandler,
                mAxisLeft,
                mLeftAxisTransformer);
    }
}
