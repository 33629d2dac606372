/*
 * Base renderer for bar charts built from RecyclerView children. It owns the Paint objects, which
 * the constructor creates once from the style. drawHighlights iterates the attached children and
 * computes each bar rectangle. For a selected entry with a non-empty formatted label it calls
 * drawValueLabel, and the bottom edge that call returns becomes the upper end of the line drawn by
 * drawHighlightLine. Subclasses supply the label box color through getHighlightColor, and
 * linePaint is shared by both steps.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseApplication;
import chart.data.ScaledYAxis;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;
import com.blankj.utilcode.util.SizeUtils;
import chartstyle.BarChartStyle;
import device.scan.PaintUtils;
import chartformat.LabelFormatter;
import chartutils.ChartRectUtils;

public abstract class RecyclerBarRenderer {
    protected Paint bgPaint;
    protected Paint labelBgPaint, whitePaint;
    protected Paint textPaint;
    protected Paint linePaint;
    protected BarChartStyle style;
    protected LabelFormatter labelFormatter;

    /**
     * The init methods run here, so an override of any of them executes before a subclass's own
     * fields are assigned; FeedRecyclerBarRenderer's feedStyle is still null at that point.
     */
    public RecyclerBarRenderer(BarChartStyle style, LabelFormatter formatter) {
        this.style = style;
        labelFormatter = formatter;
        initBgPaint();
        initLabelBgPaint();
        initTextPaint();
        initLinePaint();
        initWhitePaint();
    }

    private void initWhitePaint() {
        whitePaint = new Paint();
        whitePaint.reset();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.WHITE);
    }

    protected abstract int getHighlightColor(RecyclerBarEntry barTag);

    public void drawHighlights(Canvas canvas, RecyclerView recyclerView, ScaledYAxis yAxis, boolean canDraw) {
        // 无需绘制
        if (!style.highlightEnabled) return;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerBarEntry barTag = (RecyclerBarEntry) childAt.getTag();
            RectF rectF = ChartRectUtils.getBarRect(childAt, recyclerView, yAxis, style, barTag);
            float viewWidth = childAt.getWidth();
            // Horizontal centre of the child view, used both to place the label box and as the x
            // of the connector line.
            float middleValue = childAt.getLeft() + viewWidth / 2;
            String labelText = labelFormatter.getLabel(barTag);
            if (barTag.isSelected() && !TextUtils.isEmpty(labelText)) {
                int highlightColor = getHighlightColor(barTag);
                float lineTop = drawValueLabel(canvas, labelText, middleValue, recyclerView, highlightColor);
                // The line runs from the bar's top edge up to the bottom edge of the label box
                // returned by drawValueLabel.
                drawHighlightLine(canvas, new float[]{middleValue, rectF.top, middleValue, lineTop}, highlightColor);

            }
        }
    }

    /**
     * Draws a rounded box near the top padding with two lines of text in it and returns the box's
     * bottom y. labelText is split on '&': the first part is drawn large and bold followed by a
     * small 'g', and the second part goes below it. At least two parts are required because
     * array[1] is read, so a text without '&' throws.
     */
    protected float drawValueLabel(Canvas canvas, String labelText, float middleValue, RecyclerView recyclerView, int highlightColor) {
        float lineTop = recyclerView.getPaddingTop() + style.labelTopOffset - SizeUtils.dp2px(10);
        float rightBound = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float leftBound = recyclerView.getPaddingLeft();

        String[] array = labelText.split("&");

        float absLeft = Math.abs(middleValue - leftBound);
        float absRight = Math.abs(rightBound - middleValue);


        float textPaddingLeft = SizeUtils.dp2px(14);
        float textPaddingRight = SizeUtils.dp2px(14);
        float textPaddingTop = SizeUtils.dp2px(2);
        float iconPaddingTop = SizeUtils.dp2px(1);

        // Bottom of the label box, 20dp below lineTop; this is the value returned to
        // drawHighlights.
        float heightTop = lineTop + SizeUtils.dp2px(20);

        String mlStr = array[0];
        String priceStr = array[1];
        float mlWidth = linePaint.measureText(mlStr + "g");
        float priceWidth = linePaint.measureText(priceStr);
        float textPaddingLR = mlWidth + SizeUtils.dp2px(10);
        // Allows two text lines at linePaint's current size plus paddings; these measurements
        // happen before the text size switches to 22dp below.
        float textHeight = 2 * PaintUtils.getTextHeight(linePaint) + 2 * textPaddingTop + 2 * iconPaddingTop;
        // Box width is the wider of the first part plus 'g' plus 10dp and the second part, plus
        // 14dp on each side.
        float textWidth = Math.max(textPaddingLR, priceWidth) + textPaddingLeft + textPaddingRight;
        float widthHalf = textWidth / 2;
        float valueBarTop = lineTop - textHeight;
        RectF iconRectF = new RectF();
        linePaint.setColor(highlightColor);
        //四周都圆角
        float radius = style.labelCornerRadius;

        // The box is pinned to the left bound when the bar centre is within half a box width of
        // it, or else pinned to the right bound under the same test, or else centred on the bar.
        // Example: leftBound 0, middleValue 30 and textWidth 100 give widthHalf 50 and absLeft 30
        // <= 50, so the box spans 0..100.
        if (absLeft <= widthHalf) {
            iconRectF.set(leftBound, valueBarTop, leftBound + textWidth, heightTop);
        } else if (absRight <= widthHalf) {
            iconRectF.set(rightBound - textWidth, valueBarTop, rightBound, heightTop);
        } else {
            iconRectF.set(middleValue - widthHalf, valueBarTop, middleValue + widthHalf, heightTop);
        }

        canvas.drawRoundRect(iconRectF, radius, radius, linePaint);
        // 设置文字水平对齐
        linePaint.setTextAlign(Paint.Align.CENTER);
        // 文字高度居中
        Paint.FontMetrics fontMetrics = linePaint.getFontMetrics();
        // These metrics are read before the size switches to 22dp, so both text lines are centred
        // with the smaller size's top and bottom.
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        linePaint.setTextSize(SizeUtils.dp2px(22));
        linePaint.setFakeBoldText(true);
        linePaint.setColor(style.valueTextColor);

        float mlWordWith = linePaint.measureText(mlStr);

        float halfIconHeight = textHeight / 2;
        float targetLeft = iconRectF.left + textPaddingLeft;
        float targetTop = valueBarTop + textPaddingTop + SizeUtils.dp2px(30);
        float targetRight = targetLeft + textPaddingLR;
        float targetBottom = valueBarTop + halfIconHeight - iconPaddingTop;
        RectF mlBound = new RectF(targetLeft, targetTop, targetRight, targetBottom);
        float mlTextY = mlBound.centerY() - (top + bottom) / 2;
        int textY = (int) (mlTextY);
        //绘制ml 的文字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface font = BaseApplication.getInstance().getResources().getFont(R.font.roboto);
            linePaint.setTypeface(font);
        }

        float labelMlLeft = iconRectF.left + iconRectF.width() / 2;
        // With CENTER alignment the large value is centred 2dp left of the box centre, and the 'g'
        // starts just past its right half.
        canvas.drawText(mlStr, labelMlLeft - SizeUtils.dp2px(2), textY, linePaint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            linePaint.setTypeface(null);
        }
        linePaint.setFakeBoldText(false);
        //绘制g 的文字
        linePaint.setTextSize(SizeUtils.dp2px(12));
        linePaint.setColor(style.unitTextColor);
        canvas.drawText("g", labelMlLeft + mlWordWith / 2 + SizeUtils.dp2px(2), textY, linePaint);

        float targetTopPrice = iconRectF.top + iconPaddingTop + halfIconHeight + SizeUtils.dp2px(30);
        float targetRightPrice = iconRectF.left + textPaddingLeft + textPaddingLR;
        float targetBottomPrice = iconRectF.top - textPaddingTop + textHeight;
        RectF priceBound = new RectF(targetLeft, targetTopPrice, targetRightPrice, targetBottomPrice);
        float priceY = priceBound.centerY() - (top + bottom) / 2;
        int textDataBottom = (int) (priceY);
        canvas.drawText(priceStr, iconRectF.left + iconRectF.width() / 2, textDataBottom, linePaint);


        //更新一下线的top 位置
        return heightTop;
    }

    /**
     * points holds x,y pairs as Canvas.drawLines expects, four values per segment. The paint's
     * style, stroke width and color are saved and restored so linePaint's other users see it
     * unchanged.
     */
    protected void drawHighlightLine(Canvas canvas, float[] points, int highlightColor) {
        //保存一下目前style
        Paint.Style style = linePaint.getStyle();
        float strokeWidth = linePaint.getStrokeWidth();
        int color = linePaint.getColor();

        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.line_chart_high_line_color));

        canvas.drawLines(points, linePaint);
        //恢复
        linePaint.setStyle(style);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(color);
    }

    protected void initBgPaint() {
        bgPaint = new Paint();
        bgPaint.reset();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(style.barColor);
    }

    protected void initLinePaint() {
        linePaint = new Paint();
        linePaint.reset();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.WHITE);
        linePaint.setTextSize(SizeUtils.dp2px(12));
    }

    protected void initLabelBgPaint() {
        labelBgPaint = new Paint();
        labelBgPaint.reset();
        labelBgPaint.setAntiAlias(true);
        labelBgPaint.setStyle(Paint.Style.FILL);
        labelBgPaint.setColor(style.barColor);
    }


    protected void initTextPaint() {
        textPaint = new Paint();
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(style.textColor);
        textPaint.setTextSize(SizeUtils.dp2px(12));
    }

    /**
     * Takes effect on the next drawHighlights call, which reads the formatter for every child.
     */
    public void setLabelFormatter(LabelFormatter labelFormatter) {
        this.labelFormatter = labelFormatter;
    }

}
