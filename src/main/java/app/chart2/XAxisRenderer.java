/*
 * Draws the X axis of a RecyclerView-based bar chart on a Canvas: vertical divider lines for the
 * attached item views and a text label under each one. Both public methods walk the RecyclerView's
 * attached children and read the RecyclerBarEntry stored as each child's tag. An entry is
 * formatted only when the axis formatter is a BarEntryFormatter; any other formatter gives an
 * empty label. The paints are built once in the constructor and reused on every draw, so a text
 * style set during one call stays on them. drawGridLines casts the config to LineChartConfig, so
 * it only works with that config type.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.ChartGeometry;
import app.chart.DrinkStatsUtils;
import chartconfig.BaseChartConfig;
import chartconfig.LineChartConfig;
import chartformatter.BarEntryFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.YAxis;
import device.scan.PaintUtils;

public final class XAxisRenderer {

    /**
     * Holds the switches, sizes and paddings that the draw methods read on every call, so changing
     * its fields takes effect on the next draw.
     */
    private BaseChartConfig config;
    private Paint fillPaint;
    /**
     * Shared by all dividers; each divider case sets its own color before drawing, and the dashed
     * case clears its path effect afterwards.
     */
    private Paint linePaint;
    /**
     * Measures label widths in both draw methods and draws the labels.
     */
    private Paint textPaint;

    public XAxisRenderer(BaseChartConfig config) {
        // config must be assigned before the paint setup below, because initTextPaint reads the
        // text size from it.
        this.config = config;
        this.initTextPaint();
        this.initFillPaint();
        initLinePaint();
    }


    /**
     * 获取柱形顶部的定位点坐标
     */
    private PointF getBarPosition(RecyclerView recyclerView,
                                  View child,
                                  YAxis yAxis,
                                  LineChartConfig config) {
        // x is half of the bar's left plus right, minus both horizontal paddings, and y is the
        // bar's top. Example: bounds 100..140 with paddings 20 and 20 give x = (100 + 140 - 40) /
        // 2 = 100. The child's tag must be a RecyclerBarEntry or the cast fails.
        RectF barBounds = ChartGeometry.barBounds(
                child, recyclerView, yAxis, config, (RecyclerBarEntry) child.getTag()
        );
        //柱形中心点
        float x = ((barBounds.left + barBounds.right - recyclerView.getPaddingRight() - recyclerView.getPaddingLeft()) / 2);
        float y = barBounds.top;
        return new PointF(x, y);
    }

    /**
     * 初始化填充画笔
     */
    private void initFillPaint() {
        this.fillPaint = new Paint();
        this.fillPaint.reset();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(Color.GRAY);
    }

    private void initLinePaint() {
        this.linePaint = new Paint();
        this.linePaint.reset();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(0.75f);
        this.linePaint.setColor(Color.GRAY);
    }

    /**
     * 初始化文字画笔
     */
    private void initTextPaint() {
        this.textPaint = new Paint();
        this.textPaint.reset();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.GRAY);
        // The text size is copied at construction, so later changes to config.xAxisTextSize do not
        // reach this paint.
        this.textPaint.setTextSize(this.config.xAxisTextSize);
    }

    /**
     * 绘制X轴上的竖直分隔线
     */
    public final void drawGridLines(Canvas canvas, RecyclerView recyclerView, XAxis xAxis, YAxis jAxis) {


        if (!config.enableXAxisGridLine) {
            return;
        }

        // Dividers run from bottom minus chartBottomPadding up to this top, which lies 10 dp (via
        // SizeUtils.dp2px) below the top padding plus chartTopPadding. This is the same plot top
        // that YAxisRenderer computes.
        int top = (int) (recyclerView.getPaddingTop() + config.chartTopPadding + com.blankj.utilcode.util.SizeUtils.dp2px(10));
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        int lineStartX = recyclerView.getPaddingLeft();

        int childCount = recyclerView.getChildCount();

        // rs is the right edge of the padded area, and dividers are placed leftwards from it.
        int rs = recyclerView.getWidth() - recyclerView.getPaddingRight();

        // perStep stays 0 when fewer children than displayNumbers are attached, because that case
        // uses its own spacing below. Example: width 1000, paddings 20 and 20 and displayNumbers 7
        // give (980 - 20) / 6 = 160 with integer division. displayNumbers must be above 1 when
        // this runs, or the division throws.
        int perStep = 0;
        if (childCount >= config.displayNumbers) {
            perStep = (rs - lineStartX) / (config.displayNumbers - 1);
        }
        // Example: a last timestamp of 200 after 100 drops the last child from the loop. Two
        // children with the second-to-last timestamp at -1 keep both.
        boolean needShowLastForDifferentCase = true;
        if (childCount >= 2) {
            View lastChild = recyclerView.getChildAt(childCount - 1);
            View lastSecondChild = recyclerView.getChildAt(childCount - 2);
            if (lastChild != null && lastSecondChild != null) {
                RecyclerBarEntry lastEntry = (RecyclerBarEntry) lastChild.getTag();
                RecyclerBarEntry lastSecondEntry = (RecyclerBarEntry) lastSecondChild.getTag();

                if (lastEntry != null && lastSecondEntry != null) {

                    // 时间戳不递减时跳过最后一项，仅两项且倒数第二项无效时除外
                    if (lastEntry.timestamp >= lastSecondEntry.timestamp
                            && !(childCount == 2 && lastSecondEntry.timestamp == -1)) {
                        needShowLastForDifferentCase = false;
                    }
                }
            }
        }
        // The reduced count also feeds the position rules below, so dropping the last child
        // changes the spacing as well as the number of lines.
        childCount = needShowLastForDifferentCase ? childCount : childCount - 1;
        for (int i = 0; i < childCount; i++) {


            View childView = recyclerView.getChildAt(i);
            if (childView == null) {
                continue;
            }
            //柱形的定位点
            PointF barPosition = this.getBarPosition(recyclerView, childView, jAxis, (LineChartConfig) this.config);


            RecyclerBarEntry recyclerBarEntry = (RecyclerBarEntry) childView.getTag();
            //格式化Entry的x值
            IAxisValueFormatter valueFormatter = xAxis.getValueFormatter();
            String txt;

            // Any other formatter gives an empty label, which still allows a divider but uses a
            // width of 2 in the offsets below.
            if (valueFormatter instanceof BarEntryFormatter) {
                BarEntryFormatter barEntryFormatter = (BarEntryFormatter) valueFormatter;
                txt = barEntryFormatter.formatBarEntry(recyclerBarEntry);
            } else {
                txt = "";
            }

            float textWidth;
            if (!TextUtils.isEmpty(txt)) {
                textWidth = this.textPaint.measureText(txt);
            } else {
                textWidth = 2;
            }

            // 数据左/右边的位置
            RectF barBounds = ChartGeometry.barBounds(childView, recyclerView, jAxis, this.config, recyclerBarEntry);
            //修正Item位置信息
            int childPosi = recyclerView.getChildAdapterPosition(childView);
            // A child with no adapter position gets no divider at all.
            if (childPosi != RecyclerView.NO_POSITION) {
                int itemViewType = recyclerView.getAdapter().getItemViewType(childPosi);

                float left = childView.getLeft();
                float right = childView.getRight();
                // Dividers are laid out from right to left, and child 0 sits on rs. With fewer
                // children than displayNumbers, the last child sits on lineStartX. The others step
                // by rs / (displayNumbers - 1), integer-divided, plus a third of the text width.
                // Example: rs 980, displayNumbers 7 and i 2 give 980 - 163 * 2 + textWidth / 3 =
                // 654 + textWidth / 3.
                if (childCount < config.displayNumbers) {
                    if (i == 0) {
                        barPosition.x = rs;
                    } else if (i == (childCount - 1)) {
                        barPosition.x = lineStartX;
                    } else {
                        barPosition.x = rs - rs / (config.displayNumbers - 1) * i + textWidth / 3;
                    }
                } else {
                    // Otherwise child i sits at perStep * (childCount - 1 - i) measured from x 0,
                    // plus a third of the text width. Example: perStep 160, childCount 7 and i 1
                    // give 800 + textWidth / 3.
                    if (i == 0) {
                        barPosition.x = rs;
                    } else {
                        barPosition.x = perStep * (childCount - 1 - i) + textWidth / 3;
                    }
                }

                int xAxisDividerMode = config.xAxisDividerMode;


                // The adapter view type picks the divider style; types other than 1 to 4 draw
                // nothing.
                switch (itemViewType) {
                    case 1:
                    case 4:
                        // Types 1 and 4 share a solid line in firstDividerColor.
                        if (config.enableFirstDivider) {
                            linePaint.setColor(xAxis.firstDividerColor);
                            Path path = new Path();
                            path.moveTo(barPosition.x, bottom - config.chartBottomPadding);
                            path.lineTo(barPosition.x, top);
                            canvas.drawPath(path, linePaint);
                        }
                        break;
                    case 2:
                        if (config.enableSecondDivider) {
                            // The dash is set for this line only and cleared after drawing,
                            // because linePaint is shared and the other cases expect a solid
                            // stroke.
                            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 10);
                            linePaint.setPathEffect(dashPathEffect);
                            linePaint.setColor(xAxis.secondDividerColor);
                            Path path = new Path();
                            path.moveTo(barPosition.x, bottom - config.chartBottomPadding);
                            path.lineTo(barPosition.x, top);
                            canvas.drawPath(path, linePaint);
                            linePaint.setPathEffect(null);
                        }
                        break;
                    case 3:
                        if (config.enableThirdDivider) {
                            linePaint.setColor(xAxis.thirdDividerColor);
                            Path path = new Path();
                            // Type 3 draws at the child's own left edge instead of the computed
                            // divider x.
                            path.moveTo(left, bottom - config.chartBottomPadding);
                            path.lineTo(left, top);
                            canvas.drawPath(path, linePaint);
                        }
                        break;
                }


            }

        }
    }

    /**
     * 绘制X轴坐标文字
     */
    public final void drawLabels(Canvas canvas, RecyclerView recyclerView, XAxis xAxis) {
        if (!config.enableXAxisLabel) {
            return;
        }

        // offsetY is the band under the plot (bottom padding plus chartBottomPadding), and y is
        // the plot's bottom edge.
        float offsetY = recyclerView.getPaddingBottom() + config.chartBottomPadding;
        float textHeight = PaintUtils.getTextHeight(this.textPaint);
        float y = recyclerView.getHeight() - offsetY;
        int left = recyclerView.getPaddingLeft();
        int childCount = recyclerView.getChildCount();


        // The label color is refreshed from xAxis on each call.
        this.textPaint.setColor(xAxis.getTextColor());

        // Labels are limited on the right by the end padding, not by the right padding that the
        // dividers use.
        int end = recyclerView.getWidth() - recyclerView.getPaddingEnd();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int left1 = child.getLeft();
            int right = child.getRight();

            // Each child's tag must be a RecyclerBarEntry; a missing tag fails at the getX check
            // below.
            RecyclerBarEntry recyclerBarEntry = (RecyclerBarEntry) child.getTag();
            // 格式化Entry的x值

            IAxisValueFormatter valueFormatter = xAxis.getValueFormatter();
            String txt;

            //随意认为-1位无合法数据 。如此赋值造成Label不会被绘制
            if (recyclerBarEntry.getX() == -1) {

                continue;
            }

            if (valueFormatter instanceof BarEntryFormatter) {
                BarEntryFormatter barEntryFormatter = (BarEntryFormatter) valueFormatter;
                txt = barEntryFormatter.formatBarEntry(recyclerBarEntry);
            } else {
                txt = "";
            }

            if (!TextUtils.isEmpty(txt)) {
                float itemWidth = child.getWidth();
                //针对于X'向轴上的文字进行中心对齐，对超过范围的文字进行靠边缘对齐。
                float textWidth = this.textPaint.measureText(txt);
                // Labels start centered on their child. Example: child left 100, width 60 and text
                // width 40 give a box from 110 to 150.
                float fixedLeft = left1 + (itemWidth - textWidth) / 2;
                float fixedRight = fixedLeft + textWidth;


                int labelGravity = this.config.xAxisLabelGravity;
                // Gravity 1 aligns the box to the child's left (100..140 in the example) and
                // gravity 2 to its right (120..160). Gravity 0 or any other value keeps the
                // centered box.
                switch (labelGravity) {
                    case 0:
                        break;
                    case 1:
                        fixedLeft = left1;
                        fixedRight = fixedLeft + textWidth;
                        break;
                    case 2:
                        fixedRight = right;
                        fixedLeft = fixedRight - textWidth;
                        break;
                }
                //控制文字居中
                float textTop = offsetY / 2 + y - textHeight / 2;
                float textBottom = textTop + textHeight;
                RectF rectF = new RectF(fixedLeft, textTop, fixedRight, textBottom);
                float calDrawY;
                //根据给定的RectF计算文字的基线
                calDrawY = PaintUtils.getTextBaseline(rectF, this.textPaint);
                txt = txt.substring(0, txt.length() - 0);


                int labelStyle = this.config.xAxisLabelStyle;
                // A style other than -1 is applied to the shared paint and stays on it for the
                // remaining labels and for later calls.
                if (labelStyle != -1) {
                    PaintUtils.applyTextStyle(this.textPaint, labelStyle);
                }
                final RectF tempRectF = new RectF(rectF);
                // A label fully inside left..end draws at its own left, and the first test uses
                // DrinkStatsUtils comparisons. A label crossing the left edge is pushed to start
                // at left, and one crossing end is pulled back to finish at end. A label lying
                // wholly outside is not drawn. Example: left 20 and a box from 10 to 50 draw the
                // text from 20.
                if (DrinkStatsUtils.greaterOrEqual(tempRectF.left, (float) left)&&DrinkStatsUtils.lessOrEqual(tempRectF.right, (float) end)) {
                    canvas.drawText(txt, tempRectF.left, calDrawY, this.textPaint);
                } else if (tempRectF.left < (float) left && tempRectF.right > (float) left) {
                    canvas.drawText(txt, (float) left, calDrawY, this.textPaint);
                } else {
                    if (tempRectF.right > (float) end&& tempRectF.left < (float) end) {
                        canvas.drawText(txt, (float) end - textWidth, calDrawY, this.textPaint);
                    }
                }

            }
        }

    }


}
