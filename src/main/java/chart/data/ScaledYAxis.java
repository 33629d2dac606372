/*
 * Y axis set up from an optional BarChartStyle, whose label values step down evenly from the
 * maximum and can be laid onto scale positions as a map. Minimum and maximum are set before the
 * label count because setLabelCount reads both; a null style skips all of that setup.
 */
package chart.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import chartstyle.BarChartStyle;

public abstract class ScaledYAxis extends com.github.mikephil.charting.components.AxisBase {
    protected BarChartStyle style;
    public float marginTop;
    public float marginBottom;

    public HashMap scaleMap;

    public List labels;

    public ScaledYAxis(BarChartStyle style) {
        this.style = style;
        if (style != null) {
            setAxisMinimum(style.axisMinimum);
            setAxisMaximum(style.axisMaximum);
            setLabelCount(style.labelCount);
            setTextSize(style.textSize);
            setTextColor(style.textColor);
            setGridColor(style.gridColor);
            marginTop = style.marginTop;
            marginBottom = style.marginBottom;
        }
        labels = new ArrayList();
    }

    /**
     * A fresh empty map comes back when there are no entries; otherwise the shared scaleMap is
     * refilled, so an earlier result changes too. Keys rise from start by step, count + 1 of them:
     * entries 100, 75, 50, 25 with start 0, step 10 and count 4 give 0→100 … 30→25, 40→0, or 0→0,
     * 10→25 … 40→100 when reversed.
     */
    public HashMap getYAxisScaleMap(float start, float step, int count) {
        if (this.mEntries == null || this.mEntries.length == 0) {
            return new HashMap();
        }
        if (this.scaleMap == null) {
            this.scaleMap = new LinkedHashMap();
        } else {
            this.scaleMap.clear();
        }
        // Maps each position to its entry; missing entries map to 0, a reversed style walks the entries backwards.
        if (this.style == null || !this.style.reversed) {
            for (int index = 0; index <= count; index++) {
                if (index > 0) {
                    start += step;
                }
                if (index < this.mEntries.length) {
                    this.scaleMap.put(start, this.mEntries[index]);
                } else {
                    this.scaleMap.put(start, 0.0f);
                }
            }
        } else {
            for (int index = count; index >= 0; index--) {
                if (index < count) {
                    start += step;
                }
                if (index < this.mEntries.length) {
                    this.scaleMap.put(start, this.mEntries[index]);
                } else {
                    this.scaleMap.put(start, 0.0f);
                }
            }
        }
        return this.scaleMap;
    }

    @Override
    public void setLabelCount(int count) {
        super.setLabelCount(count);
        float maximum = this.mAxisMaximum;
        float current = maximum;
        // Entries begin at the maximum and never reach the minimum: maximum 100, minimum 0 and
        // count 4 give step 25 and entries 100, 75, 50, 25.
        float step = (maximum - this.mAxisMinimum) / count;
        this.mEntries = new float[count];
        for (int index = 0; index < count; index++) {
            if (index > 0) {
                current -= step;
            }
            this.mEntries[index] = current;
        }
    }
}
