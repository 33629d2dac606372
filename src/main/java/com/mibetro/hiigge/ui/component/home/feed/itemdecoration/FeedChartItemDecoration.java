/*
 * Draws bar-chart overlays on top of RecyclerView items: axis labels, grid lines, value labels and
 * highlight markers. Each onDrawOver first resets the RecyclerView's side padding from the style,
 * so the bars leave room for the axis labels. It then draws through the shared renderers and its
 * own FeedRecyclerBarRenderer, which uses the replaceable label formatter.
 */
package com.mibetro.hiigge.ui.component.home.feed.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chart.data.FeedXAxis;
import chart.data.MaxYAxis;

import chartconfig.BarChartConfig;

import chartformatter.DefaultLabelFormatter;
import chartformat.LabelFormatter;

import app.chart.renderer.FeedRecyclerBarRenderer;

/**
 * 用于绘制图表的部件 , 用于满足扩展变化
 */
public class FeedChartItemDecoration extends BaseChartItemDecoration<BarChartConfig, MaxYAxis> {
    private FeedRecyclerBarRenderer overlayRenderer; // 处理其他的点
    private LabelFormatter labelFormatter;


    public FeedChartItemDecoration(MaxYAxis yAxis, FeedXAxis xAxis, BarChartConfig chartConfig) {
        super(yAxis, xAxis, chartConfig);
        labelFormatter = new DefaultLabelFormatter(0);
        // The overlay renderer receives the style and a DefaultLabelFormatter; setLabelFormatter
        // later replaces the formatter both here and in the renderer.
        overlayRenderer = new FeedRecyclerBarRenderer((BarChartConfig) chartStyle,(DefaultLabelFormatter) labelFormatter);
    }

    private void applyPadding(RecyclerView parent) {
        final Paint innerPaint = gridRenderer.getLabelPaint();
        BarChartConfig barConfig = (BarChartConfig) chartStyle;
        float paddingLeft = barConfig.leftPadding + barConfig.horizontalPadding;
        float paddingRight = barConfig.rightPadding + barConfig.horizontalPadding;
        // The label room is the width of maxLabelDigits zero characters, so a zero 10 px wide and
        // three digits add 30 px. The right side also adds the width of "s".
        float bottomTextHeight = innerPaint.measureText("0") * barConfig.maxLabelDigits;
        paddingRight = barConfig.showRightAxisLabel ? (int) (paddingRight +bottomTextHeight+ innerPaint.measureText("s")) : paddingRight;
        paddingLeft = barConfig.showLeftAxisLabel ? (int) (paddingLeft +bottomTextHeight) : paddingLeft;
        // Only the side paddings are rewritten, on every draw; top and bottom stay as they were.
        parent.setPadding((int) paddingLeft, parent.getPaddingTop(), (int) paddingRight, parent.getPaddingBottom());
    }


    public void setLabelFormatter(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter; // 配置切换的处理
        overlayRenderer.setLabelFormatter(labelFormatter);
    }


    /**
     * Padding is applied before any renderer runs, so all of them see the same bounds. Highlights
     * are drawn last, so they sit above labels and grid lines. Here false goes to drawLabels and
     * drawHighlights, where the day decoration passes true.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        applyPadding(parent);
        gridRenderer.drawLabels(c, parent, yAxis, xAxis,false);
        gridRenderer.drawGridLines(c, parent, yAxis);
        labelRenderer.drawValueLabels(c, parent, xAxis);
        overlayRenderer.drawFeedHighlights(c, parent, (MaxYAxis) yAxis);
        overlayRenderer.drawHighlights(c, parent, yAxis,false);
    }

}
