/*
 * Paints calendar day cells as filled circles plus the centered day-of-month number, styled from a
 * CalendarStyle. The two Paint objects are created once and reused for every cell, so each drawing
 * step sets the attributes it needs before it draws. All text methods place the number with the
 * same baseline rule.
 */
package calendar.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import style.CalendarStyle;

import device.scan.PaintUtils;

import org.joda.time.LocalDate;

public class CircleDayPainter implements DayPainter {

    private CalendarStyle settings;



    protected Paint fillPaint;
    protected Paint textPaint;
    /**
     * Text opacity for normal days; nothing here changes it, so those days draw fully opaque.
     */
    private int alpha = 255;


    public CircleDayPainter(CalendarStyle settings) {
        this.settings = settings;
        textPaint = createPaint();
        fillPaint = createPaint();
    }

    /**
     * Both paints get anti-aliasing and centered alignment, so the x passed to drawText is the
     * cell's horizontal center.
     */
    protected Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    @Override
    public void drawDayText(Canvas canvas, Rect rect, LocalDate day, boolean isToday) {
        // Both branches draw a background circle before the text; only its color differs:
        // rangeFillColor for today, highlightColor otherwise.
        if (isToday) {
            drawCircleBackground(canvas,rect,true);
        } else{
            drawCircleBackground(canvas,rect,false);
        }
        drawTodayText(canvas, rect,alpha, day, isToday);
    }

    @Override
    public void drawDayCircle(Canvas canvas, Rect rect, boolean isToday) {
        // Unlike the background circle, this circle is shifted by circleOffsetY and uses
        // circleRadius.
        fillPaint.setStyle(Paint.Style.FILL);
        if (isToday) {
            fillPaint.setColor(this.settings.selectedCircleColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + settings.circleOffsetY, settings.circleRadius, fillPaint);
        } else {
            fillPaint.setColor(this.settings.circleColor);
            canvas.drawCircle(rect.centerX(), rect.centerY() + settings.circleOffsetY,settings.circleRadius,fillPaint);
        }
    }

    @Override
    public void drawSelectedDay(Canvas canvas, Rect rect, LocalDate day, boolean isToday, int weekOfYear, boolean isOtherMonth) {
        // Only today gets a background circle; other selected days draw the text alone.
        if (isToday) {
            drawCircleBackground(canvas,rect,true);
            drawStyledDay(canvas,rect,this.alpha,day,true);
        } else{
            drawStyledDay(canvas,rect,this.alpha,day,false);
        }
    }

    @Override
    public void drawDisabledDay(Canvas canvas, Rect rect, LocalDate day) {
        // Disabled days use the style's disabledAlpha instead of the full 255.
        drawTextWithColor(canvas,rect,this.settings.disabledAlpha,day);
    }

    private void drawTodayText(Canvas canvas, Rect rect,int alpha, LocalDate day, boolean isToday) {
        if (isToday) {
            textPaint.setColor(this.settings.todayTextColor);
        }  else {
            textPaint.setColor(this.settings.normalDayTextColor);
        }
        // When textFont is -1, no style is applied and the paint keeps its current one.
        if (settings.textFont != -1) {
            PaintUtils.applyPaintStyle(textPaint,settings.textFont);
        }
        // setAlpha must follow setColor, because setColor also replaces the alpha channel.
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(settings.textSize);
        // drawText treats y as the baseline, so centerY is used as-is only when
        // textCenteredVertically is set.
        canvas.drawText(day.getDayOfMonth() + "", rect.centerX(), settings.textCenteredVertically ? rect.centerY() : getTextBaseline(rect), textPaint);
    }

    private void drawCircleBackground(Canvas canvas, Rect rect, boolean isToday) {
        fillPaint.setStyle(Paint.Style.FILL);
        if (isToday) {
            fillPaint.setColor(settings.rangeFillColor);
        } else {
            fillPaint.setColor(settings.highlightColor);
        }
        // Centered on the cell with no offset, using backgroundCircleRadius.
        canvas.drawCircle(rect.centerX(),rect.centerY(),this.settings.backgroundCircleRadius,fillPaint);
    }


    private void drawStyledDay(Canvas canvas, Rect rect, int alpha, LocalDate day, boolean isSelected) {
        if (isSelected) {
            textPaint.setColor(settings.selectedDayTextColor);
        } else {
            textPaint.setColor(settings.dayTextColor);
        }
        if (settings.textFont != -1) {
            PaintUtils.applyPaintStyle(textPaint,settings.textFont);
        }
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(settings.textSize);
        canvas.drawText(day.getDayOfMonth() + "", rect.centerX(), settings.textCenteredVertically ? rect.centerY() : getTextBaseline(rect), textPaint);
    }

    private void drawTextWithColor(Canvas canvas, Rect rect, int alpha, LocalDate day) {
        textPaint.setColor(this.settings.disabledDayTextColor);
        int fontStyle = settings.textFont;
        if (fontStyle != -1) {
            PaintUtils.applyPaintStyle(textPaint,fontStyle);
        }
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(settings.textSize);
        canvas.drawText(day.getDayOfMonth() + "", rect.centerX(), settings.textCenteredVertically ? rect.centerY() : getTextBaseline(rect), textPaint);
    }

    private int getTextBaseline(Rect rect) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // Moves the baseline so the middle of the glyph box sits at the cell center: centerY -
        // (top + bottom) / 2. Example: centerY 50, top -20 and bottom 6 give 50 + 10 - 3 = 57; the
        // int cast truncates.
        return (int) ((rect.centerY() - (top / 2.0f)) - (bottom / 2.0f));
    }




}
