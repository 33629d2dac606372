/*
 * Shared base for chart decorations drawn over a RecyclerView. It keeps the Y and X axis models,
 * the chart config and three renderers built from that one config instance. Subclasses read these
 * protected fields on every draw pass. The setters swap an axis model in place, so the next pass
 * uses it without rebuilding any renderer.
 */
package com.mibetro.hiigge.ui.component.home.drink.itemdecoration;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;

import chartconfig.BaseChartConfig;

import app.chart2.StrokePaintHolder;
import app.chart2.XAxisRenderer;
import app.chart2.YAxisRenderer;

public class BaseChartItemDecoration<T extends BaseChartConfig, Y extends BaseYAxis> extends RecyclerView.ItemDecoration {
    protected BaseYAxis yAxis;
    protected XAxis xAxis;
    protected YAxisRenderer axisRenderer;
    protected XAxisRenderer xAxisRenderer;
    protected StrokePaintHolder barLineRenderer;
    protected BaseChartConfig chart;

    public BaseChartItemDecoration(BaseYAxis yAxis, XAxis xAxis, BaseChartConfig chart) {
        this.yAxis = yAxis;
        this.xAxis = xAxis;
        this.chart = chart;
        this.axisRenderer = new YAxisRenderer(chart);
        this.xAxisRenderer = new XAxisRenderer(chart);

        this.barLineRenderer = new StrokePaintHolder(chart);
    }

    public void setXAxis(XAxis xAxis) {
        this.xAxis = xAxis;
    }

    public void setYAxis(BaseYAxis yAxis) {
        this.yAxis = yAxis;
    }
}
