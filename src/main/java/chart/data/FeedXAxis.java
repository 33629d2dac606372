/*
 * Axis for one label position. It carries an index plus the label line width, circle colour,
 * circle radius and offset, all copied once from a BarChartStyle. The style is dereferenced at
 * once, so it must not be null.
 */
package chart.data;

import chartformat.LabelFormatter;
import chartstyle.BarChartStyle;

public class FeedXAxis extends com.github.mikephil.charting.components.AxisBase {

    public int index;
    public int circleColor;
    public int lineWidth;
    public int circleRadius;
    public float labelOffset;

    public FeedXAxis(BarChartStyle style, int index) {
        this.index = index;
        setTextColor(style.labelTextColor);
        setTextSize(style.labelTextSize);

        lineWidth = style.labelLineWidth;
        circleColor = style.labelCircleColor;
        circleRadius = style.labelCircleRadius;
        labelOffset = style.labelOffset;
    }

    public FeedXAxis(BarChartStyle style, int index, LabelFormatter labelFormatter) {
        this(style, index);
        setValueFormatter(labelFormatter);
    }
}
