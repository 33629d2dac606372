/*
 * Draws a text label for each visible bar of a RecyclerView bar chart, in the strip below the
 * plot. drawValueLabels walks the RecyclerView's attached children and reads the RecyclerBarEntry
 * from each view's tag. It gets the text from the x-axis LabelFormatter, places it left, right or
 * centred within the child's width, and pulls labels that cross the padded edges back inside. The
 * text paint takes its size from the BarChartStyle once, in the constructor, and its colour from
 * the x-axis on each call.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.DrinkStatsUtils;

import chart.data.FeedXAxis;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

import device.scan.PaintUtils;

import chartformat.LabelFormatter;

import chartstyle.BarChartStyle;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * 数值标签渲染类
 */

public final class BarValueLabelRenderer {

    //X轴上的数值文本画笔
    private Paint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;

    private BarChartStyle chart;

    public BarValueLabelRenderer(BarChartStyle chart) {
        this.chart = chart;
        initTextPaint();
        initFillPaint();
        initStrokePaint();
    }

    private void initFillPaint() {
        fillPaint = new Paint();
        fillPaint.reset();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.GRAY);
    }

    private void initStrokePaint() {
        strokePaint = new Paint();
        strokePaint.reset();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0.75f);
        strokePaint.setColor(Color.GRAY);
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(chart.valueTextSize);
    }

    /**
     * 绘制柱体上的数据标签
     */
    public final void drawValueLabels(Canvas canvas, RecyclerView recyclerView, FeedXAxis xAxis) {
        if (!chart.drawValues) {
            return;
        }
        float bottomOffset = recyclerView.getPaddingBottom() + chart.bottomOffset;
        float labelHeight = PaintUtils.getTextHeight(textPaint);
        final float chartBottom = recyclerView.getHeight() - bottomOffset;
        final int paddingLeft = recyclerView.getPaddingLeft();
        final int childCount = recyclerView.getChildCount();
        textPaint.setColor(xAxis.getTextColor());
        final int chartWidth = recyclerView.getWidth() - recyclerView.getPaddingEnd();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            float left = view.getLeft();
            int right = view.getRight();
            // Every attached child must carry a RecyclerBarEntry as its tag, or the cast throws;
            // an entry whose x is -1 gets no label.
            RecyclerBarEntry entry = (RecyclerBarEntry) view.getTag();
            final IAxisValueFormatter valueFormatter = xAxis.getValueFormatter();
            if (entry.getX() == -1) {
                continue;
            }
            String label = "";
            // Only a LabelFormatter can supply text; with any other formatter the label stays
            // empty and the bar is skipped.
            if (valueFormatter instanceof LabelFormatter) {
                label = ((LabelFormatter) valueFormatter).getLabel(entry);
            }
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            int itemWidth = view.getWidth();
            float labelWidth = textPaint.measureText(label);
            // Centred case worked: a child at left 100 and width 60 with a 20px label gives margin
            // 40, mLeft 120 and mRight 140.
            float margin = (itemWidth - labelWidth);
            final float mLeft = left + (margin / 2);
            float mRight = mLeft + labelWidth;

            //绘制tip，靠左、靠右或居中
            if (chart.valueAlignment == 1) {
                //左对齐
                mRight = left + labelWidth;
            } else if (chart.valueAlignment == 2) {
                //右对齐
                mRight = right;
                left = mRight - labelWidth;
            } else {
                //居中
                left = mLeft;
            }
            // Centres the label in the strip between chartBottom and the view's bottom: height
            // 400, bottom padding 10 and style offset 30 give bottomOffset 40 and chartBottom 360,
            // so a 12px label gets posY 360 + 20 - 6 = 374.
            final float posY = chartBottom + bottomOffset / 2f - labelHeight / 2f;
            RectF labelRectf = new RectF(left, posY, mRight, posY + labelHeight);
            float baseLine = PaintUtils.getBaseline(labelRectf, textPaint);
            if (chart.valueHighlightColor != -1) {
                PaintUtils.applyHighlightColor(textPaint, chart.valueHighlightColor);
            }
            // A label wholly between paddingLeft and chartWidth is drawn where placed. One
            // crossing the left edge is pinned to start at paddingLeft, and one crossing only the
            // right edge is pinned to end at chartWidth. One lying fully outside both edges is not
            // drawn.
            if (DrinkStatsUtils.isGreaterOrEqual(left, paddingLeft) && DrinkStatsUtils.isLessOrEqual(mRight, chartWidth)) {
                canvas.drawText(label, labelRectf.left, baseLine, textPaint);
            }
            //左侧超出绘制显示
            else if (left < paddingLeft && mRight > paddingLeft) {
                canvas.drawText(label, paddingLeft, baseLine, textPaint);
            }
            //右侧超出的绘制显示
            else if (mRight > chartWidth && left < chartWidth) {
                canvas.drawText(label, chartWidth - labelWidth, baseLine, textPaint);
            }
        }
    }
}
