/*
 * Draws a bar chart of drink data over a RecyclerView after its items. Each onDrawOver pass first
 * resizes the parent's horizontal padding from the config and the label paint. It then paints Y
 * labels and grid lines, X labels, bars and their values in that order, so later layers cover
 * earlier ones. The renderer and this class share one formatter, which setFormatter replaces in
 * both.
 */
package com.mibetro.hiigge.ui.component.home.drink.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;

import chartconfig.BarChartConfig;

import chartformatter.BarEntryFormatter;
import chartformatter.DefaultBarEntryFormatter;

import app.chart2.DrinkBarChartRenderer;

public class DrinkChartItemDecoration extends BaseChartItemDecoration<BarChartConfig, DrinkYAxis> {

    private DrinkBarChartRenderer renderer;
    private BarEntryFormatter formatter;

    public DrinkChartItemDecoration(DrinkYAxis yAxis, XAxis xAxis, BarChartConfig barChart) {
        super(yAxis, xAxis, barChart);
        // This is the default formatter until setFormatter replaces it, and the renderer is built
        // with this same instance.
        this.formatter = new DefaultBarEntryFormatter(0);
        this.renderer = new DrinkBarChartRenderer((BarChartConfig) this.chart, this.formatter);
    }

    private void applyPadding(@NonNull RecyclerView parent) {
        Paint linePaint = this.axisRenderer.getLabelPaint();
        float leftPadding = ((BarChartConfig) chart).leftOffset + ((BarChartConfig) chart).labelMargin;
        float rightPadding = ((BarChartConfig) chart).rightOffset + ((BarChartConfig) chart).labelMargin;
        // Label width is the width of "0" times labelDigits; for example, a 10 px digit with
        // labelDigits 3 reserves 30 px.
        float lefLabelWidth = linePaint.measureText("0") * ((BarChartConfig) chart).labelDigits;
        if (((BarChartConfig) chart).drawLeftAxis) {
            leftPadding += lefLabelWidth;
        }
        // The right side also reserves the width of "s", but only when drawRightAxis is set.
        float r = linePaint.measureText("s");
        if (((BarChartConfig) chart).drawRightAxis) {
            rightPadding += lefLabelWidth;
            rightPadding += r;
        }
        // Each side's float sum is truncated to int, so for example 44.9 becomes 44.
        parent.setPadding((int) leftPadding, parent.getPaddingTop(), (int) rightPadding, parent.getPaddingBottom());
    }

    public void setFormatter(BarEntryFormatter formatter) {
        this.formatter = formatter;
        this.renderer.setFormatter(this.formatter);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Calls the base onDraw, not onDrawOver.
        super.onDraw(c, parent, state);
        this.applyPadding(parent);
        this.axisRenderer.drawLabels(c, parent, yAxis, xAxis, false);
        this.axisRenderer.drawGridLines(c, parent, yAxis);

        this.xAxisRenderer.drawLabels(c, parent, xAxis);
        this.renderer.drawDrinkBars(c, parent, (DrinkYAxis) yAxis);
        this.renderer.drawValues(c, parent, yAxis, false);
    }

}
