/*
 * Contract for drawing one calendar day cell into a given Rect on a Canvas, in plain, circle,
 * selected or disabled form.
 */
package calendar.draw;

import android.graphics.Canvas;
import android.graphics.Rect;

import org.joda.time.LocalDate;

public interface DayPainter {
    void drawDayText(Canvas canvas, Rect rect, LocalDate date, boolean isToday);
    void drawDayCircle(Canvas canvas,Rect rect,boolean isToday);
    void drawSelectedDay(Canvas canvas, Rect rect,LocalDate date, boolean isBeforeToday,int weekOfYear,boolean isOtherMonth);
    void drawDisabledDay(Canvas canvas, Rect rect,LocalDate date);
}
