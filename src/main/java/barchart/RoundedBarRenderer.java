/*
 * Replaces each bar's plain rectangle with a rounded rectangle, reading the radius from the
 * chart's attribute object every time a bar is drawn.
 */
package barchart;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mibetro.hiigge.ui.component.home.barchart.DrinkWaterBarChart;

/**
 * Draws the drink bar chart's bars with rounded corners (the chart's cornerRadius attribute).
 */
public class RoundedBarRenderer extends BarChartRenderer {
    private final DrinkWaterBarChart chart;

    public RoundedBarRenderer(DrinkWaterBarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    protected void drawBar(Canvas c, RectF bar, int index) {
        // The radius is capped at half the bar's width so opposite corners do not overlap. With
        // cornerRadius 12 and a bar 10 px wide it becomes 5. Without an attribute object the bars
        // are drawn square.
        float radius = chart.getAttribute() == null ? 0f : Math.min(chart.getAttribute().cornerRadius, bar.width() / 2f);
        c.drawRoundRect(bar, radius, radius, mRenderPaint);
    }
}
