/*
 * Draws a line chart over the visible children of a RecyclerView, each tagged with a
 * RecyclerBarEntry: a smoothed line through the bar tops with a gradient fill below it, highlight
 * lines with a ring and a value box for the selected entry, and x-axis labels under the points.
 * drawLinePath, drawHighlights and drawValues each repeat the same steps: drop the trailing child
 * when its timestamp is not older than the one before it, then put child 0 at the right plot edge
 * and later children further left. Because the steps match, the curve, the highlights and the
 * labels line up. The paints are shared across these calls, and several draw steps change a
 * paint's style, color or text size and leave it that way for the next call.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;

import chartconfig.LineChartConfig;
import chartformatter.BarEntryFormatter;
import chartutil.BezierControlPoints;
import app.chart.ChartGeometry;
import app.chart.DrinkStatsUtils;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.YAxis;

import device.scan.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制折线和渐变
 */
public final class RecyclerLineRenderer {

    /**
     * Supplies colors, widths, paddings, displayNumbers and highlight settings. The init methods
     * read it, so it must be set before they run.
     */
    private LineChartConfig config;

    /**
     * Strokes the main line and fills the highlight ring and the label background. drawHighlights
     * restores its color after the white circle, and drawHighlightLabel ends by setting it to
     * STROKE with the color it was passed.
     */
    private Paint highlightPaint;              // 高亮画笔
    /**
     * Measures and draws x-axis labels. Its measured label widths also shift every point right by
     * a third of that point's label width.
     */
    private Paint labelPaint;              // label画笔
    private Paint gradientPaint;           // 渐变画笔
    /**
     * Draws highlight lines and the two-line value box. After drawHighlightLabel it is
     * center-aligned at 12dp in the unit color, and the next box measures its text with those
     * settings.
     */
    protected Paint textPaint; // 参考线画笔、字体画笔
    /**
     * Builds the value text for the selected entry in drawHighlights. The x-axis labels come from
     * the axis value formatter instead.
     */
    protected BarEntryFormatter formatter;

    /**
     *
     * @param mChartConfig 配置
     * @param formatter 格式化
     */
    public RecyclerLineRenderer(LineChartConfig mChartConfig, BarEntryFormatter formatter) {
        // Assigned first because every init method below reads config.
        config = mChartConfig;
        initHighlightPaint();
        initLabelPaint();
        initGradientPaint();
        initTextPaint();
        this.formatter = formatter;
    }

    /**
     * 绘制渐变视图
     *
     * @param pointList 显示出来的柱形图上点的集合
     */
    private void fillAreaPath(RecyclerView mRecyclerView, Canvas canvas, List<PointF> pointList, Path rawPath, float baseY, int padding) {
        // Closes the curve into an area: down from the last point to baseY, across to the x of
        // point padding (callers pass 0, the first point), and back up. Example: a curve from
        // (960, 200) to (40, 300) with baseY 440 adds (40, 440) and (960, 440) before closing.
        rawPath.lineTo(pointList.get(pointList.size() - 1).x, baseY);
        rawPath.lineTo(pointList.get(padding).x, baseY);
        rawPath.close();
        drawGradientFill(mRecyclerView, canvas, rawPath);
    }

    /**
     * 绘制渐变视图
     *
     * @param filledArea 需要绘制的path
     */
    private void drawGradientFill(RecyclerView mRecyclerView, Canvas canvas, Path filledArea) {
        // bottom is the view's bottom edge in its parent's coordinates, less the bottom padding.
        // The gradient runs vertically from bottom / 2 to bottom.
        int bottom = mRecyclerView.getBottom() - mRecyclerView.getPaddingBottom();
        int top = mRecyclerView.getTop() - mRecyclerView.getPaddingTop();

        Paint.Style oldStyle = gradientPaint.getStyle();
        gradientPaint.setStyle(Paint.Style.FILL);
        // The positions array is null, so the three colors are spread evenly: start color at
        // bottom / 2, end color halfway, translucent at bottom. CLAMP fills above bottom / 2 with
        // the start color. Example: bottom 600 puts the end color at y 450.
        LinearGradient shader = new LinearGradient(mRecyclerView.getPaddingEnd() / 2f,
                bottom / 2f,
                mRecyclerView.getPaddingEnd() / 2f
                ,
                bottom, new int[]{
                config.gradientStartColor,
                config.gradientEndColor,
                BaseApplication.getInstance().getColor(R.color.translucent)}, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        gradientPaint.setStyle(oldStyle);
        canvas.drawPath(filledArea, gradientPaint);
    }

    /**
     * 绘制高亮线
     */
    private void drawHighlightLines(Canvas canvas, float[] line, int lineColor) {
        // Saves the three textPaint settings changed below and restores them after drawing, so
        // text drawn later keeps its own style, width and color.
        Paint.Style oldStyle = textPaint.getStyle();
        float oldStrokeWidth = textPaint.getStrokeWidth();
        int oldColor = textPaint.getColor();

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2f);
        textPaint.setColor(BaseApplication.getInstance().getColor(R.color.line_chart_high_line_color));

        // line is read in groups of x0, y0, x1, y1, one segment per four values. drawHighlights
        // passes four values, or eight for style 4 to leave a gap around the point.
        canvas.drawLines(line, textPaint);

        textPaint.setStyle(oldStyle);
        textPaint.setStrokeWidth(oldStrokeWidth);
        textPaint.setColor(oldColor);
    }

    /**
     * 绘制高亮label
     *
     * @param label        以"&"分隔的两段文字
     * @param lineColor    绘制后高亮画笔恢复的颜色
     */
    private void drawHighlightLabel(Canvas canvas, String label, float cx, float paddingStart, float paddingEnd, float top, int lineColor) {

        // label must split into at least two parts, because labels[1] is read below. "a&b" gives
        // two, while "a" or "a&" gives one and throws ArrayIndexOutOfBoundsException. The first
        // part is drawn large with the unit after it; the second is the smaller line below.
        String[] labels = label.split("&");
        //背景矩形和边界在视锥体上的距离
        float orginStartDis = Math.abs(paddingStart - cx);
        // Here paddingStart and paddingEnd are the left and right plot edges, since drawHighlights
        // passes its left padding and its right edge in that order. These distances choose the
        // placement branch below.
        float orginEndDis = Math.abs(paddingEnd - cx);

        // Scales the half width used both for edge detection and for the width of the centered
        // box.
        float radio = 0.9f;

        float horizontalPadding = com.blankj.utilcode.util.SizeUtils.dp2px(8f);
        float topPadding = com.blankj.utilcode.util.SizeUtils.dp2px(8f);
        float space = com.blankj.utilcode.util.SizeUtils.dp2px(2f);
        float lineWidth = com.blankj.utilcode.util.SizeUtils.dp2px(1f);

        String label1 = labels[0];
        String label2 = labels[1];

        // Both widths are measured at textPaint's current size, which is 12dp after the first
        // call, before the 22dp size below is applied.
        float label1Width = textPaint.measureText(label1) + textPaint.measureText(BaseApplication.getInstance().getString(R.string.kg));
        float label2Width = textPaint.measureText(label2);
        float topHeight = PaintUtils.getFontHeight(textPaint);
        // Fits two text lines plus 2dp of spacing and 1dp of line allowance for each line.
        float rectHeight = topHeight * 2 + space * 2 + lineWidth * 2;

        float labelWidth = Math.max(label1Width, label2Width);
        // Example at density 1: a 60px-wide label gives rectWidth 60 + 8 + 8 = 76 and halfRw 76 /
        // 2 * 0.9 = 34.2.
        float rectWidth = labelWidth + horizontalPadding + topPadding;

        float halfRw = rectWidth / 2f * radio;

        RectF labelRoundRect = new RectF();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(BaseApplication.getInstance().getColor(R.color.color_efefef));

        float roundedCorner = config.highlightCornerRadius;

        // With halfRw 34.2, a point within 34.2px of the left edge gets a box that starts at that
        // edge. A point within 34.2px of the right edge gets a box from cx - 0.8 * rectWidth to
        // past that edge. Any other point gets a centered box 2 * (34.2 + 5) = 78.4px wide. Every
        // branch uses top - rectHeight as the top and top + halfRw / 2.7 as the bottom.
        if (orginStartDis <= halfRw) {
            //靠左侧边界时从边界开始
            labelRoundRect.set(paddingStart, top - rectHeight, paddingStart + rectWidth + com.blankj.utilcode.util.SizeUtils.dp2px(19f), top + halfRw / 2.7f);
        } else if (orginEndDis <= halfRw) {
            //左上角圆角矩形
            labelRoundRect.set(cx - rectWidth * 0.8f, top - rectHeight, paddingEnd + halfRw * 0.6f, top + halfRw / 2.7f);
        } else {
            //正常位置（中心）
            labelRoundRect.set(cx - halfRw - com.blankj.utilcode.util.SizeUtils.dp2px(5f), top - rectHeight, cx + halfRw + com.blankj.utilcode.util.SizeUtils.dp2px(5f), top + halfRw / 2.7f);
        }

        canvas.drawRoundRect(labelRoundRect, roundedCorner, roundedCorner, highlightPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The font metrics are read before the size changes to 22dp, so both baselines are
        // centered with the metrics of the smaller font.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTop2 = fontMetrics.top;
        float fontBottom2 = fontMetrics.bottom;
        textPaint.setColor(config.highlightValueColor);
        textPaint.setTextSize(com.blankj.utilcode.util.SizeUtils.dp2px(22f));
        // Resources.getFont needs API 26, so older devices keep the paint's current typeface for
        // the value.
        if (Build.VERSION.SDK_INT >= 26) {
            Typeface typefaceCustom = BaseApplication.getInstance().getResources().getFont(R.font.roboto);
            textPaint.setTypeface(typefaceCustom);
        }
        // Baseline for the top line: the center of the upper half of the box, minus the midpoint
        // of the font's top and bottom, so the text is vertically centered there.
        int baseline2 = (int) (new RectF(labelRoundRect.left + horizontalPadding, (top - rectHeight) + space, labelRoundRect.left + horizontalPadding + label1Width, (top - rectHeight) + rectHeight / 2f - lineWidth)
                .centerY() - (fontTop2 + fontBottom2) / 2);

        float tempLabelX = labelRoundRect.left;
        // When label2 is wider, the first line moves right by half the difference. Example: label2
        // 80px and label1 60px shift it by 10px.
        if (labelWidth > label1Width) {
            tempLabelX = labelRoundRect.left + (labelWidth - label1Width) / 2f;
        }

        // Re-measured at 22dp. With CENTER alignment, x = tempLabelX + half this width puts the
        // text's left edge at tempLabelX.
        float label1Width2 = textPaint.measureText(label1);

        // Both lines add 0.3 * halfRw to their baselines, about 10px in the example.
        canvas.drawText(label1, label1Width2 / 2f + tempLabelX, baseline2 + halfRw / 2f * 0.6f, textPaint);

        // Only the value uses the custom typeface; the unit and the second line use the default.
        if (Build.VERSION.SDK_INT >= 26) {
            textPaint.setTypeface(null);
        }
        textPaint.setColor(config.highlightUnitColor);
        textPaint.setTextSize(com.blankj.utilcode.util.SizeUtils.dp2px(12f));

        // With CENTER alignment this x is the unit's center, placed horizontalPadding past the
        // right edge of the value.
        canvas.drawText(BaseApplication.getInstance().getString(R.string.kg), tempLabelX + label1Width2 + horizontalPadding, baseline2 + halfRw / 2f * 0.6f, textPaint);

        // Baseline for the lower half, for label2, which is centered horizontally in the box at
        // 12dp.
        int baseline = (int) (new RectF(labelRoundRect.left + horizontalPadding,
                lineWidth + (top - rectHeight) + rectHeight / 2f,
                labelRoundRect.left + horizontalPadding + label1Width,
                (top - rectHeight) - space + rectHeight)
                .centerY() - (fontTop2 + fontBottom2) / 2);
        canvas.drawText(label2, labelRoundRect.left + labelRoundRect.width() / 2f, baseline + halfRw / 2f * 0.6f, textPaint);

        // Leaves highlightPaint in STROKE style with the caller's color for the next stroke.
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(lineColor);
    }

    /**
     * 根据子View获取柱形图顶部的中心点
     */
    private PointF getEntryPoint(RecyclerView mRecyclerView, View item, BaseYAxis mYAxis, LineChartConfig mChartConfig) {
        // The child's tag must be a RecyclerBarEntry. The result is the horizontal center and top
        // of its bar bounds, and callers then replace x with their own layout.
        RecyclerBarEntry barEntry = (RecyclerBarEntry) item.getTag();
        RectF range = ChartGeometry.barBounds(item, mRecyclerView, mYAxis,
                mChartConfig, barEntry);
        return new PointF((range.left + range.right) / 2f, range.top);
    }

    private void initHighlightPaint() {
        highlightPaint = new Paint();
        highlightPaint.reset();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        // Round caps and joins soften the line's ends and the corners where the curve segments
        // meet.
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setStrokeJoin(Paint.Join.ROUND);
        highlightPaint.setStrokeWidth(config.lineWidth);
        highlightPaint.setColor(config.lineColor);
    }

    /**
     * 初始化参考线画笔、文字画笔
     */
    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(com.blankj.utilcode.util.SizeUtils.dp2px(12f));
    }

    /**
     * 初始化渐变颜色
     */
    private void initGradientPaint() {
        gradientPaint = new Paint();
        gradientPaint.reset();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setColor(config.lineColor);
    }

    /**
     * 初始化label画笔
     */
    private void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.reset();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(1);
        labelPaint.setColor(config.labelTextColor);
        labelPaint.setTextSize(com.blankj.utilcode.util.SizeUtils.dp2px(12f));

    }

    /**
     * Builds the curve through the visible bars and strokes it. When onlyFillArea is false, it
     * fills the area under the curve first; when it is true, only the line is drawn.
     */
    public void drawLinePath(Canvas canvas, RecyclerView mRecyclerView, XAxis mXAxis, BaseYAxis mYAxis, boolean onlyFillArea) {

        //得到一个坐标值，作为计算的基准线。
        float baseY = mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom() - config.contentPaddingBottom;
        // The right plot edge; child 0 is always placed here.
        float endX = mRecyclerView.getWidth() - mRecyclerView.getPaddingRight();

        int itemCount = mRecyclerView.getChildCount();
        List<PointF> pointList = new ArrayList<>();

        int itemWidth = 0;
        //柱子数量不少于显示数量时算出柱子的间距
        if (itemCount >= config.displayNumbers) {
            // Spacing for the full case, truncated to int. Example: width 1000 with 40px paddings
            // and displayNumbers 7 gives (960 - 40) / 6 = 153.
            itemWidth = (int) ((endX - mRecyclerView.getPaddingStart()) / (config.displayNumbers - 1));
        }

        //按时间戳去掉最后一个bar
        if (itemCount >= 2) {
            // The trailing child is dropped when its timestamp is not earlier than the one before
            // it. The exception is exactly two children where the first has timestamp -1; then
            // both stay. Example: second-to-last 5 and last 7 drop the last; second-to-last 5 and
            // last 3 keep it.
            View lastBar = mRecyclerView.getChildAt(itemCount - 1);
            View lastTwoBar = mRecyclerView.getChildAt(itemCount - 2);
            if (lastBar != null && lastTwoBar != null) {
                RecyclerBarEntry lastEntrySetItem = ((RecyclerBarEntry) lastBar.getTag());
                RecyclerBarEntry lastEntrySetItem1 = ((RecyclerBarEntry) lastTwoBar.getTag());
                if (lastEntrySetItem != null && lastEntrySetItem1 != null) {
                    if (lastEntrySetItem.timestamp >= lastEntrySetItem1.timestamp
                            && (itemCount != 2 || lastEntrySetItem1.timestamp != -1)) {
                        itemCount = itemCount - 1;
                    }
                }
            }
        }

        for (int i = 0; i < itemCount; i++) {
            View item = mRecyclerView.getChildAt(i);
            // A null child adds no point.
            if (item != null) {
                PointF pointF = getEntryPoint(mRecyclerView, item, mYAxis, config);

                RecyclerBarEntry entry = (RecyclerBarEntry) item.getTag();
                com.github.mikephil.charting.formatter.IAxisValueFormatter formatter = mXAxis.getValueFormatter();
                // Only a BarEntryFormatter on the x axis yields a label. Otherwise the width falls
                // back to 2, which shifts x by 2/3px.
                String labelText = formatter instanceof BarEntryFormatter ? ((BarEntryFormatter) formatter).getBarLabel(entry) : "";
                float labelWidth = 2f;
                if (!TextUtils.isEmpty(labelText)) {
                    labelWidth = labelPaint.measureText(labelText);
                }
                RectF bar = ChartGeometry.barBounds(item, mRecyclerView, mYAxis, config, entry);

                // Fewer children than displayNumbers: each index steps endX / (displayNumbers - 1)
                // left from the right edge. Example: endX 960, displayNumbers 7, i 2 and a 30px
                // label give 960 - 160 * 2 + 10 = 650.
                if (itemCount < config.displayNumbers) {
                    if (i == 0) {
                        pointF.x = endX;
                    } else if (i > 0) {
                        pointF.x = endX - (endX / (config.displayNumbers - 1) * i) + labelWidth / 3f;
                    }
                } else {
                    // Full case: index i sits itemWidth * (itemCount - 1 - i) from x 0, so the
                    // last kept child lands near the left at labelWidth / 3. Example: itemCount 7,
                    // itemWidth 153, i 1 and a 30px label give 153 * 5 + 10 = 775.
                    if (i == 0) {
                        pointF.x = endX;
                    } else if (i > 0) {
                        int currentWidth = itemWidth * (itemCount - 1 - i);
                        pointF.x = currentWidth + labelWidth / 3f;
                    }
                }

                // Points with negative x are left out of the curve and the fill.
                if (pointF.x >= 0) {
                    pointList.add(pointF);
                }
            }
        }

        Path path = new Path();
        Path filledArea = new Path();
        // Two points get a straight segment. Otherwise segment i is a cubic from point i to point
        // i + 1 using the control pair at i, so compute must return fewer pairs than there are
        // points.
        if (pointList.size() == 2) {
            path.moveTo(pointList.get(0).x, pointList.get(0).y);
            path.lineTo(pointList.get(1).x, pointList.get(1).y);
        } else {
            //得到贝塞尔控制点集合
            List<BezierControlPoints> controlPoints = BezierControlPoints.compute(pointList, 0.12f);
            for (int i = 0; i < controlPoints.size(); i++) {
                if (i == 0) {
                    // moveTo runs only for the first segment; each later cubic continues from the
                    // end of the one before.
                    path.moveTo(pointList.get(i).x, pointList.get(i).y);
                }
                //连接控制点
                path.cubicTo(controlPoints.get(i).first().x, controlPoints.get(i).first().y,
                        controlPoints.get(i).second().x, controlPoints.get(i).second().y, pointList.get(i + 1).x, pointList.get(i + 1).y);
            }
        }
        if (pointList.size() > 0) {
            //绘制渐变区域
            if (!onlyFillArea) {
                int count = pointList.size();
                if (count > 0) {
                    filledArea.reset();
                    // The fill path starts at the curve's first point and copies the curve;
                    // fillAreaPath then closes it down to baseY.
                    filledArea.moveTo(pointList.get(0).x, pointList.get(0).y);
                    filledArea.addPath(path);
                    fillAreaPath(mRecyclerView, canvas, pointList, filledArea, baseY, 0);
                }
            }
        }

        //绘制折线
        highlightPaint.setStyle(Paint.Style.STROKE);
        // The style is set to STROKE just above because drawHighlights leaves this shared paint in
        // FILL. The line is drawn after the fill so it stays on top.
        canvas.save();
        canvas.drawPath(path, highlightPaint);
        canvas.restore();
    }

    public void drawHighlights(Canvas canvas, RecyclerView mRecyclerView, XAxis mXAxis, BaseYAxis mYAxis) {

        if (!config.highlightEnabled) {
            return;
        }

        // Top end of the highlight lines and the base for the value box: 10dp above the content's
        // top padding.
        float paddingTop = mRecyclerView.getPaddingTop() + config.contentPaddingTop - com.blankj.utilcode.util.SizeUtils.dp2px(10f);
        // paddingBottom holds the chart baseline y, the same value as baseY in drawLinePath.
        float paddingBottom = mRecyclerView.getHeight() - mRecyclerView.getPaddingBottom() - config.contentPaddingBottom;

        int viewCount = mRecyclerView.getChildCount();
        // paddingStart holds the right plot edge and paddingEnd the left padding. These match endX
        // and the start padding used in drawLinePath.
        float paddingStart = mRecyclerView.getWidth() - mRecyclerView.getPaddingRight();
        float paddingEnd = mRecyclerView.getPaddingLeft();
        //高亮线
        float[] highlightWires = null;

        // The paint's color on entry, put back after the white circle is drawn below.
        int lineColor = highlightPaint.getColor();
        int itemWidth = 0;

        if (viewCount >= config.displayNumbers) {
            itemWidth = (int) ((paddingStart - paddingEnd) / (config.displayNumbers - 1));
        }

        // Same trailing-child rule as in drawLinePath, so highlighted points sit on the drawn
        // curve.
        if (viewCount >= 2) {
            View lastBar = mRecyclerView.getChildAt(viewCount - 1);
            View lastTwoBar = mRecyclerView.getChildAt(viewCount - 2);
            if (lastBar != null && lastTwoBar != null) {
                RecyclerBarEntry lastEntrySetItem = ((RecyclerBarEntry) lastBar.getTag());
                RecyclerBarEntry lastEntrySetItem1 = ((RecyclerBarEntry) lastTwoBar.getTag());
                if (lastEntrySetItem != null && lastEntrySetItem1 != null) {
                    if (lastEntrySetItem.timestamp >= lastEntrySetItem1.timestamp
                            && (viewCount != 2 || lastEntrySetItem1.timestamp != -1)) {
                        viewCount = viewCount - 1;
                    }
                }
            }
        }

        for (int i = 0; i < viewCount; i++) {
            View item = mRecyclerView.getChildAt(i);
            if (item != null) {
                PointF pointF = getEntryPoint(mRecyclerView, item, mYAxis, config);
                RecyclerBarEntry entryItem = (RecyclerBarEntry) item.getTag();

                com.github.mikephil.charting.formatter.IAxisValueFormatter formatter = mXAxis.getValueFormatter();
                String labelText = formatter instanceof BarEntryFormatter ? ((BarEntryFormatter) formatter).getBarLabel(entryItem) : "";
                float labelWidth = !TextUtils.isEmpty(labelText) ? labelPaint.measureText(labelText) : 2f;

                RectF bar = ChartGeometry.barBounds(item, mRecyclerView, mYAxis, config, entryItem);

                // When there are fewer children than displayNumbers, positions match drawLinePath.
                if (viewCount < config.displayNumbers) {
                    float cx;
                    if (i == 0) {
                        cx = paddingStart;
                        pointF.x = cx;
                    } else if (i > 0 && i < viewCount - 1) {
                        cx = paddingStart - (paddingStart / (config.displayNumbers - 1) * i) + labelWidth / 3f;
                        pointF.x = cx;
                    } else {
                        cx = paddingStart - (paddingStart / (config.displayNumbers - 1) * i) + labelWidth / 3f;
                        pointF.x = cx;
                    }
                } else {
                    float cx;
                    if (i == 0) {
                        cx = paddingStart;
                        pointF.x = cx;
                    } else {
                        int currentWidth = itemWidth * (viewCount - 1 - i);
                        cx = currentWidth + labelWidth / 3f;
                        pointF.x = cx;
                    }
                }

                float cx = pointF.x;
                // The value text comes from this renderer's formatter, not the axis formatter, and
                // drawHighlightLabel splits it on '&'.
                String mCurrentValue = this.formatter.getBarLabel(entryItem);

                //高亮线初始化
                highlightWires = new float[]{cx, paddingBottom, cx, paddingTop};
                // The pixel y of the entry's value; the gapped styles stay highlightLineGap away
                // from it.
                float centerY = ChartGeometry.valueToPixelY(entryItem.getY(), mRecyclerView, mYAxis, config);

                switch (config.highlightStyle) {
                    //点至视图顶部的高亮线
                    case 2:
                        highlightWires = new float[]{cx, centerY - config.highlightLineGap, cx, paddingTop};
                        break;
                    // 点至视图底部的高亮线
                    case 3:
                        highlightWires = new float[]{cx, paddingBottom, cx, centerY + config.highlightLineGap};
                        break;
                    // 点至视图顶部及底部的高亮线
                    case 4:
                        // Two segments in one array, leaving a gap of 2 * highlightLineGap around
                        // the point.
                        highlightWires = new float[]{cx, paddingBottom, cx, centerY + config.highlightLineGap, cx, centerY - config.highlightLineGap, cx, paddingTop};
                        break;
                }

                // An entry is highlighted only if it is selected, has a non-empty value and has a
                // timestamp other than -1.
                if (entryItem.isSelected() && !TextUtils.isEmpty(mCurrentValue) && entryItem.timestamp != -1) {
                    int currentTextColor = config.lineColor;
                    drawHighlightLines(canvas, highlightWires, currentTextColor);
                    highlightPaint.setStyle(Paint.Style.FILL);
                    highlightPaint.setColor(BaseApplication.getInstance().getColor(R.color.white));
                    // A white disk with a smaller disk in the line color on top, at 0.7 of the
                    // radius, draws a ring around the point.
                    canvas.drawCircle(pointF.x, pointF.y, config.highlightCircleRadius, highlightPaint);
                    highlightPaint.setColor(lineColor);
                    canvas.drawCircle(pointF.x, pointF.y, config.highlightCircleRadius * 0.7f, highlightPaint);
                    //绘制高亮的label
                    if (config.highlightStyle != 3) {
                        // Style 3 draws no value box.
                        drawHighlightLabel(canvas, mCurrentValue, cx, paddingEnd, paddingStart, paddingTop, currentTextColor);
                    }
                }
            }
        }
    }

    public void drawValues(Canvas canvas, RecyclerView mRecyclerView, XAxis mXAxis, YAxis mYAxis) {

        if (!config.xLabelsEnabled) {
            return;
        }

        // The band below the chart baseline where the labels are drawn.
        float offsetBottom = mRecyclerView.getPaddingBottom() + config.contentPaddingBottom;
        float valueFontHeight = PaintUtils.getFontHeight(labelPaint);
        //bar / line bottom position
        float baseLineY = mRecyclerView.getHeight() - offsetBottom;

        int paddingLeft = mRecyclerView.getPaddingLeft();
        int itemCount = mRecyclerView.getChildCount();

        labelPaint.setColor(mXAxis.getTextColor());

        // The right plot edge x. It anchors child 0, just as endX does in drawLinePath.
        int paddingRight = mRecyclerView.getWidth() - mRecyclerView.getPaddingEnd();

        int itemWidth = 0;

        if (itemCount >= config.displayNumbers) {
            // Integer division, so the spacing is truncated as in the other two methods.
            itemWidth = (paddingRight - paddingLeft) / (config.displayNumbers - 1);
        }

        //按时间戳去掉最后一个bar
        if (itemCount >= 2) {
            // Same trailing-child rule as the other two methods, so labels match the points.
            View lastBar = mRecyclerView.getChildAt(itemCount - 1);
            View lastTwoBar = mRecyclerView.getChildAt(itemCount - 2);
            if (lastBar != null && lastTwoBar != null) {
                RecyclerBarEntry lastEntrySetItem = ((RecyclerBarEntry) lastBar.getTag());
                RecyclerBarEntry lastEntrySetItem1 = ((RecyclerBarEntry) lastTwoBar.getTag());
                if (lastEntrySetItem != null && lastEntrySetItem1 != null) {
                    if (lastEntrySetItem.timestamp >= lastEntrySetItem1.timestamp
                            && (itemCount != 2 || lastEntrySetItem1.timestamp != -1)) {
                        itemCount = itemCount - 1;
                    }
                }
            }
        }

        for (int i = 0; i < itemCount; i++) {
            View item = mRecyclerView.getChildAt(i);
            // The child's own edges, used only by the left and right alignment cases.
            int left = item.getLeft();
            int right = item.getRight();
            PointF pointF = getEntryPoint(mRecyclerView, item, mYAxis, config);

            //get value
            RecyclerBarEntry entry = (RecyclerBarEntry) item.getTag();
            com.github.mikephil.charting.formatter.IAxisValueFormatter formatter = mXAxis.getValueFormatter();
            String labelText = formatter instanceof BarEntryFormatter ? ((BarEntryFormatter) formatter).getBarLabel(entry) : "";

            // Children without a label are skipped before their position is computed.
            if (TextUtils.isEmpty(labelText)) {
                continue;
            }

            int width = item.getWidth();
            float labelWidth = labelPaint.measureText(labelText);
            float diff = (width - labelWidth);

            RectF bar = ChartGeometry.barBounds(item, mRecyclerView, mYAxis, config, entry);
            // Same x layout as drawLinePath, with paddingRight as the right edge, so each label is
            // centered on its point by default.
            if (itemCount < config.displayNumbers) {
                if (i == 0) {
                    pointF.x = paddingRight;
                } else if (i > 0) {
                    pointF.x = paddingRight - (paddingRight / (config.displayNumbers - 1) * i) + labelWidth / 3f;
                }
            } else {
                if (i == 0) {
                    pointF.x = paddingRight;
                } else if (i > 0) {
                    int currentWidth = itemWidth * (itemCount - 1 - i);
                    pointF.x = currentWidth + labelWidth / 3f;
                }
            }

            float labelTop;
            float labelBottom;
            float labelStart = pointF.x - labelWidth / 2f;
            float labelEnd = labelStart + labelWidth;

            // Alignment 1 pins the label to the child's left edge and 2 to its right edge; any
            // other value keeps it centered on the point.
            switch (config.xLabelAlignment) {
                //居左
                case 1:
                    labelStart = left;
                    labelEnd = labelStart + labelWidth;
                    break;
                //居右
                case 2:
                    labelEnd = right;
                    labelStart = labelEnd - labelWidth;
                    break;
            }

            // Centers the label vertically in the bottom band. Example: height 500 and
            // offsetBottom 60 give baseLineY 440, a band center of 470, and labelTop 470 -
            // fontHeight / 2.
            labelTop = baseLineY + offsetBottom / 2f - valueFontHeight / 2f;
            labelBottom = labelTop + valueFontHeight;
            int length = labelText.length();
            RectF labelRectF = new RectF(labelStart, labelTop, labelEnd, labelBottom);
            float centerY = PaintUtils.getBaseline(labelRectF, labelPaint);

            // A value of -1 skips PaintUtils.applyTextColor and leaves the axis text color set
            // above.
            if (config.xLabelTextColor != -1) {
                PaintUtils.applyTextColor(labelPaint, config.xLabelTextColor);
            }

            // labelPaint keeps the default left alignment, so x is the label's left edge. A label
            // inside the plot edges is drawn in place. One crossing the left edge starts at
            // paddingLeft, and one crossing the right edge is moved to end at paddingRight. A
            // label wholly outside is not drawn.
            if (DrinkStatsUtils.isGreaterOrEqual(labelStart, paddingLeft) && DrinkStatsUtils.isLessOrEqual(labelEnd, paddingRight)) {
                canvas.drawText(labelText, labelRectF.left, centerY, labelPaint);
            } else if (labelStart < paddingLeft && labelEnd > paddingLeft) {
                canvas.drawText(labelText, paddingLeft, centerY, labelPaint);
            } else {
                if (labelEnd > paddingRight && labelStart < paddingRight) {
                    //移动左侧
                    canvas.drawText(labelText, paddingRight - labelWidth, centerY, labelPaint);
                }
            }
        }
    }


    /**
     * Replaces only the formatter for the highlight value; the next drawHighlights call uses it.
     */
    public void setFormatter(BarEntryFormatter formatter) {
        this.formatter = formatter;
    }
}
