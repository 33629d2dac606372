/*
 * Base RecyclerView item decoration for bar charts. It holds the axes, the style and three
 * renderers built from that style, which subclasses draw with. The axes can be swapped between
 * draws through the setters, while the renderers keep the style given at construction.
 */
package com.mibetro.hiigge.ui.component.home.feed.itemdecoration;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.renderer.BarValueLabelRenderer;
import app.chart.renderer.GridLineRenderer;
import app.chart.renderer.StrokePaintHolder;

import chart.data.FeedXAxis;
import chart.data.ScaledYAxis;

import chartstyle.BarChartStyle;

/**
 * T and Y do not narrow the field types, so subclasses cast chartStyle and yAxis to their concrete
 * types.
 */
public class BaseChartItemDecoration<T extends BarChartStyle, Y extends ScaledYAxis> extends RecyclerView.ItemDecoration {
    protected ScaledYAxis yAxis;
    protected FeedXAxis xAxis;
    protected BarChartStyle chartStyle;
    // 以下3个部分同时进行绘制 , 直接放在同一个 Decoration 中即可
    protected GridLineRenderer gridRenderer;
    protected BarValueLabelRenderer labelRenderer;
    protected StrokePaintHolder markerRenderer;


    public BaseChartItemDecoration(ScaledYAxis yAxis, FeedXAxis xAxis, BarChartStyle chartStyle) {
        this.yAxis = yAxis;
        this.xAxis = xAxis;
        this.chartStyle = chartStyle;
        gridRenderer = new GridLineRenderer(chartStyle);
        labelRenderer = new BarValueLabelRenderer(chartStyle);
        markerRenderer = new StrokePaintHolder(chartStyle);
    }

    public void setXAxis(FeedXAxis xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(ScaledYAxis yAxis) {
        this.yAxis = yAxis;
    }
}
