/*
 * Abstract renderer that paints a drink chart onto a Canvas over the attached children of a
 * RecyclerView, each child carrying its entry as its view tag. drawValues draws a rounded label
 * box above every selected bar and a vertical line from the bar down to it. drawConnectors links
 * the top-center points of neighboring entries that have a TDS reading, using straight segments,
 * an optional gradient fill and circle markers. Paints are built once in the constructor and then
 * recolored, resized and restored around each draw, so textPaint and barPaint carry state from one
 * call to the next. Subclasses supply the highlight color.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;
import com.mibetro.hiigge.ui.component.home.drink.recycler.BaseBarChartAdapter;
import com.blankj.utilcode.util.SizeUtils;

import app.base.BaseApplication;
import app.chart.ChartGeometry;
import app.chart.drawable.ShadowDrawer;
import chartformatter.BarEntryFormatter;
import chartconfig.BaseChartConfig;
import device.scan.PaintUtils;

public abstract class BaseBarChartRenderer {

    /**
     * Shared by connector segments and point outlines; its color and style are switched per call
     * and set back to FILL and barColor after each marker.
     */
    protected Paint barPaint;

    /**
     * Fill paint whose shader is replaced with a fresh LinearGradient on every drawGradientFill
     * call.
     */
    protected Paint gradientPaint;

    protected Paint labelPaint;
    /**
     * Shared by both label methods and drawHighLine, each of which changes its color, size, weight
     * or typeface mid-draw; alignment is not restored, which is why each label method sets it
     * itself.
     */
    protected Paint textPaint;
    /**
     * White FILL paint reused for the inner disc of every point marker; nothing changes it after
     * construction.
     */
    protected Paint circlePaint;

    /**
     * Turns an entry into the "time&title" text of its label; an empty result suppresses the label
     * in drawValues.
     */
    protected BarEntryFormatter formatter;

    protected BaseChartConfig chartStyle;

    /**
     * Fill color of a selected bar's label box.
     */
    protected abstract int getHighlightColor(RecyclerBarEntry barEntry);

    /**
     * chartStyle must be assigned before the init calls, which read its colors. Overrides of the
     * protected init methods run before a subclass constructor body, so they cannot read fields
     * the subclass assigns afterwards.
     */
    public BaseBarChartRenderer(BaseChartConfig chartStyle, BarEntryFormatter formatter) {
        this.chartStyle = chartStyle;
        this.formatter = formatter;
        initBarPaint();
        initGradientPaint();
        initLabelPaint();
        initTextPaint();
        initCirclePaint();
    }

    private void initCirclePaint() {
        circlePaint = new Paint();
        circlePaint.reset();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);
    }

    /**
     * Draws a label box holding the title, the drink-times row and, when tds is not -1, a TDS row,
     * and returns its lower edge. value must contain at least one "&" or reading strings[1]
     * throws. The box is pinned to the left limit when x lies within half its width of it, else to
     * the right limit when within half its width of that, else centered on x. Example: limits 48
     * and 1032 with boxWidth 300: x = 100 gives 48..348, x = 540 gives 390..690.
     */
    protected float drawTopLabel(Canvas canvas, String value, float x, RecyclerView recyclerView, int barColor, int tds) {


        // tds == -1 means no reading, so the box holds two rows instead of three.
        int validLineCount = tds == -1 ? 2 : 3;
        // 绘制文本
        float top = recyclerView.getPaddingTop() + chartStyle.labelTopOffset;
        // Horizontal limits are inset SizeUtils.dp2px(16) from the view edges, not from its padding as in
        // drawCenteredLabel.
        float right = recyclerView.getWidth() - SizeUtils.dp2px(16);
        float left = SizeUtils.dp2px(16);
        String[] strings = value.split("&");

        float textX1 = Math.abs(x - left);
        float textX2 = Math.abs(right - x);

        float horizontalPadding = SizeUtils.dp2px(14);
        float verticalPadding = SizeUtils.dp2px(14);

        float spacing = SizeUtils.dp2px(2);
        float spacing2 = SizeUtils.dp2px(4);

        // The box grows upward from this bottom edge; with a TDS row it sits SizeUtils.dp2px(5) lower.
        float bottom = top + (validLineCount == 3 ? SizeUtils.dp2px(5) : 0);

        float textMiddleSpacing = SizeUtils.dp2px(2);
        float textMiddleSpacing2 = SizeUtils.dp2px(2);

        String timeString = strings[0];
        String title = strings[1];

        String leftText = ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_times) + timeString + "s";
        // Width of the drink-times row: label plus "s" at the current size, with the time part
        // swapped for its bold SizeUtils.dp2px(16) width, plus SizeUtils.dp2px(10) slack.
        // measureBoldText leaves the paint at SizeUtils.dp2px(12), so the title is measured at
        // that size next.
        float leftTextWidth = textPaint.measureText(leftText) - textPaint.measureText(timeString) + measureBoldText(timeString, SizeUtils.dp2px(16)) + SizeUtils.dp2px(10);
        float titleWidth = textPaint.measureText(title);

        // Each row takes one text height plus both inner spacings; spacing and spacing2 add the
        // top and bottom margins.
        float boxHeight = (PaintUtils.getTextHeight(textPaint) + textMiddleSpacing + textMiddleSpacing2) * validLineCount + spacing + spacing2;
        // horizontalPadding and verticalPadding are both added to the width, giving
        // SizeUtils.dp2px(28) of side margin in total.
        float boxWidth = Math.max(leftTextWidth, titleWidth) + horizontalPadding + verticalPadding;
        float halfWidth = boxWidth / 2;
        float boxTop = bottom - boxHeight;
        RectF rectF = new RectF();
        // The box fill uses textPaint, still in FILL style, in the entry's highlight color.
        textPaint.setColor(barColor);
        float xRadius = chartStyle.labelCornerRadius;

        if (textX1 <= halfWidth) {
            rectF.set(left, boxTop, left + boxWidth, bottom);
        } else if (textX2 <= halfWidth) {
            rectF.set(right - boxWidth, boxTop, right, bottom);
        } else {
            rectF.set(x - halfWidth, boxTop, x + halfWidth, bottom);
        }


        canvas.drawRoundRect(rectF, xRadius, xRadius, textPaint);
        // Alignment is set here because drawCenteredLabel leaves textPaint CENTER-aligned; every
        // row starts horizontalPadding inside the box's left edge.
        textPaint.setTextAlign(Paint.Align.LEFT);


        float centerX2 = rectF.left + horizontalPadding;
        textPaint.setTextSize(SizeUtils.dp2px(12));
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.black_40_transparent));
        // fontMetrics.top is negative, so subtracting it puts the baseline the font's full ascent
        // below the row top.
        float centerY1 = boxTop + spacing + textMiddleSpacing - textPaint.getFontMetrics().top;
        canvas.drawText(title, centerX2, centerY1, textPaint);

        // The next row starts below the previous baseline by the descent plus textMiddleSpacing2.
        float centerY2 = centerY1 + textPaint.getFontMetrics().bottom + textMiddleSpacing2;
        textPaint.setTextSize(SizeUtils.dp2px(12));
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.black_60_transparent));
        String drinkTip = ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_times);
        // Label width is measured at SizeUtils.dp2px(12) before the paint switches to the bold
        // value size, so the value starts right after the label.
        float tipMeasureWidth = textPaint.measureText(drinkTip);
        float centerY3 = centerY2 + textMiddleSpacing - textPaint.getFontMetrics().top;
        canvas.drawText(ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_times), centerX2, centerY3, textPaint);

        textPaint.setTextSize(SizeUtils.dp2px(16));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.black_85_transparent));
        // Measured before the Roboto typeface is applied; it places the "s" unit.
        float timeMeasureWidth = textPaint.measureText(timeString);
        // Resources.getFont needs API 26, so on older devices the value uses the default typeface
        // in fake bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = BaseApplication.getInstance().getResources().getFont(R.font.roboto);
            textPaint.setTypeface(typeface);
        }
        // The value sits SizeUtils.dp2px(4) past the label on the same baseline. The "s" unit follows at
        // SizeUtils.dp2px(6) past the label plus value width.
        canvas.drawText(timeString, centerX2 + SizeUtils.dp2px(4) + tipMeasureWidth, centerY3, textPaint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Cleared so the unit and later rows are not drawn in Roboto.
            textPaint.setTypeface(null);
        }
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(SizeUtils.dp2px(12));
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.black_60_transparent));
        canvas.drawText("s", centerX2 + SizeUtils.dp2px(6) + tipMeasureWidth + timeMeasureWidth, centerY3, textPaint);

        // Baseline bookkeeping for the optional TDS row, taken from the SizeUtils.dp2px(12)
        // metrics just restored.
        float centerY4 = centerY3 + textPaint.getFontMetrics().bottom + textMiddleSpacing2;

        // The TDS label reuses the SizeUtils.dp2px(12) regular black_60 style left by the unit,
        // then the paint switches to bold SizeUtils.dp2px(16) for the reading.
        if (tds != -1) {
            float centerY5 = centerY4 + textMiddleSpacing - textPaint.getFontMetrics().top;
            String tds2 = ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_tds);
            float tdsMeasureWidth = textPaint.measureText(tds2);
            canvas.drawText(ContextCompat.getString(BaseApplication.getInstance(), R.string.pet_drink_tds), centerX2, centerY5, textPaint);
            textPaint.setTextSize(SizeUtils.dp2px(16));
            textPaint.setFakeBoldText(true);
            textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.black_85_transparent));
            String valueM = tds == -1 ? "--" : String.valueOf(tds);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Typeface typeface = BaseApplication.getInstance().getResources().getFont(R.font.roboto);
                textPaint.setTypeface(typeface);
            }
            canvas.drawText(valueM, centerX2 + SizeUtils.dp2px(4) + tdsMeasureWidth, centerY5, textPaint);
        }
        // Cleared again because the TDS branch may have set Roboto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.setTypeface(null);
        }
        // Size SizeUtils.dp2px(12) and regular weight are restored because drawCenteredLabel reads font
        // metrics at the size textPaint is left with.
        textPaint.setTextSize(SizeUtils.dp2px(12));
        textPaint.setFakeBoldText(false);
        // The lower box edge, where drawValues ends the highlight line.
        return bottom;
    }

    /**
     * Draws the value label and highlight line of each selected bar.
     */
    public void drawValues(Canvas canvas, RecyclerView recyclerView, BaseYAxis yAxis, boolean isDrawTopLabel) {
        if (chartStyle.showValues) {
            // Only attached child views are visited, so entries scrolled off screen get no label.
            int childCount = recyclerView.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View view = recyclerView.getChildAt(index);
                // Every child's tag must be a RecyclerBarEntry; any other tag throws
                // ClassCastException.
                RecyclerBarEntry entry = (RecyclerBarEntry) view.getTag();
                RectF rectF = ChartGeometry.barBounds(view, recyclerView, yAxis, chartStyle, entry);
                float width = view.getWidth();
                // Label and highlight line are anchored at the horizontal center of the child
                // view.
                float x = view.getLeft() + width / 2;
                // The formatter runs for every child, selected or not; only selected entries with
                // non-empty text are drawn.
                String s = formatter.format(entry);
                if (entry.isSelected() && !TextUtils.isEmpty(s)) {
                    int barColor = getHighlightColor(entry);
                    float bottom;
                    if (isDrawTopLabel) {
                        bottom = drawTopLabel(canvas, s, x, recyclerView, barColor, entry.tds);
                    } else {
                        bottom = drawCenteredLabel(canvas, s, x, recyclerView, barColor);
                    }
                    // Drawn after the box, from the bar's top to the box's lower edge at the same
                    // x.
                    drawHighLine(canvas, new float[]{x, rectF.top, x, bottom}, barColor);
                }
            }
        }
    }

    /**
     * Draws the given segments with textPaint at stroke width 1 in the line_chart_high_line_color
     * resource, then restores textPaint's style, width and color so the label methods see it
     * unchanged.
     */
    protected void drawHighLine(Canvas canvas, float[] floats, int barColor) {
        Paint.Style backupStyle = textPaint.getStyle();
        float backupStrokeWidth = textPaint.getStrokeWidth();
        int backupColor = textPaint.getColor();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1.0f);
        textPaint.setColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.line_chart_high_line_color));
        canvas.drawLines(floats, textPaint);
        textPaint.setStyle(backupStyle);
        textPaint.setStrokeWidth(backupStrokeWidth);
        textPaint.setColor(backupColor);
    }

    /**
     * Uses the same "time&title" format as drawTopLabel, with two rows centered in the box. The
     * box spans from top - boxHeight down to top + SizeUtils.dp2px(20), kept between the padding limits. Returns
     * that lower edge.
     */
    protected float drawCenteredLabel(Canvas canvas, String value, float x, RecyclerView recyclerView, int barColor) {
        // 绘制文本
        float top = recyclerView.getPaddingTop() + chartStyle.labelTopOffset - SizeUtils.dp2px(10);
        // Unlike drawTopLabel, the limits here are the view's padding edges.
        float right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float left = recyclerView.getPaddingLeft();
        String[] strings = value.split("&");
        float textX1 = Math.abs(x - left);
        float textX2 = Math.abs(right - x);
        float horizontalPadding = SizeUtils.dp2px(14);
        float verticalPadding = SizeUtils.dp2px(14);
        // spacing holds the box's lower edge, SizeUtils.dp2px(20) below top; it is also the return
        // value.
        float spacing = SizeUtils.dp2px(20) + top;
        float textMiddleSpacing = SizeUtils.dp2px(2);
        float textMiddleSpacing2 = SizeUtils.dp2px(1);
        String timeString = strings[0];
        String title = strings[1];
        String leftText = timeString + "s";
        // Same width rule as drawTopLabel, but without the label text and with the bold time
        // measured at SizeUtils.dp2px(22).
        float timeWidth = textPaint.measureText(leftText) - textPaint.measureText(timeString) + measureBoldText(timeString, SizeUtils.dp2px(22)) + SizeUtils.dp2px(10);
        float titleWidth = textPaint.measureText(title);
        // Two text heights plus two of each inner spacing; the rectangle's bottom adds the
        // SizeUtils.dp2px(20) drop below top on top of this.
        float boxHeight = PaintUtils.getTextHeight(textPaint) * 2 + textMiddleSpacing * 2 + textMiddleSpacing2 * 2;

        float boxWidth = Math.max(timeWidth, titleWidth) + horizontalPadding + verticalPadding;
        float halfWidth = boxWidth / 2;
        float boxTop = top - boxHeight;
        RectF rectF = new RectF();
        textPaint.setColor(barColor);
        float xRadius = chartStyle.labelCornerRadius;

        // Same pinning rule as drawTopLabel, against the padding limits.
        if (textX1 <= halfWidth) {
            rectF.set(left, boxTop, left + boxWidth, spacing);
        } else if (textX2 <= halfWidth) {
            rectF.set(right - boxWidth, boxTop, right, spacing);
        } else {
            rectF.set(x - halfWidth, boxTop, x + halfWidth, spacing);
        }
        canvas.drawRoundRect(rectF, xRadius, xRadius, textPaint);
        // CENTER alignment makes each x below the middle of the glyphs; it stays set after return.
        textPaint.setTextAlign(Paint.Align.CENTER);


        // 绘制文本
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Metrics are taken at the size textPaint holds on entry, which is SizeUtils.dp2px(12) as left by
        // initTextPaint and both label methods. They are reused to center both rows.
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        textPaint.setTextSize(SizeUtils.dp2px(22));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(chartStyle.valueTextColor);
        // Value width at bold SizeUtils.dp2px(22), measured before the Roboto typeface, used to
        // place the unit to its right.
        float measureText = textPaint.measureText(timeString);
        float leftTextHeight = boxHeight / 2;
        float verticalMiddleSpacing = SizeUtils.dp2px(30);
        // Baseline = band center minus the middle of the font box. This centers the glyphs
        // vertically in the band from boxTop + textMiddleSpacing + SizeUtils.dp2px(30) to boxTop + boxHeight/2 -
        // textMiddleSpacing2.
        int textY = (int) (new RectF(rectF.left + horizontalPadding, boxTop + textMiddleSpacing + verticalMiddleSpacing, rectF.left + horizontalPadding + timeWidth, boxTop + leftTextHeight - textMiddleSpacing2).centerY() - (fontTop + fontBottom) / 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Typeface typeface = BaseApplication.getInstance().getResources().getFont(R.font.roboto);
            textPaint.setTypeface(typeface);
        }
        // The value is centered SizeUtils.dp2px(2) left of the box center, leaving room for the
        // unit on the right.
        canvas.drawText(timeString, rectF.left + rectF.width() / 2 - SizeUtils.dp2px(2), textY, textPaint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.setTypeface(null);
        }
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(SizeUtils.dp2px(12));
        textPaint.setColor(chartStyle.unitTextColor);
        // The unit's center is offset from the box center by half the value width plus SizeUtils.dp2px(2).
        canvas.drawText("s", rectF.left + rectF.width() / 2 + measureText / 2 + SizeUtils.dp2px(2), textY, textPaint);
        float centerX = rectF.left + horizontalPadding;
        float centerY2 = boxTop + textMiddleSpacing2 + leftTextHeight + verticalMiddleSpacing;
        float width2 = rectF.left + horizontalPadding + timeWidth;
        float bottom1 = boxTop - textMiddleSpacing + boxHeight;
        // The title band runs from SizeUtils.dp2px(30) below the middle of the box height down to near its
        // bottom, and is centered the same way.
        textY = (int) (new RectF(centerX, centerY2, width2, bottom1).centerY() - (fontTop + fontBottom) / 2);
        // The title is drawn at SizeUtils.dp2px(12) in unitTextColor, centered on the box.
        canvas.drawText(title, rectF.left + rectF.width() / 2, textY, textPaint);

        return spacing;
    }

    /**
     * Draws the connecting lines between bars.
     */
    public void drawConnectors(Canvas canvas, RecyclerView recyclerView, BaseYAxis baseYAxis) {
        // Padding limits used to clip segments and to skip markers outside the visible area.
        float right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        float left = recyclerView.getPaddingLeft();
        BaseBarChartAdapter adapter = (BaseBarChartAdapter) recyclerView.getAdapter();
        adapter.getItems();
        int childCount = recyclerView.getChildCount();
        // When the last attached child is newer than the one before it, that child is dropped from
        // the loop, so it gets neither a point nor a segment.
        if (childCount >= 2) {
            View lastChild = recyclerView.getChildAt(childCount - 1);
            View previousChild = recyclerView.getChildAt(childCount - 2);
            if (lastChild != null && previousChild != null) {
                DrinkEntry entry1 = (DrinkEntry) lastChild.getTag();
                DrinkEntry entry2 = (DrinkEntry) previousChild.getTag();
                if (entry1 != null && entry2 != null) {
                    if (entry1.timestamp > entry2.timestamp) {
                        childCount -= 1;
                    }
                }
            }
        }
        // Children with tds == -1 are skipped; each remaining child draws the segment to the next
        // child when that child has a reading.
        for (int index = 0; index < childCount; index++) {
            View view = recyclerView.getChildAt(index);
            // Tags here must be DrinkEntry, a narrower type than drawValues requires.
            DrinkEntry drinkEntry = (DrinkEntry) view.getTag();
            if (drinkEntry.tds != -1) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RectF rectF = ChartGeometry.drinkBarBounds(view, recyclerView, chartStyle, drinkEntry);
                float bottom = rectF.bottom;
                // Marker position: horizontal center and top of the bar bounds.
                PointF pointF = new PointF((rectF.left + rectF.right) / 2, rectF.top);
                // The last counted child starts no segment; its point is drawn as the next point
                // of its predecessor, or alone when no predecessor has a reading.
                if (index >= childCount - 1) {
                    if (index == 0 || ((DrinkEntry) recyclerView.getChildAt(index - 1).getTag()).tds == -1) {
                        drawSelectedPoint(canvas, pointF, drinkEntry, right, left);
                    }
                    continue;
                }
                View nextChildAt = recyclerView.getChildAt(index + 1);
                DrinkEntry nextDrinkEntry = (DrinkEntry) nextChildAt.getTag();
                // A neighbor without a reading ends the run, so this point is drawn on its own.
                if (nextDrinkEntry.tds == -1) {
                    drawSelectedPoint(canvas, pointF, drinkEntry, right, left);
                } else {
                    RectF nextDrinkBarRectF = ChartGeometry.drinkBarBounds(nextChildAt, recyclerView, chartStyle, nextDrinkEntry);
                    PointF nextPointF = new PointF((nextDrinkBarRectF.left + nextDrinkBarRectF.right) / 2, nextDrinkBarRectF.top);
                    // Segments run from the next point to this one; line and fill are drawn before
                    // the markers so the circles sit on top.
                    if (nextPointF.x >= left) { // 两点在可视范围内
                        drawConnector(canvas, nextPointF, pointF, nextDrinkEntry, drinkEntry, bottom, right);
                        drawGradientFill(recyclerView, chartStyle, canvas, nextPointF, pointF, rectF.bottom, right);
                    } else if (nextPointF.x < left) {
                        // 第一个点不在可视范围，找交点居左显示
                        PointF find = ChartGeometry.interpolateYAtX(nextPointF, pointF, left);
                        // isExtendTowards true pulls only this end back by the marker radius; the
                        // crossing point is kept as it is.
                        drawCurvedConnector(canvas, nextPointF, pointF, find, drinkEntry, true, bottom, right);
                        drawGradientFill(recyclerView, chartStyle, canvas, find, pointF, rectF.bottom, right);
                    }
                    // A point shared by two segments is painted twice; drawSelectedPoint skips any
                    // point outside the open range (left, right).
                    drawSelectedPoint(canvas, nextPointF, nextDrinkEntry, right, left);
                    drawSelectedPoint(canvas, pointF, drinkEntry, right, left);
                }

            }
        }
    }

    /**
     * Trims the segment so it ends at the marker edges instead of their centers: the start moves
     * towards the end and the end moves back towards the start, each by its marker's radius. A
     * selected start takes selectedPointRadius at the start; otherwise a selected end takes it at
     * the end. The end x is capped at maxX.
     */
    private void drawConnector(Canvas canvas, PointF startPoint, PointF endPoint, RecyclerBarEntry startDrinkEntry, RecyclerBarEntry endPointEntry, float scopeY, float maxX) {
        PointF realStartPoint;
        PointF realEndPoint;
        if (startDrinkEntry.isSelected()) {
            realStartPoint = extendTowards(startPoint, endPoint, chartStyle.selectedPointRadius);
            realEndPoint = extendAway(startPoint, endPoint, chartStyle.pointRadius);
        } else if (endPointEntry.isSelected()) {
            realStartPoint = extendTowards(startPoint, endPoint, chartStyle.pointRadius);
            realEndPoint = extendAway(startPoint, endPoint, chartStyle.selectedPointRadius);
        } else {
            realStartPoint = extendTowards(startPoint, endPoint, chartStyle.pointRadius);
            realEndPoint = extendAway(startPoint, endPoint, chartStyle.pointRadius);
        }
        drawHighlightLines(canvas, new float[]{realStartPoint.x, realStartPoint.y, Math.min(realEndPoint.x, maxX), realEndPoint.y}, scopeY);
    }

    /**
     * Draws the segments with barPaint in lineColor and restores its color afterwards. When both
     * endpoints of the first segment lie at or below scopeY, the color becomes transparent, so a
     * segment along the baseline does not show. Example: scopeY 400 with endpoint y values 400 and
     * 420 hides it; 399 and 420 shows it.
     */
    private void drawHighlightLines(Canvas canvas, float[] floats, float scopeY) {
        int originBarColor = barPaint.getColor();
        barPaint.setColor(chartStyle.lineColor);
        if (floats.length >= 4) {
            if (floats[1] >= scopeY && floats[3] >= scopeY) {
                barPaint.setColor(Color.TRANSPARENT);
            }
        }
        canvas.drawLines(floats, barPaint);
        barPaint.setColor(originBarColor);
    }

    /**
     * Draws from find to endPoint, with the end pulled back towards startPoint by the marker
     * radius; a selected entry widens that to selectedPointRadius plus pointStrokeWidth to clear
     * its ring. With isExtendTowards false the end comes from clipSegment, and a null result draws
     * nothing.
     */
    private void drawCurvedConnector(Canvas canvas, PointF startPoint, PointF endPoint, PointF find, RecyclerBarEntry drinkEntry, boolean isExtendTowards, float scopeY, float maxX) {
        float extendLength = chartStyle.pointRadius;
        if (drinkEntry.isSelected()) {
            extendLength = chartStyle.selectedPointRadius + chartStyle.pointStrokeWidth;
        }
        PointF realEndPoint = null;
        if (isExtendTowards) {
            realEndPoint = extendAway(startPoint, endPoint, extendLength);
        } else {
            realEndPoint = clipSegment(startPoint, endPoint, extendLength, maxX);
        }
        if (realEndPoint == null) {
            return;
        }
        drawHighlightLines(canvas, new float[]{find.x, find.y, realEndPoint.x, realEndPoint.y}, scopeY);
    }

    /**
     * Draws a marker only when x lies strictly inside (minX, maxX). Every marker gets a white
     * pointRadius disc first; a selected entry then gets a lineColor ring of selectedPointRadius,
     * an unselected one a lineColor outline of pointRadius. barPaint is left in FILL style with
     * barColor.
     */
    private void drawSelectedPoint(Canvas canvas, PointF point, RecyclerBarEntry drinkEntry, float maxX, float minX) {
        if (point.x < maxX && point.x > minX) {
            barPaint.setColor(chartStyle.lineColor);
            barPaint.setStyle(Paint.Style.STROKE);
            barPaint.setStrokeWidth(chartStyle.pointStrokeWidth);
            if (drinkEntry.isSelected()) {
                canvas.drawCircle(point.x, point.y, chartStyle.pointRadius, circlePaint);
                drawSelectedRing(canvas, point);
            } else {
                canvas.drawCircle(point.x, point.y, chartStyle.pointRadius, circlePaint);
                canvas.drawCircle(point.x, point.y, chartStyle.pointRadius, barPaint);
            }
            Paint.Style backupStyle = barPaint.getStyle();
            float backupStrokeWidth = barPaint.getStrokeWidth();
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setStrokeWidth(backupStrokeWidth);
            barPaint.setColor(chartStyle.barColor);
        }
    }

    /**
     * Fills the path from ChartGeometry.trapezoidPath for the two points, scopeY and maxX, only
     * when the passed config has showGradient set.
     */
    private void drawGradientFill(RecyclerView recyclerView, BaseChartConfig chartStyle, Canvas canvas, PointF startPoint, PointF endPoint, float scopeY, float maxX) {
        if (chartStyle.showGradient) {
            float bottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
            float top = recyclerView.getTop();
            float paddingTop = recyclerView.getPaddingTop();
            float paddingLeft = recyclerView.getPaddingEnd() / 2f;
            float paddingRight = recyclerView.getPaddingEnd() / 2f;
            // Both gradient ends share x, so the gradient is vertical. The three colors are spread
            // evenly: the start color at 60% of bottom fades to the end color at 80% and stays
            // there down to bottom, while CLAMP keeps the start color above. Example: bottom 1000
            // fades between y 600 and 800.
            LinearGradient linearGradient = new LinearGradient(paddingLeft, bottom * 0.6f, paddingRight, bottom, new int[]{this.chartStyle.gradientStartColor, this.chartStyle.gradientEndColor, this.chartStyle.gradientEndColor}, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(linearGradient);
            Path path = ChartGeometry.trapezoidPath(startPoint, endPoint, scopeY, maxX);
            ShadowDrawer shadowDrawer = new ShadowDrawer(gradientPaint, path);
            shadowDrawer.draw(canvas);
        }
    }

    /**
     * Strokes a lineColor circle of selectedPointRadius at pointStrokeWidth, then sets barPaint
     * back to FILL, barColor and its earlier stroke width.
     */
    private void drawSelectedRing(Canvas canvas, PointF point) {
        Paint.Style backupStyle = barPaint.getStyle();
        float backupStrokeWidth = barPaint.getStrokeWidth();
        barPaint.setColor(chartStyle.lineColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(chartStyle.pointStrokeWidth);
        canvas.drawCircle(point.x, point.y, chartStyle.selectedPointRadius, barPaint);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(backupStrokeWidth);
        barPaint.setColor(chartStyle.barColor);
    }

    /**
     * Returns startPoint moved extendDistance along the segment towards endPoint, the distance
     * split in proportion to |dx| and |dy| with the sign chosen per axis. Example: start (0,0),
     * end (3,4), distance 1 gives scale 1/5 and result (0.6, 0.8). Coincident points divide by
     * zero and give NaN coordinates.
     */
    private PointF extendTowards(PointF startPoint, PointF endPoint, float extendDistance) {
        float deltaX = Math.abs(startPoint.x - endPoint.x);
        float deltaY = Math.abs(startPoint.y - endPoint.y);
        double scaleFactor = ((extendDistance * 1f) / Math.sqrt(deltaX * deltaX + deltaY * deltaY));
        double extendX = deltaX * scaleFactor;
        double extendY = deltaY * scaleFactor;
        PointF realStartPoint = new PointF();
        if (startPoint.y > endPoint.y) {
            realStartPoint.y = (float) (startPoint.y - extendY);
        } else {
            realStartPoint.y = (float) (startPoint.y + extendY);
        }
        if (startPoint.x > endPoint.x) {
            realStartPoint.x = (float) (startPoint.x - extendX);
        } else {
            realStartPoint.x = (float) (startPoint.x + extendX);
        }
        return realStartPoint;
    }

    /**
     * Returns endPoint moved extendDistance back along the segment towards startPoint, with the
     * same proportional split. Example: start (0,0), end (3,4), distance 1 gives (2.4, 3.2).
     */
    private PointF extendAway(PointF startPoint, PointF endPoint, float extendDistance) {
        float deltaX = Math.abs(startPoint.x - endPoint.x);
        float deltaY = Math.abs(startPoint.y - endPoint.y);
        double scaleFactor = ((extendDistance * 1f) / Math.sqrt(deltaX * deltaX + deltaY * deltaY));
        double extendX = deltaX * scaleFactor;
        double extendY = deltaY * scaleFactor;
        PointF realEndPoint = new PointF();
        if (startPoint.y > endPoint.y) {
            realEndPoint.y = (float) (endPoint.y + extendY);
        } else {
            realEndPoint.y = (float) (endPoint.y - extendY);
        }
        if (startPoint.x > endPoint.x) {
            realEndPoint.x = (float) (endPoint.x + extendX);
        } else {
            realEndPoint.x = (float) (endPoint.x - extendX);
        }
        return realEndPoint;
    }

    /**
     * Like extendAway, but returns null when both x values are at or past targetY. When
     * startPoint.x is at most endPoint.x, it pulls back from min(endPoint.x, targetY), so the end
     * stays inside that limit. Example: start (0,0), end (10,0), distance 1, targetY 8 gives (7,
     * 0).
     */
    private PointF clipSegment(PointF startPoint, PointF endPoint, float extendDistance, float targetY) {
        if (startPoint.x >= targetY && endPoint.x >= targetY) {
            return null;
        }
        float deltaX = Math.abs(startPoint.x - endPoint.x);
        float deltaY = Math.abs(startPoint.y - endPoint.y);
        double scaleFactor = ((extendDistance * 1f) / Math.sqrt(deltaX * deltaX + deltaY * deltaY));
        double extendX = deltaX * scaleFactor;
        double extendY = deltaY * scaleFactor;
        PointF realEndPoint = new PointF();
        if (startPoint.y > endPoint.y) {
            realEndPoint.y = (float) (endPoint.y + extendY);
        } else {
            realEndPoint.y = (float) (endPoint.y - extendY);
        }
        if (startPoint.x > endPoint.x) {
            realEndPoint.x = (float) (endPoint.x + extendX);
        } else {
            realEndPoint.x = (float) (Math.min(endPoint.x, targetY) - extendX);
        }
        return realEndPoint;
    }

    /**
     * Measures text at the given size in fake bold, then restores size SizeUtils.dp2px(12) and
     * regular weight.
     */
    private float measureBoldText(String text, float textSize) {
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        float width = textPaint.measureText(text);
        textPaint.setTextSize(SizeUtils.dp2px(12));
        textPaint.setFakeBoldText(false);
        return width;
    }

    /**
     * Takes effect on the next drawValues call.
     */
    public void setFormatter(BarEntryFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Base fill for bars; the connector and marker code recolor it per call.
     */
    protected void initBarPaint() {
        barPaint = new Paint();
        barPaint.reset();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(chartStyle.barColor);
    }

    /**
     * The label methods expect textPaint at size SizeUtils.dp2px(12) on entry and restore that size on exit.
     */
    protected void initTextPaint() {
        textPaint = new Paint();
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(SizeUtils.dp2px(12));
    }

    /**
     * Fill paint for the area under connectors; drawGradientFill gives it a new shader before each
     * use.
     */
    protected void initGradientPaint() {
        gradientPaint = new Paint();
        gradientPaint.reset();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setColor(chartStyle.barColor);
    }

    protected void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.reset();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(1);
        labelPaint.setColor(chartStyle.labelTextColor);
        labelPaint.setTextSize(SizeUtils.dp2px(12));
    }
}
