/*
 * Draws the same bar-chart overlays as the other feed decoration, on top of RecyclerView items.
 * Side padding is sized from the width of the sample label "180s" rather than from a digit count,
 * and the right side gets 5 dp more. The order is padding, then labels, grid lines, value labels
 * and highlights last. true goes to the label and highlight renderers.
 */
package com.mibetro.hiigge.ui.component.home.feed.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import chart.data.FeedXAxis;
import chart.data.MaxYAxis;

import chartconfig.BarChartConfig;

import chartformatter.DefaultLabelFormatter;
import chartformat.LabelFormatter;

import app.chart.renderer.FeedRecyclerBarRenderer;

/**
 * 用于绘制图表的部件 , 用于满足扩展变化
 */
public class FeedDayChartItemDecoration extends BaseChartItemDecoration<BarChartConfig, MaxYAxis> {
    private FeedRecyclerBarRenderer overlayRenderer; // 处理其他的点
    private LabelFormatter labelFormatter;


    public FeedDayChartItemDecoration(MaxYAxis yAxis, FeedXAxis xAxis, BarChartConfig chartConfig) {
        super(yAxis, xAxis, chartConfig);
        labelFormatter = new DefaultLabelFormatter(0);
        overlayRenderer = new FeedRecyclerBarRenderer((BarChartConfig) chartStyle,(DefaultLabelFormatter) labelFormatter);
    }

    private void applyPadding(RecyclerView parent) {
        final Paint innerPaint = gridRenderer.getLabelPaint();
        BarChartConfig barConfig = (BarChartConfig) chartStyle;
        float paddingLeft = barConfig.leftPadding + barConfig.horizontalPadding;
        float paddingRight = barConfig.rightPadding + barConfig.horizontalPadding;
        // Each padding and the label width are truncated to int before they are added, so 20.6 +
        // 40.7 gives 60 rather than 61.
        paddingRight = barConfig.showRightAxisLabel ? (int) paddingRight + (int) innerPaint.measureText("180s") : paddingRight;
        paddingLeft = barConfig.showLeftAxisLabel ? (int) paddingLeft + (int) innerPaint.measureText("180s") : paddingLeft;
        // availableSpace is the content width left between the new paddings; a visibleBarCount of
        // zero makes the remainder throw ArithmeticException.
        int availableSpace = parent.getWidth() - (int) paddingLeft - (int) paddingRight;
        int itemOffsetPresent = availableSpace % barConfig.visibleBarCount;
        // The right side also gets an extra SizeUtils.dp2px(5) beyond the label room.
        parent.setPadding((int) paddingLeft, parent.getPaddingTop(), (int) paddingRight + SizeUtils.dp2px(5), parent.getPaddingBottom());
    }


    /**
     * Replaces the formatter both in this field and in the overlay renderer, so the next draw uses
     * it.
     */
    public void setLabelFormatter(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter; // 配置切换的处理
        overlayRenderer.setLabelFormatter(labelFormatter);
    }


    /**
     * Padding is reset before drawing so the renderers measure against the updated bounds, and
     * highlights are drawn last so they end up on top.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        applyPadding(parent);
        gridRenderer.drawLabels(c, parent, yAxis, xAxis,true);
        gridRenderer.drawGridLines(c, parent, yAxis);
        labelRenderer.drawValueLabels(c, parent, xAxis);
        overlayRenderer.drawFeedHighlights(c, parent, (MaxYAxis) yAxis);
        overlayRenderer.drawHighlights(c, parent, yAxis,true);
    }

}
