/*
 * setLocalData sets the shown month and builds its day grid, whose size sets the view's height in
 * onMeasure; onDraw walks the same list so that list index i maps to cell i, row i / 7 and column
 * i % 7. A tap is turned back into a list index by dateAt, checked by isSelectable, then stored in
 * selectDate and passed to the listener. Until setLocalData is called the grid is empty, so
 * nothing is drawn and taps find no date.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import calendar.draw.RangeDayPainter;
import calendar.draw.TextDayPainter;
import style.CalendarStyle;

/**
 * One month of the day calendar: a grid of its weeks, in square cells, in which one day is picked. Days after today
 * and days of the neighbouring months cannot be picked; days with records carry a mark.
 */
public class DayCalendarView extends View {

    public interface OnDayItemSelectListener {
        void onDayItemSelected(LocalDate date);
    }

    private final CalendarStyle style;
    private final RangeDayPainter painter;
    private final GestureDetector gestureDetector;
    private LocalDate initialDate = LocalDate.now();
    private List<LocalDate> dates = new ArrayList<>();
    private List<LocalDate> markDates = new ArrayList<>();
    private LocalDate selectDate;
    private OnDayItemSelectListener listener;

    public DayCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        style = app.chart.CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        painter = new TextDayPainter(style);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector receiving the rest of the gesture;
                // otherwise the tap would never be reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                // Taps on neighbouring-month or future days are ignored; tapping the selected day
                // again still notifies the listener.
                if (date != null && isSelectable(date)) {
                    selectDate = date;
                    invalidate();
                    if (listener != null) {
                        listener.onDayItemSelected(date);
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A 35-day grid gives 5 rows; with width 700 the height is 5 * 100 = 500. An empty grid
        // still gets one row.
        int rows = Math.max(1, dates.size() / 7);
        setMeasuredDimension(width, rows * (width / 7));
    }

    private Rect cellRect(int index) {
        // Integer division: a width of 705 gives 100-pixel cells and leaves 5 pixels unused on the
        // right.
        int cellWidth = getWidth() / 7;
        int cellHeight = cellWidth;
        int left = (index % 7) * cellWidth;
        int top = (index / 7) * cellHeight;
        return new Rect(left, top, left + cellWidth, top + cellHeight);
    }

    private LocalDate dateAt(float x, float y) {
        int cellWidth = getWidth() / 7;
        if (cellWidth == 0) {
            return null;
        }
        // With 100-pixel cells, a tap at (250, 130) falls in row 1 and column 2, so the index is
        // 9.
        int index = (int) (y / cellWidth) * 7 + (int) (x / cellWidth);
        return index >= 0 && index < dates.size() ? dates.get(index) : null;
    }

    private boolean isInMonth(LocalDate date) {
        // The year is compared too, so the same month of another year counts as outside.
        return date.getMonthOfYear() == initialDate.getMonthOfYear() && date.getYear() == initialDate.getYear();
    }

    private boolean isSelectable(LocalDate date) {
        // Today itself can be picked.
        return isInMonth(date) && !date.isAfter(LocalDate.now());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LocalDate today = LocalDate.now();
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            Rect rect = cellRect(i);
            // Neighbouring-month cells stay blank but still take up their space in the grid.
            if (!isInMonth(date)) {
                continue;
            }
            boolean isToday = date.isEqual(today);
            // The selected state is checked first, so a selected day is drawn as selected even if
            // it lies after today.
            if (date.equals(selectDate)) {
                // Half the smaller side: a 100-pixel cell gives radius 50, so the highlight is a
                // circle centred in the cell.
                float radius = Math.min(rect.width(), rect.height()) / 2f;
                painter.drawRoundedRect(canvas, new RectF(rect.centerX() - radius, rect.top, rect.centerX() + radius, rect.bottom),
                        (int) radius, (int) radius, true);
                painter.drawSelectedDay(canvas, rect, date, true, 0, false);
            } else if (date.isAfter(today)) {
                painter.drawDisabledDay(canvas, rect, date);
            } else {
                painter.drawDayText(canvas, rect, date, isToday);
            }
            if (markDates != null && markDates.contains(date)) {
                // The mark sits in a band at the cell's bottom, twice markOffsetY high after
                // truncation to int.
                Rect markRect = new Rect(rect.left, rect.bottom - (int) style.markOffsetY * 2, rect.right, rect.bottom);
                painter.drawDayCircle(canvas, markRect, date.equals(selectDate));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** Shows the month of localDate; the selection and the listener stay as they are. */
    public void setLocalData(LocalDate localDate) {
        initialDate = localDate;
        // The number of weeks can differ from month to month, so the view is measured again as
        // well as redrawn.
        dates = CalendarDateUtils.buildMonthGrid(localDate);
        requestLayout();
        invalidate();
    }

    public void setMarkDates(List<LocalDate> markDates) {
        // The list is kept by reference and may be null, which onDraw allows for.
        this.markDates = markDates;
        invalidate();
    }

    public void setSelectDate(LocalDate selectDate) {
        this.selectDate = selectDate;
        invalidate();
    }

    public LocalDate getSelectDate() {
        return selectDate;
    }

    public void setOnDayCalendarItemSelectListener(OnDayItemSelectListener listener) {
        this.listener = listener;
    }
}
