/*
 * Draws the horizontal grid, a dashed limit line and right-hand value labels for a RecyclerView
 * bar chart. drawGridLines and drawLabelsAndLimits each rebuild the same vertical layout from the
 * view's padding and the BarChartStyle offsets, so lines and labels line up only while both see
 * the same yAxis label count and range. The y positions come from yAxis.getYAxisScaleMap, whose
 * keys are used as screen y values and whose values are formatted as labels. linePaint is shared
 * by every line, so each step that changes its colour or path effect restores the colour and
 * clears the effect afterwards.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import androidx.recyclerview.widget.RecyclerView;

import chartutils.ChartRectUtils;

import chart.data.FeedXAxis;
import chart.data.ScaledYAxis;

import com.blankj.utilcode.util.SizeUtils;

import device.scan.PaintUtils;

import chartstyle.BarChartStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView网格线渲染
 *
 */

public class GridLineRenderer {

    protected BarChartStyle chart;
    //网格线画笔
    protected Paint linePaint;
    //真实值画笔
    protected Paint labelPaint;

    protected DashPathEffect dashEffect;

    public GridLineRenderer(BarChartStyle builder) {
        this.chart = builder;
        initLinePaint();
        initLabelPaint();
    }

    private void initDashEffect() {
        this.dashEffect = new DashPathEffect(new float[]{20, 10}, 0);
    }

    private void initLinePaint() {
        linePaint = new Paint();
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(chart.gridColor);
        linePaint.setStrokeWidth(1);
        initDashEffect();
    }


    private void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.reset();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(chart.labelColor);
        labelPaint.setTextSize(chart.labelTextSize);
    }

    /**
     * 绘制网格线
     */
    public void drawGridLines(Canvas canvas, RecyclerView recyclerView, ScaledYAxis yAxis) {

        final int paddingLeft = recyclerView.getPaddingLeft();
        int rectRight = recyclerView.getWidth() - recyclerView.getPaddingRight();
        final int rectTop = recyclerView.getPaddingTop();
        final int rectBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        //上部预留的空间
        float topHeight = rectTop + chart.topOffset + SizeUtils.dp2px(10.0F);
        final float bottomHeight = rectBottom - chart.bottomOffset;
        //图表的实际高度
        final float chartHeight = bottomHeight - topHeight;
        //每个刻度之间的高度
        final float scaleHeight = chartHeight / yAxis.getLabelCount();
        //获取y轴上的分割点
        HashMap<Float, Float> map = yAxis.getYAxisScaleMap(topHeight, scaleHeight, yAxis.getLabelCount());

        //获取字符的高度
        float labelHeight = PaintUtils.getTextHeight(labelPaint);

        //数值对应的坐标位置，默认为不存在的-1
        float limitPosY = -1f;
        // A limitValue of -1 or below means no limit. Otherwise the value is mapped linearly into
        // the plot: with an axis from 0 to 100, limit 50, bottomHeight 300 and chartHeight 200,
        // limitPosY is 300 - 0.5 * 200 = 200.
        if (chart.limitValue > -1) {
            //limit数值的坐标值
            limitPosY = (bottomHeight - ((chart.limitValue - yAxis.getAxisMinimum()) / (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * chartHeight));
            //当数值点跑到图表之上，那么就需要把label显示在顶部的位置，否则label会被顶部切掉
            if (limitPosY < topHeight) {
                limitPosY = topHeight - labelHeight / 2 - SizeUtils.dp2px(4.0F);
            }
        }
        //刻度线个数
        int indexCount = yAxis.getLabelCount();
        // itemIndex counts entries in HashMap iteration order, which Java does not tie to the
        // keys, so which posY is taken as the top or centre line follows that order rather than
        // the y values.
        int itemIndex = 0;
        for (Map.Entry<Float, Float> entry : map.entrySet()) {
            float posY = entry.getKey();
            final Path gridPath = new Path();
            //按位置区分顶部、中间及其他横线
            boolean drawGrid = false;
            boolean dashedLines = false;
            // This matches only when the map holds more than labelCount entries. With gridLineMode
            // 0, the line spans the view's full width instead of
            // the padded area.
            if (itemIndex == indexCount) {
                // 顶部横线
                drawGrid = chart.drawTopLine;
                if (chart.gridLineMode == 0) {
                    gridPath.moveTo(0, posY);
                    gridPath.lineTo(recyclerView.getWidth(), posY);
                } else {
                    gridPath.moveTo(paddingLeft, posY);
                    gridPath.lineTo(rectRight, posY);
                }
            } else if (itemIndex == indexCount / 2) {
                // 中间横线
                drawGrid = chart.drawCenterLine;
                // The centre index uses integer division, e.g. 2 for both 4 and 5 labels; this
                // line follows drawCenterLine but takes the same dashed setting as ordinary lines.
                dashedLines = chart.dashedLines;
                gridPath.moveTo(paddingLeft, posY);
                gridPath.lineTo(rectRight, posY);
            } else {
                // 其他横线
                gridPath.moveTo(paddingLeft, posY);
                gridPath.lineTo(rectRight, posY);
                drawGrid = chart.drawGridLine;
                dashedLines = chart.dashedLines;
            }
            //绘制限制线
            if (limitPosY > 0) {
                //限制线位于图表区域之内
                if (limitPosY > topHeight) {
                    // The limit line is drawn in limitLineColor with the dash effect before the
                    // grid line of this entry, then the colour is restored so the grid line uses
                    // the grid colour.
                    int cc = linePaint.getColor();
                    linePaint.setColor(chart.limitLineColor);
                    linePaint.setPathEffect(dashEffect);
                    final Path limitPath = new Path();
                    limitPath.moveTo(paddingLeft, limitPosY);
                    limitPath.lineTo(rectRight, limitPosY);
                    canvas.drawPath(limitPath, linePaint);
                    linePaint.setColor(cc);
                    linePaint.setPathEffect(null);
                    // A grid line within one stroke width of the limit line is skipped. The
                    // index still advances for the skipped line.
                    if ((Math.abs(limitPosY - posY) - linePaint.getStrokeWidth()) < 0) {
                        itemIndex++;
                        continue;
                    }
                } else {
                    //准备绘制虚线图纸
                    int cc = linePaint.getColor();
                    // This branch handles a limit moved above the plot by the clamp; it draws the
                    // same dashed line at that clamped y but skips no grid line.
                    PathEffect effect = linePaint.getPathEffect();
                    linePaint.setColor(chart.limitLineColor);
                    linePaint.setPathEffect(dashEffect);
                    final Path limitPath = new Path();
                    limitPath.moveTo(paddingLeft, limitPosY);
                    limitPath.lineTo(rectRight, limitPosY);
                    canvas.drawPath(limitPath, linePaint);
                    linePaint.setColor(cc);
                    linePaint.setPathEffect(null);
                }
            }
            // The effect is cleared after every draw so a dashed line does not leave the paint
            // dashed for the next entry.
            if (drawGrid) {
                //是否绘制为虚线
                if (dashedLines) {
                    linePaint.setPathEffect(dashEffect);
                }
                canvas.drawPath(gridPath, linePaint);
                linePaint.setPathEffect(null);
            }
            itemIndex++;
        }
    }

    /**
     * 绘制真实的Label数值
     */
    public void drawLabels(Canvas canvas, RecyclerView recyclerView, ScaledYAxis yAxis, FeedXAxis xAxis, boolean hasAnimated) {
        // Labels are requested, yet nothing is drawn unless chart.drawLimitLines is on, because
        // drawLabelsAndLimits returns first otherwise, tick labels included.
        drawLabelsAndLimits(canvas, recyclerView, yAxis, xAxis, true, hasAnimated);
    }

    public void drawLabelsAndLimits(Canvas canvas, RecyclerView recyclerView, ScaledYAxis yAxis, FeedXAxis xAxis, boolean drawLabels, boolean hasAnimated) {
        if (!chart.drawLimitLines) {
            return;
        }
        //参考线Y坐标值
        float referencePosY = -1f;
        //值为-1时不显示
        if (chart.secondLimitValue != -1 && chart.secondLimitValue <= yAxis.mAxisMaximum) {
            //将此数值转换对坐标系的Y坐标值
            referencePosY = ChartRectUtils.valueToPosY(chart.secondLimitValue, recyclerView, yAxis, chart);
        }

        // referencePosY stays -1 when secondLimitValue is -1 or above the axis maximum; here it
        // only suppresses tick labels close to it, and no line is drawn for it.
        final int rectWidth = recyclerView.getWidth();
        final int rectTop = recyclerView.getPaddingTop();
        final int rectBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        //上部预留的空间
        float topHeight = rectTop + chart.topOffset + SizeUtils.dp2px(10.0F);
        final float bottomHeight = rectBottom - chart.bottomOffset;
        //图表的实际高度
        final float chartHeight = bottomHeight - topHeight;
        //每个刻度之间的高度
        final float scaleHeight = chartHeight / yAxis.getLabelCount();
        //获取y轴上的分割点
        HashMap<Float, Float> map = yAxis.getYAxisScaleMap(topHeight, scaleHeight, yAxis.getLabelCount());

        //向右侧偏移的距离
        final float labelX = rectWidth - recyclerView.getPaddingRight() + yAxis.marginTop;

        //获取字符的高度
        float labelHeight = PaintUtils.getTextHeight(labelPaint);
        //判断limit文本是否被覆盖
        String limitText = "";
        //数值对应的坐标位置，默认为不存在的-1
        float limitPosY = -1f;
        // The limit position repeats the mapping in drawGridLines; limitText is the limit value
        // run through the y-axis formatter.
        if (chart.limitValue > -1) {
            //limit数值的坐标值
            float limitValue = chart.limitValue;
            limitPosY = (bottomHeight - ((limitValue - yAxis.getAxisMinimum()) / (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * chartHeight));
            //当数值点跑到图表之上，那么就需要把label显示在顶部的位置，否则label会被顶部切掉
            if (limitPosY < topHeight) {
                limitPosY = topHeight - labelHeight / 2 - SizeUtils.dp2px(4.0F);
            }
            limitText = yAxis.getValueFormatter().getFormattedValue(limitValue, yAxis);
        }
        int itemIndex = 0;
        for (Map.Entry<Float, Float> entry : map.entrySet()) {
            itemIndex++;
            float posY = entry.getKey();
            String label = yAxis.getValueFormatter().getFormattedValue(entry.getValue(), yAxis);

            // Each tick label is drawn at labelX, yAxis.marginTop to the right of the padded right
            // edge, with its baseline yAxis.marginBottom below the tick's y.
            float endPaneingY = posY + yAxis.marginBottom;


            labelPaint.getColor();
            // itemIndex is raised before this check, so it runs from 1 to map.size() and the check
            // holds for every entry.
            if (itemIndex <= map.size()) {
                //不绘制label刻度值
                if (!drawLabels) {
                    continue;
                }
                //限制线位于图表区域之内
                if (limitPosY > 0 && limitPosY > topHeight) {
                    // While the limit lies inside the plot its text is drawn at the limit's y. A
                    // tick label within half a text height of it is then skipped; otherwise the
                    // limit text is drawn again and the tick label follows. A limit moved above
                    // the plot gets no text here.
                    canvas.drawText(limitText, labelX, limitPosY + yAxis.marginBottom, labelPaint);
                    if ((Math.abs(posY - limitPosY) - labelHeight / 2) < 0) {
                        continue;
                    }
                    canvas.drawText(limitText, labelX, limitPosY + yAxis.marginBottom, labelPaint);

                }
                // Tick labels whose baseline falls within one text height of the reference
                // position are skipped.
                if (referencePosY > 0) {
                    //当距离数值点和参考线距离过短时，不绘制值标签
                    if (Math.abs(referencePosY - endPaneingY) < labelHeight) {
                        continue;
                    }
                }
                //渲染实际的标签
                canvas.drawText(label, labelX, endPaneingY, labelPaint);
            }
        }
    }

    /**
     * Returns the renderer's own Paint, so a caller that changes it changes the labels drawn
     * afterwards.
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }
}
