/*
 * Draws the vertical-axis parts of a RecyclerView-based chart on a Canvas: horizontal grid lines,
 * limit lines with their value labels, numeric labels left and right of the plot, and small unit
 * tips. The grid and label methods each recompute the same plot band, from paddingTop plus
 * chartTopPadding plus 10 dp down to the bottom padding plus chartBottomPadding. They then ask the
 * axis for a map from pixel y to grid value. Entries are counted in the map's iteration order, and
 * that count picks line kinds and label texts. gridPaint and labelPaint are shared by all methods,
 * and any color or dash set for one draw is reset after it.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import app.chart.ChartGeometry;
import chartconfig.BaseChartConfig;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.YAxis;
import com.blankj.utilcode.util.SizeUtils;
import device.scan.PaintUtils;

import java.util.HashMap;
import java.util.Map;

public class YAxisRenderer {

    /**
     * A dash of 20 on and 10 off, used for dashed grid lines and for the high limit line in
     * drawGridLines; it is created in initGridPaint.
     */
    protected DashPathEffect dashEffect;
    /**
     * Stroke paint shared by grid and limit lines; methods that change its color or path effect
     * reset them after drawing.
     */
    protected Paint gridPaint;
    /**
     * Fill paint for all axis text; getLabelPaint also hands it out.
     */
    protected Paint labelPaint;
    protected BaseChartConfig config;

    /**
     * 初始化虚线样式
     */
    private void initDashEffect() {
        this.dashEffect = new DashPathEffect(new float[]{20, 10}, 0);
    }

    /**
     * Draws one horizontal line from startX to stopX at y in the app's primary color. The line is
     * solid when the axis maximum equals 30000 and dashed 10 on, 10 off otherwise. The previous
     * color is restored and the effect cleared afterwards.
     */
    private void drawLimitLine(Canvas canvas, float startX, float stopX, float y, YAxis jAxis) {
        Path path = new Path();
        path.moveTo(startX, y);
        path.lineTo(stopX, y);

        int color = this.gridPaint.getColor();

        gridPaint.setColor(BaseApplication.getInstance().getColor(R.color.primary));

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 10);

        PathEffect pathEffect = jAxis.mAxisMaximum == 30000 ? null : dashPathEffect;
        gridPaint.setPathEffect(pathEffect);

        canvas.drawPath(path, this.gridPaint);
        gridPaint.setPathEffect(null);
        this.gridPaint.setColor(color);
    }

    /**
     * Writes the formatted value to the right of stopX, offset by config.limitLabelOffset and
     * vertically centered on y. The baseline is y minus the midpoint of the font's top and bottom.
     * Example: top -30 and bottom 8 give a midpoint of -11, so the baseline is y + 11. The label
     * color is swapped in and then restored.
     */
    private void drawLimitLabel(Canvas canvas, YAxis jAxis, float mValue, float y, float stopX) {
        //先绘制文案
        float textHeight = PaintUtils.getTextHeight(this.labelPaint);
        String k = jAxis.getValueFormatter().getFormattedValue(mValue, jAxis);
        float textWidth = this.labelPaint.measureText(k);

        RectF rectF = new RectF();
        float startX = stopX + config.limitLabelOffset;
        rectF.set(startX, y - textHeight, startX + textWidth, y);

        Paint.FontMetrics fontMetrics = this.labelPaint.getFontMetrics();

        float textOffsetY = (fontMetrics.top + fontMetrics.bottom) / 2F;//计算文字高度
        float baseLine = rectF.bottom - textOffsetY;

        int color = this.labelPaint.getColor();
        labelPaint.setColor(this.config.limitLabelColor);
        canvas.drawText(k, rectF.left, baseLine, this.labelPaint);
        labelPaint.setColor(color);
    }

    /**
     * Returns the shared paint itself, so changes made by a caller affect all later labels drawn
     * here.
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }


    /**
     * 初始化网格画笔
     */
    private void initGridPaint(){

        this.gridPaint = new Paint();
        this.gridPaint.reset();
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        // The grid color is copied from config at construction, and limit lines swap their own
        // colors in only temporarily.
        this.gridPaint.setColor(this.config.gridLineColor);
        this.gridPaint.setStrokeWidth(1);

        this.initDashEffect();



    }

    /**
     * 初始化文字画笔
     */
    private void initLabelPaint(){

        this.labelPaint = new Paint();
        this.labelPaint.reset();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setStyle(Paint.Style.FILL);
        this.labelPaint.setColor(this.config.yAxisTextColor);
        this.labelPaint.setTextSize(this.config.yAxisTextSize);

    }

    public YAxisRenderer(BaseChartConfig config){

        // config must be set before the paint setup, which reads colors and sizes from it.
        this.config = config;
        this.initGridPaint();
        this.initLabelPaint();


    }

    /**
     * 绘制网格
     */
    public void drawGridLines(Canvas canvas, RecyclerView recyclerView, BaseYAxis yAxis){

        // startX..stopX is the padded width that every line spans, except a bottom line in mode 0.
        int startX = recyclerView.getPaddingLeft();
        int stopX = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int startY = recyclerView.getPaddingTop();
        int stopY = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        float startPlotY = startY+config.chartTopPadding+ com.blankj.utilcode.util.SizeUtils.dp2px(10);
        float stopPlotY = stopY-config.chartBottomPadding;
        float plotHeight = stopPlotY-startPlotY;
        // yLabelScale is the pixel gap between grid lines. Example: a plotHeight of 300 and 4
        // labels give 75.
        float yLabelScale = plotHeight /(float)yAxis.getLabelCount();

        HashMap<Float, Float> yAxisScaleMap = yAxis.
                getYAxisScaleMap(startPlotY, yLabelScale, yAxis.getLabelCount());
        float textHeight = PaintUtils.getTextHeight(this.labelPaint);

        // repeatLimit stays -1 when no high limit is set, and the > 0 test below treats that as no
        // limit line.
        float repeatLimit = -1;
        if(this.config.highLimitPercent>-1){

            // This is the pixel y of the high limit within the axis range. Example: stopPlotY 400,
            // plotHeight 300, range 0..100 and limit 80 give 160. A limit above the top is moved
            // just above startPlotY, by half a text height plus SizeUtils.dp2px(4).
            repeatLimit = stopPlotY - (config.highLimitPercent - yAxis.getAxisMinimum())
                    / (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * plotHeight;
            if(repeatLimit<startPlotY) repeatLimit=startPlotY-textHeight/2- SizeUtils.dp2px(4);

        }

        // cnt counts entries in the map's iteration order, so which line counts as bottom or
        // middle follows that order, not the y values.
        int cnt = 0;
        int labelCount = yAxis.getLabelCount();

        for(Map.Entry<Float, Float> iterator:yAxisScaleMap.entrySet()){

            boolean writeYLine = false;

            boolean needDashEffect = false;

            Path path = new Path();
            float y = iterator.getKey();

            // The entry whose count equals labelCount is the bottom line, and enableBottomGridLine
            // decides whether it is drawn.
            if(cnt==labelCount){
                writeYLine = this.config.enableBottomGridLine;
                // Mode 0 runs the bottom line across the view's full width, not the padded
                // plot width.
                if(this.config.bottomGridLineMode==0){
                    path.moveTo(0, y);
                    path.lineTo(recyclerView.getWidth(), y);
                }else {
                    path.moveTo(startX, y);
                    path.lineTo(stopX, y);
                }

            }else if(cnt==(labelCount/2)){

                // The middle line is chosen by integer division, so a labelCount of 5 gives count
                // 2, the same as a labelCount of 4.
                writeYLine = this.config.enableMiddleGridLine;
                needDashEffect = this.config.dashedGridLine;
                path.moveTo(startX, y);
                path.lineTo(stopX, y);

            }else{

                path.moveTo(startX, y);
                path.lineTo(stopX, y);

                writeYLine = this.config.enableInnerGridLine;
                needDashEffect = this.config.dashedGridLine;
            }


            // The limit line is drawn inside the loop, once per map entry at the same y, whichever
            // branch below runs.
            if(repeatLimit>0){

                // When the limit lies inside the plot, grid lines that would overlap it are
                // dropped. A limit moved above the plot top is drawn without affecting any grid
                // line.
                if(!(repeatLimit<=startPlotY)){

                    int currentColor = this.gridPaint.getColor();
                    this.gridPaint.setColor(this.config.limitLineColor);
                    this.gridPaint.setPathEffect(dashEffect);
                    Path pathLimitLine = new Path();
                    pathLimitLine.moveTo(startX, repeatLimit);
                    pathLimitLine.lineTo(stopX, repeatLimit);
                    canvas.drawPath(pathLimitLine, this.gridPaint);
                    this.gridPaint.setColor(currentColor);
                    this.gridPaint.setPathEffect(null);


                    // A grid line closer to the limit line than the stroke width is skipped.
                    // Example: a gap of 0.5 px minus a 1 px stroke is negative. cnt is still
                    // advanced before the continue, so later entries keep their position.
                    float offsetY = Math.abs(repeatLimit-y);
                    offsetY = offsetY - gridPaint.getStrokeWidth();
                    if(offsetY<0) { cnt++; continue; }

                }else{

                    int color = this.gridPaint.getColor();
                    PathEffect pathEffect1 = this.gridPaint.getPathEffect();
                    this.gridPaint.setColor(this.config.limitLineColor);
                    this.gridPaint.setPathEffect(dashEffect);
                    Path pathLimitLine = new Path();
                    pathLimitLine.moveTo(startX, repeatLimit);
                    pathLimitLine.lineTo(stopX, repeatLimit);
                    canvas.drawPath(pathLimitLine, this.gridPaint);
                    this.gridPaint.setColor(color);
                    this.gridPaint.setPathEffect(null);

                }

            }


            // The dash is cleared after each line so the next one starts solid.
            if(writeYLine) {
                if(needDashEffect) {
                    this.gridPaint.setPathEffect(dashEffect);
                }
                canvas.drawPath(path, this.gridPaint);
                this.gridPaint.setPathEffect(null);
            }

            cnt++;

        }


    }

    /**
     * 绘制左侧Y轴的文字
     */
    public void drawYAxisLabels(Canvas canvas, RecyclerView recyclerView, BaseYAxis yAxis, XAxis xAxis) {

        if (!config.enableLeftYAxisLabel) {
            return;
        }
        // top here is the bottom of the padded view, and the plot runs from startPlotY down to top
        // minus chartBottomPadding.
        int topSpace = recyclerView.getPaddingTop();
        int top = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        float startPlotY = topSpace + config.chartTopPadding + SizeUtils.dp2px(10);
        float plotHeight = top - config.chartBottomPadding - startPlotY;
        float yLabelScale = plotHeight / (float) yAxis.getLabelCount();

        HashMap<Float, Float> yAxisScaleMap = yAxis.
                getYAxisScaleMap(startPlotY, yLabelScale, yAxis.getLabelCount());


        float repeatLimit;
        repeatLimit = this.config.highLimitPercent;

        int cnt = 0;
        for (Map.Entry<Float, Float> iterator : yAxisScaleMap.entrySet()) {

            // cnt is advanced before use, so the first entry counts as 1.
            cnt++;

            float y = iterator.getKey();
            float gridValue = iterator.getValue();


            //差值
            float subValue = Math.abs(gridValue - repeatLimit);
            String k;
            float maxValueCommon = this.config.tdsAxisMaximum;
            // The first three entries read max, half of max and 0 from tdsAxisMaximum, and any
            // others get an empty label. The cast happens before the division, so a max of 25
            // gives 12 as the middle label.
            switch (cnt) {

                case 1:
                    k = String.valueOf((int) (maxValueCommon));
                    break;
                case 2:
                    k = String.valueOf((int) maxValueCommon / 2);
                    break;
                case 3:
                    k = "0";
                    break;
                default:
                    k = "";
                    break;
            }


            // Labels sit labelVerticalPadding below their grid line and end labelHorizontalPadding
            // to the left of the left padding. Example: paddingLeft 80, text width 30 and padding
            // 8 give x 42.
            y = y + yAxis.labelVerticalPadding;
            float x = recyclerView.getPaddingLeft() - this.labelPaint.measureText(k) - yAxis.labelHorizontalPadding;

            if (cnt <= yAxisScaleMap.size()) {
                // The text is drawn in leftYAxisTextColor, and the paint's own color is put back
                // after this entry.
                int textColor = labelPaint.getColor();
                labelPaint.setColor(config.leftYAxisTextColor);
                canvas.drawText(k, x, y, this.labelPaint);
                // The first entry also gets a dot of radius 10, placed dp2px(6) right of and
                // dp2px(24) above the label. It also gets the pet_drink_tds string in the x axis
                // text color, dp2px(16) right of and dp2px(20) above the label.
                if (cnt == 1) {
                    canvas.drawCircle(x + SizeUtils.dp2px(6), y - SizeUtils.dp2px(24), 10, this.labelPaint);
                    labelPaint.setColor(xAxis.getTextColor());
                    canvas.drawText(ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_tds), SizeUtils.dp2px(16) + x, y - SizeUtils.dp2px(20), this.labelPaint);
                }
                labelPaint.setColor(textColor);
            }


        }


    }

    /**
     * 绘制右侧Y轴刻度的值
     */
    public void drawLabels(Canvas canvas, RecyclerView recyclerView, BaseYAxis yAxis, XAxis xAxis, boolean hasUnit) {

        // Always requests the grid value labels along with the high limit label.
        drawLabelsWithLimit(canvas, recyclerView, yAxis, xAxis, true, hasUnit);
    }

    /**
     * 绘制右侧Y轴刻度的值
     *
     * @param limitPercent 是否绘制刻度文字
     * @param hasUnit      是否绘制单位提示
     */
    public void drawLabelsWithLimit(Canvas canvas, RecyclerView recyclerView, BaseYAxis yAxis, XAxis xAxis, boolean limitPercent, boolean hasUnit) {

        if (!this.config.enableRightYAxisLabel) {
            return;
        }


        // limitY1 is the pixel y of the basic limit. It is -1 when no basic limit is set or the
        // limit exceeds mAxisMaximum. It is used only to hide grid labels that collide with that
        // line.
        float limitY1 = -1;
        if (this.config.basicLimitPercent != -1 && this.config.basicLimitPercent <= yAxis.mAxisMaximum) {
            limitY1 = ChartGeometry.valueToPixelY(this.config.basicLimitPercent, recyclerView, yAxis, this.config);
        }

        int width = recyclerView.getWidth();
        int topSpace = recyclerView.getPaddingTop();

        int top = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        float startPlotY = topSpace + config.chartTopPadding + SizeUtils.dp2px(10);
        float stopPlotY = top - config.chartBottomPadding;
        float plotHeight = stopPlotY - startPlotY;
        float yLabelScale = plotHeight / (float) yAxis.getLabelCount();

        HashMap<Float, Float> yAxisScaleMap = yAxis.
                getYAxisScaleMap(startPlotY, yLabelScale, yAxis.getLabelCount());

        // Right labels start labelHorizontalPadding to the right of the plot's right edge.
        float maxNumberX = width - recyclerView.getPaddingRight() + yAxis.labelHorizontalPadding;
        float textHeight = PaintUtils.getTextHeight(this.labelPaint);
        int cnt = 0;

        float reservePercentLimitY = this.config.highLimitPercent;

        float textWidth;
        String label0;
        // The high limit maps to pixels the same way as in drawGridLines, and label0 holds its
        // formatted value.
        if (reservePercentLimitY > -1) {

            reservePercentLimitY = stopPlotY - (reservePercentLimitY - yAxis.getAxisMinimum())
                    / (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * plotHeight;
            if (reservePercentLimitY < startPlotY) reservePercentLimitY = startPlotY - textHeight / 2 - SizeUtils.dp2px(4);

            label0 = yAxis.getValueFormatter().getFormattedValue(this.config.highLimitPercent, yAxis);
        } else {

            label0 = "";
        }

        for (Map.Entry<Float, Float> iterator : yAxisScaleMap.entrySet()) {

            // cnt starts at 1 for the first entry, which is the one that gets the unit tip.
            cnt++;

            float y = iterator.getKey();
            float gridValue = iterator.getValue();

            //格式化获取y轴上对应的文字
            String k = yAxis.getValueFormatter().getFormattedValue(gridValue, yAxis);

            y = y + yAxis.labelVerticalPadding;
            int c = this.labelPaint.getColor();
            if (limitPercent && cnt <= yAxisScaleMap.size()) {

                // While the high limit lies inside the plot, its label is drawn at the limit's own
                // y on every entry. A grid label whose unshifted y is within half a text height of
                // the limit is skipped by continue, which also skips the unit tip for that entry.
                // Example: limit at 150, grid line at 160 and text height 30 give 10 - 15 < 0, so
                // the label is dropped.
                if (reservePercentLimitY > 0 && !(reservePercentLimitY <= startPlotY)) {

                    canvas.drawText(label0, maxNumberX, reservePercentLimitY + yAxis.labelVerticalPadding, this.labelPaint);
                    float offsetY = Math.abs(iterator.getKey() - reservePercentLimitY);
                    offsetY = offsetY - textHeight / 2;
                    if (offsetY < 0) continue;
                    canvas.drawText(label0, maxNumberX, reservePercentLimitY + yAxis.labelVerticalPadding, this.labelPaint);
                }
                // A grid label is also hidden when its shifted y is within one text height of the
                // basic limit line. Example: limitY1 200, y 210 and text height 30 hide it.
                if (!(limitY1 > 0) || !(Math.abs(limitY1 - y) < textHeight)) {
                    canvas.drawText(k, maxNumberX, y, this.labelPaint);

                }
            }
            //最高柱子单位label
            if (cnt == 1 && hasUnit) {
                String timeUnitString = ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_times);
                textWidth = labelPaint.measureText(timeUnitString);
                float tipsLeft = width - SizeUtils.dp2px(10) - textWidth;
                canvas.drawCircle(tipsLeft - SizeUtils.dp2px(6), y - SizeUtils.dp2px(24), 10, this.labelPaint);
                labelPaint.setColor(xAxis.getTextColor());

                canvas.drawText(timeUnitString, tipsLeft, y - SizeUtils.dp2px(20), this.labelPaint);
                labelPaint.setColor(c);
            }

        }

    }

    /**
     * 绘制辅助线
     */
    public void drawLimitLines(Canvas canvas, RecyclerView recyclerView, YAxis yAxis, boolean isHide) {

        // A limit is drawn only when its value is not -1. The high limit needs no further check,
        // the basic limit must be at most mAxisMaximum, and the safety limit must be strictly
        // below it. Example: with a maximum of 100, a basic limit of 100 is drawn but a safety
        // limit of 100 is not. Labels are skipped when isHide is true.
        int lineStartX = recyclerView.getPaddingLeft();
        int lineStopX = recyclerView.getWidth() - recyclerView.getPaddingRight();

        float highLimitPercent = this.config.highLimitPercent;
        float safetyLimitPercent = this.config.safetyLimitPercent;

        if (highLimitPercent != -1) {
            float y = ChartGeometry.valueToPixelY(highLimitPercent, recyclerView, yAxis, this.config);
            drawLimitLine(canvas, lineStartX, lineStopX, y, yAxis);
            if (!isHide) {
                drawLimitLabel(canvas, yAxis, highLimitPercent, y, lineStopX);
            }
        }
        float basicLimitPercent = this.config.basicLimitPercent;
        if (basicLimitPercent != -1&& basicLimitPercent <= yAxis.mAxisMaximum) {
            float y = ChartGeometry.valueToPixelY(basicLimitPercent, recyclerView, yAxis, this.config);
            drawLimitLine(canvas, lineStartX, lineStopX, y, yAxis);
            if (!isHide) {
                drawLimitLabel(canvas, yAxis, basicLimitPercent, y, lineStopX);
            }
        }
        if (safetyLimitPercent != -1&& safetyLimitPercent<yAxis.mAxisMaximum) {
            float y = ChartGeometry.valueToPixelY(safetyLimitPercent, recyclerView, yAxis, this.config);
            drawLimitLine(canvas, lineStartX, lineStopX, y, yAxis);
            if (!isHide) {
                drawLimitLabel(canvas, yAxis, safetyLimitPercent, y, lineStopX);
            }
        }

    }
}
