/*
 * Draws a row of weekday names from CalendarDateUtils, each centred in a column one circle wide,
 * with equal gaps between the columns and at both ends. Text size, colour, font and circle radius
 * come from the calendar attributes. mode is attribute index 12 with a default of 300, and the
 * value 301 rotates the names by one.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;

import device.scan.PaintUtils;

import calendar.CalendarAttrs;

/**
 * Class: WeekBar <br>
 * Description: 日历，星期显示条 <br>
 */
public class WeekBar extends AppCompatTextView {
    public String[] weekNames;
    private Paint textPaint;
    private CalendarAttrs config;
    private int mode;

    public WeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, com.mibetro.hiigge.intl.R.styleable.NCalendar);
        mode = array.getInt(12, 300);
        config = app.chart.CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        array.recycle();
        weekNames = CalendarDateUtils.getWeekdayNames();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(config.weekTextSize);
        textPaint.setColor(config.weekTextColor);
        if (config.fontId != -1) {
            PaintUtils.applyFont(textPaint, config.fontId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left, top, right, bottom;
        top = getPaddingTop();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int circleWidth = (int) config.circleRadius;
        // Leaves room for seven cells one circle wide and eight equal gaps: a width of 720 and a
        // radius of 20 give cellWidth (720 - 280) / 8 = 55, so cell 0 spans 55 to 95 and cell 6
        // spans 625 to 665.
        int cellWidth = (width - circleWidth * 14) / 8;
        for (int i = 0; i < weekNames.length; i++) {
            Rect rect = new Rect(left = (i + 1) * cellWidth + i * 2 * circleWidth, top, right = (cellWidth + 2 * circleWidth) * (i + 1), top + (bottom = height));

            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float oneTop = metrics.top;
            float oneBottom = metrics.bottom;
            // The baseline centres the glyph box in the rectangle, which runs from the top padding
            // down by the full measured height.
            int baseY = (int) (rect.centerY() - oneTop / 2 - oneBottom / 2);
            String text = "";
            // week mode starts the row one name later
            if (mode == 301) {
                // The last position wraps back to index 0, so the first name moves to the end of
                // the row.
                text = weekNames[i >= (weekNames.length - 1) ? 0 : i + 1];
            } else {
                text = weekNames[i];
            }
            canvas.drawText(text, rect.centerX(), baseY, textPaint);
        }
    }
}
