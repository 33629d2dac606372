/*
 * Y axis that takes its setup from ScaledYAxis and lets the maximum change later.
 */
package chart.data;

import chartstyle.BarChartStyle;

public class MaxYAxis extends ScaledYAxis {


    public MaxYAxis(BarChartStyle style) {
        super(style);
    }

    public void setMaxY(float supplyMaxY) {
        if (this.mAxisMaximum != supplyMaxY) {
            setAxisMaximum(supplyMaxY);
        }
    }
}
