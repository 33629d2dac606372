/*
 * Draws a drink bar chart for a single day over a RecyclerView, adding Y-axis labels and
 * connectors to the layers the plain drink chart draws. Each onDrawOver pass resets the parent
 * padding. It then paints Y labels, grid lines, X labels, connectors, bars and values in order, so
 * bars cover connectors and values sit on top. setFormatter updates the formatter shared with the
 * bar renderer.
 */
package com.mibetro.hiigge.ui.component.home.drink.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;
import com.blankj.utilcode.util.SizeUtils;

import chartconfig.BarChartConfig;

import chartformatter.BarEntryFormatter;
import chartformatter.DefaultBarEntryFormatter;

import app.chart2.DrinkBarChartRenderer;

public class DrinkDayChartItemDecoration extends BaseChartItemDecoration<BarChartConfig, DrinkYAxis> {

    private DrinkBarChartRenderer renderer;
    private BarEntryFormatter formatter;

    public DrinkDayChartItemDecoration(DrinkYAxis yAxis, XAxis xAxis, BarChartConfig barChart) {
        super(yAxis, xAxis, barChart);
        this.formatter = new DefaultBarEntryFormatter(0);
        this.renderer = new DrinkBarChartRenderer((BarChartConfig) this.chart, this.formatter);
    }

    private void applyPadding(@NonNull RecyclerView parent) {
        Paint linePaint = this.axisRenderer.getLabelPaint();
        // Offset plus margin is truncated before the label width is added, so 10.6 + 4 gives 14.
        // The label width is then truncated again on its own.
        int leftPadding = (int) (((BarChartConfig) chart).leftOffset + ((BarChartConfig) chart).labelMargin);
        int rightPadding = (int) (((BarChartConfig) chart).rightOffset + ((BarChartConfig) chart).labelMargin);
        int x = parent.getWidth();
        // Both axis sides reserve the measured width of the fixed text "180s" rather than a width
        // taken from the data.
        float labelWidth = linePaint.measureText("180s");

        if (((BarChartConfig) chart).drawRightAxis) {
            rightPadding += (int) labelWidth;
        }
        if (((BarChartConfig) chart).drawLeftAxis) {
            leftPadding += (int) labelWidth;
        }
        // remainder of the content width over the item width; not applied to the padding
        int a = (x - leftPadding - rightPadding) % ((BarChartConfig) chart).itemWidth;

        // The right side gets 5 dp more than the computed padding.
        parent.setPadding(leftPadding, parent.getPaddingTop(), rightPadding + SizeUtils.dp2px(5f), parent.getPaddingBottom());
    }

    public void setFormatter(BarEntryFormatter formatter) {
        this.formatter = formatter;
        this.renderer.setFormatter(this.formatter);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        this.applyPadding(parent);
        this.axisRenderer.drawYAxisLabels(c, parent, yAxis, xAxis);
        // Passes true where the plain drink chart passes false, both here and to drawValues.
        this.axisRenderer.drawLabels(c, parent, yAxis, xAxis, true);
        this.axisRenderer.drawGridLines(c, parent, yAxis);

        this.xAxisRenderer.drawLabels(c, parent, xAxis);
        this.renderer.drawConnectors(c, parent, yAxis);
        this.renderer.drawDrinkBars(c, parent, (DrinkYAxis) yAxis);
        this.renderer.drawValues(c, parent, yAxis, true);
    }

}
