/*
 * Draws a weight line chart over a RecyclerView, in a full or compact mode fixed at construction.
 * Each onDrawOver pass resets the horizontal padding, which in full mode is sized from the Y-axis
 * maximum, then draws the line path and limit lines. Full mode adds Y labels, both grid sets,
 * point values and highlights on top. The line renderer and this class share one formatter, which
 * setFormatter swaps.
 */
package com.mibetro.hiigge.ui.component.home.drink.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.utils.LocaleUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.YAxis;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SizeUtils;

import chartconfig.LineChartConfig;

import chartformatter.BarEntryFormatter;
import chartformatter.DefaultBarEntryFormatter;

import app.chart2.RecyclerLineRenderer;

public class WeightLineChartItemDecoration extends BaseChartItemDecoration<LineChartConfig, YAxis> {

    private RecyclerLineRenderer renderer;
    private BarEntryFormatter formatter;
    /**
     * Passed to applyPadding and to the path and limit-line renderers on every draw; it also gates
     * the extra full-mode layers.
     */
    private boolean compact = false;

    public WeightLineChartItemDecoration(YAxis yAxis, XAxis xAxis, LineChartConfig baseChart, boolean compact) {
        super(yAxis, xAxis, baseChart);
        this.formatter = new DefaultBarEntryFormatter(0);
        this.renderer = new RecyclerLineRenderer((LineChartConfig) this.chart, this.formatter);
        this.compact = compact;
    }

    /**
     * In compact mode both sides get SizeUtils.dp2px(16) and maxValue is ignored. Otherwise each drawn axis
     * side reserves the width of maxValue, formatted to one decimal in the app locale plus the kg
     * string, and then labelMargin. The float width is truncated when it is added to the int
     * padding.
     */
    public void applyPadding(@NonNull RecyclerView parent, boolean compact, float maxValue) {
        if (compact) {
            parent.setPadding(SizeUtils.dp2px(16), parent.getPaddingTop(), SizeUtils.dp2px(16), parent.getPaddingBottom());
            return;
        }
        Paint linePaint = this.axisRenderer.getLabelPaint();
        int right = SizeUtils.dp2px(0f);
        int left = SizeUtils.dp2px(0f);
        String label = String.format(LocaleUtils.getAppLocale(), "%.1f", maxValue) + StringUtils.getString(R.string.kg);
        float labelWidth = linePaint.measureText(label);

        labelWidth = labelWidth + ((LineChartConfig) chart).labelMargin;
        if (((LineChartConfig) chart).drawRightAxis) {
            right += labelWidth;
        }
        if (((LineChartConfig) chart).drawLeftAxis) {
            left += labelWidth;
        }
        //平分一下剩余的
        int value = parent.getWidth() - right - left;
        // % and / bind left to right, so this is half the leftover after whole items. For example,
        // width 1080 with 100 px per side and itemWidth 100 leaves 880, remainder 80, so 40 is
        // added to each side. itemWidth must not be 0, or the int modulo throws
        // ArithmeticException.
        int a = value % ((LineChartConfig) this.chart).itemWidth / 2;

        parent.setPadding(left + a, parent.getPaddingTop(), right + a, parent.getPaddingBottom());
    }

    public void setFormatter(BarEntryFormatter formatter) {
        this.formatter = formatter;
        this.renderer.setFormatter(this.formatter);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //绘制底部折线
        super.onDraw(c, parent, state);

        // The axis maximum sizes the reserved label width, so labels up to that value fit.
        this.applyPadding(parent, this.compact, ((YAxis) this.yAxis).getAxisMaximum());

        // The path is drawn before every other layer, so the other layers paint over it.
        this.renderer.drawLinePath(c, parent, xAxis, (YAxis) yAxis, this.compact);
        //底部文字目标值
        this.axisRenderer.drawLimitLines(c, parent, (YAxis) yAxis, this.compact);

        // Compact mode stops here, with only the line and the limit lines drawn.
        if (!this.compact) {
            this.axisRenderer.drawLabels(c, parent, yAxis, xAxis, false);
            this.axisRenderer.drawGridLines(c, parent, yAxis);
            this.xAxisRenderer.drawGridLines(c, parent, xAxis, (YAxis) yAxis);
            this.renderer.drawValues(c, parent, xAxis, (YAxis) yAxis);
            this.renderer.drawHighlights(c, parent, xAxis, (YAxis) yAxis);
        }
    }
}
