/*
 * Adds range painting to DayPainter: a rounded rectangle behind a span of days, and a day drawn
 * within such a span.
 */
package calendar.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.joda.time.LocalDate;

public interface RangeDayPainter extends DayPainter {
    void drawRoundedRect(Canvas canvas, RectF roundRect, int cornerX, int cornerY, boolean isTodayRect);
    void drawRangeDay(Canvas canvas, Rect rect, LocalDate day, boolean isToday, boolean isBeforeToday,int weekOfYear,boolean isOtherMonth);
}
