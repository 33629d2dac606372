/*
 * Draws a row of weekday names from CalendarDateUtils, in the size, color and font from
 * CalendarStyle. Each name is centered in a narrow column whose spacing comes from the style's
 * circle radius. weekStartMode, read from the NCalendar attributes, can shift the names so the
 * list starts one entry later.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.base.utils.CalendarDateUtils;

import style.CalendarStyle;

import device.scan.PaintUtils;

import app.chart.CalendarAttrParsers;

public class WeekBar extends AppCompatTextView {
    public String[] weekNames;
    private Paint textPaint;
    private CalendarStyle style;
    private int weekStartMode;

    public WeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        // Index 12 of the NCalendar styleable, defaulting to 300 when the attribute is absent;
        // only 301 changes the order.
        weekStartMode = array.getInt(12, 300);
        style = CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        array.recycle();
        weekNames = CalendarDateUtils.getWeekdayNames();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(style.weekTextSize);
        textPaint.setColor(style.weekTextColor);
        if (style.fontRes != -1) {
            PaintUtils.applyFont(textPaint, style.fontRes);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingTop = getPaddingTop();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int padding = (int) style.circleRadius;
        // Example: width 800 and circleRadius 20 give columnWidth (800 - 280) / 8 = 65. Column i
        // then spans (i + 1) * 65 + 40i to (i + 1) * 65 + 40(i + 1), so column 0 spans 65 to 105.
        int columnWidth = (width - padding * 14) / 8;
        for (int i = 0; i < weekNames.length; i++) {
            Rect rect = new Rect((i + 1) * columnWidth + i * 2 * padding, paddingTop, (i + 1) * columnWidth + (i + 1) * 2 * padding, paddingTop + height);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Same vertical centering as the month grid: half the ascent above and half the
            // descent below the rect's center.
            int baseline = (int) (rect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);
            String name = "";
            // 301: week starts on Monday
            if (weekStartMode == 301) {
                // Shifts by one and wraps the last slot to index 0, so for n names the order is
                // entries 1 to n-1 and then entry 0.
                name = weekNames[i + 1 > weekNames.length - 1 ? 0 : i + 1];
            } else {
                name = weekNames[i];
            }
            canvas.drawText(name, rect.centerX(), baseline, textPaint);
        }
    }
}
