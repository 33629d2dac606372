// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        this.mTrans = trans;
        this.mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setAlpha(90);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
    public Paint getPaintGrid() { return mGridPaint; }
    public Transformer getTransformer() { return mTrans; }

    /** Works out the axis entries for the range min..max (as pixels of the content area allow). */
    public void computeAxis(float min, float max, boolean inverted) {
        // Ignores inverted and the visible area; the library narrows min and max to what the
        // zoomed content shows.
        computeAxisValues(min, max);
    }

    /** Evenly spaced entries at "nice" steps (1, 2, 5 times a power of ten) covering min..max. */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        if (mAxis.isForceLabelsEnabled()) {
            // Forced labels leave mDecimals from the previous call, while the library sets it
            // after either branch.
            float step = (float) range / (float) (labelCount - 1);
            mAxis.mEntryCount = labelCount;
            mAxis.mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = min + step * i;
            }
        } else {
            double rawInterval = range / labelCount;
            if (mAxis.isGranularityEnabled() && rawInterval < mAxis.getGranularity()) {
                rawInterval = mAxis.getGranularity();
            }
            double magnitude = Math.pow(10, Math.floor(Math.log10(rawInterval)));
            double residual = rawInterval / magnitude;
            // The library keeps leading digits such as 3 or 4 and only rounds those above 5 up to
            // 10.
            double interval = residual > 5 ? 10 * magnitude : residual > 2 ? 5 * magnitude : residual > 1 ? 2 * magnitude : magnitude;
            double first = Math.ceil(min / interval) * interval;
            double last = Math.floor(max / interval) * interval;
            int n = 0;
            for (double f = first; f <= last + interval / 1e6; f += interval) n++;
            mAxis.mEntryCount = n;
            mAxis.mEntries = new float[n];
            double f = first;
            for (int i = 0; i < n; i++, f += interval) {
                mAxis.mEntries[i] = (float) f;
            }
            mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        }
        // The library fills these only with label centring on.
        mAxis.mCenteredEntries = new float[mAxis.mEntryCount];
        float offset = mAxis.mEntryCount > 1 ? (mAxis.mEntries[1] - mAxis.mEntries[0]) / 2f : 0f;
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
        }
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderLimitLines(Canvas c);
}
