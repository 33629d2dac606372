/*
 * Paints calendar days as plain numbers, with range spans drawn as rounded rectangles behind them
 * and optional circles, all styled from a CalendarStyle. One fill Paint and one text Paint are
 * reused for every cell, so each method sets what it needs before drawing. drawRangeDay chooses
 * between today, past and other styling, and drawStyledDay adds a highlight for other-month days
 * of a chosen week.
 */
package calendar.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;

import style.CalendarStyle;

import device.scan.PaintUtils;

import org.joda.time.LocalDate;

public class TextDayPainter implements RangeDayPainter {

    private CalendarStyle settings;
    protected Paint fillPaint;
    protected Paint textPaint;
    /**
     * Full opacity for normal text; it is never reassigned.
     */
    private int alpha = 255;

    public TextDayPainter(CalendarStyle settings) {
        this.settings = settings;
        textPaint = createPaint();
        fillPaint = createPaint();
    }

    /**
     * Draws past or disabled days in disabledDayTextColor at the given alpha.
     */
    private void drawTextWithColor(Canvas canvas, Rect rect, int alpha, LocalDate day) {
        textPaint.setColor(settings.disabledDayTextColor);
        if (settings.textFont != -1) {
            PaintUtils.applyPaintStyle(textPaint,settings.textFont);
        }
        // Called after setColor, which would otherwise overwrite this alpha.
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(settings.textSize);
        canvas.drawText(day.getDayOfMonth() + "", rect.centerX(), settings.textCenteredVertically ? rect.centerY() : getTextBaseline(rect), textPaint);
    }

    /**
     * isSelected overrides the week highlight. The highlight applies only to an other-month day
     * in the given weekOfYear.
     */
    private void drawStyledDay(Canvas canvas, Rect rect, int alpha, LocalDate day, boolean isSelected,int weekOfYear,boolean isOtherMonth) {
        if (isSelected) {
            textPaint.setColor(settings.selectedDayTextColor);
        } else {

            // Example: a day from the next month whose week number from CalendarDateUtils equals
            // weekOfYear gets highlightColor; a day of the current month in that week keeps
            // dayTextColor.
            boolean hold = (CalendarDateUtils.getWeekOfYear(day) == weekOfYear && isOtherMonth);
            if (hold) {
                textPaint.setColor(settings.highlightColor);
            } else {
                textPaint.setColor(settings.dayTextColor);
            }
        }
        if (settings.textFont != -1) {
            PaintUtils.applyPaintStyle(textPaint,settings.textFont);
        }
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(settings.textSize);
        canvas.drawText(day.getDayOfMonth() + "", rect.centerX(), settings.textCenteredVertically ? rect.centerY() : getTextBaseline(rect), textPaint);
    }

    /**
     * No setAlpha is called here, so opacity comes from the alpha channel of the chosen color.
     */
    private void drawTodayText(Canvas canvas, Rect rect, LocalDate day, boolean isToday) {
        if (isToday) {
            textPaint.setColor(settings.todayTextColor);
        } else {
            textPaint.setColor(settings.normalDayTextColor);
        }
        if (settings.textFont != -1) {
            PaintUtils.applyPaintStyle(textPaint, settings.textFont);
        }
        textPaint.setTextSize(settings.textSize);
        canvas.drawText(day.getDayOfMonth() + "", rect.centerX(), settings.textCenteredVertically ? rect.centerY() : getTextBaseline(rect), textPaint);
    }

    public void drawRoundedRectFill(Canvas canvas, RectF roundRect, int cornerX, int cornerY, boolean isTodayRect) {
        // The style is saved and restored but not set, so the rectangle uses the fill paint's
        // current style.
        Paint.Style oldStyle = fillPaint.getStyle();
        // Today's rectangle uses highlightColor; any other span uses rangeFillColor.
        if (isTodayRect) {
            fillPaint.setColor(settings.highlightColor);
        } else {
            fillPaint.setColor(this.settings.rangeFillColor);
        }
        canvas.drawRoundRect(roundRect, cornerX, cornerY, this.fillPaint);
        this.fillPaint.setStyle(oldStyle);
    }

    private int getTextBaseline(Rect rect) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        // centerY - (top + bottom) / 2 centers the glyph box: with centerY 40, top -18 and bottom
        // 5, the baseline is 40 + 9 - 2.5 = 46.5, truncated to 46.
        return (int) ((((float) rect.centerY()) - (top / 2.0f)) - (bottom / 2.0f));
    }

    /**
     * One setup serves both paints: anti-aliased and center-aligned, so x is the cell center.
     */
    private Paint createPaint() {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    @Override
    public void drawDayText(Canvas canvas, Rect rect, LocalDate day, boolean isToday) {
        drawTodayText(canvas, rect, day, isToday);
    }

    @Override
    public void drawDayCircle(Canvas canvas, Rect rect, boolean isToday) {
        if (isToday) {
            fillPaint.setColor(settings.selectedCircleColor);
        } else {
            fillPaint.setColor(this.settings.circleColor);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(rect.centerX(),rect.centerY() + settings.circleOffsetY, settings.circleRadius, fillPaint);
    }

    @Override
    public void drawSelectedDay(Canvas canvas, Rect rect, LocalDate day, boolean isToday, int weekOfYear, boolean isOtherMonth) {
        // isToday becomes drawStyledDay's isSelected flag, so today takes precedence over the week
        // highlight.
        drawStyledDay(canvas, rect, alpha, day, isToday, weekOfYear, isOtherMonth);
    }


    @Override
    public void drawRoundedRect(Canvas canvas, RectF roundRect, int cornerX, int cornerY, boolean isTodayRect) {
        drawRoundedRectFill(canvas, roundRect, cornerX, cornerY, isTodayRect);
    }


    @Override
    public void drawRangeDay(Canvas canvas, Rect rect, LocalDate day, boolean isToday, boolean isBeforeToday, int weekOfYear, boolean isOtherMonth) {
        // Priority is today, then past days, then the rest; a past day is always drawn disabled,
        // so it never gets the week highlight.
        if (isToday) {
            drawStyledDay(canvas, rect, alpha, day, true, weekOfYear, isOtherMonth);
        } else if (isBeforeToday) {
            drawTextWithColor(canvas, rect, this.settings.disabledAlpha, day);

        } else {
            drawStyledDay(canvas, rect, this.alpha, day, false, weekOfYear, isOtherMonth);
        }
    }


    @Override
    public void drawDisabledDay(Canvas canvas, Rect rect,LocalDate day) {
        drawTextWithColor(canvas,rect,this.settings.disabledAlpha,day);
    }
}
