/*
 * Draws a twelve-cell month picker for one year as a 3 by 4 grid and turns taps into a single
 * selected month. updateDates rebuilds the items and dates lists from a start date and picks the
 * selected item, and then onDraw lays out the cells, draws labels, highlight circles and mark
 * dots. onDraw also refills cellRects, which the tap handler uses to map a touch point back to an
 * item. Months after the current one are flagged future and cannot be selected. Every list is
 * indexed in the same row-major order, so one index links a date, its item and its cell rectangle.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;

import style.CalendarStyle;

import chart.data.DateSelection;

import device.scan.PaintUtils;

import app.chart.CalendarAttrParsers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class MonthCalendarView extends View {

    private Paint textPaint;

    private Paint circlePaint;
    /**
     * Refilled on every draw in the same order as items and dates, so a cell's index is its item's
     * index; taps before the first draw match no cell.
     */
    protected List<Rect> cellRects;
    private CalendarStyle style;
    /**
     * Sets the highlight and mark colors only. It starts as today and changes only through
     * setSelectDate, not through updateDates.
     */
    private LocalDate selectDate;

    private List<LocalDate> markDates;
    /**
     * Parallel to items index by index; onDraw finds mark cells by exact LocalDate equality
     * against these entries.
     */
    private List<LocalDate> dates;
    private List<DateSelection> items;
    /**
     * The one item currently marked selected; selectItem clears the previous one before setting a
     * new one.
     */
    private DateSelection selectedItem;
    private OnDateClickListener clickListener;
    //圈内填充的透明度
    private int fillAlpha = 255;
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown makes the detector keep tracking the gesture; without it
            // onSingleTapUp would never fire.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Walks the rectangles from the last draw; index i is also the item index, because
            // onDraw adds rects in the same row-major order as items.
            for (int i = 0; i < cellRects.size(); i++) {
                Rect rect = cellRects.get(i);
                if (rect.contains(x, y)) {
                    DateSelection item = items.get(i);
                    if (selectItem(item)) {
                        invalidate();
                    }
                    break;
                }
            }
            return true;
        }
    });

    public MonthCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        style = CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        textPaint = getPaint();
        circlePaint = getPaint();
        cellRects = new ArrayList<>();
        selectDate = LocalDate.now();
        markDates = new ArrayList<>();
    }

    /**
     * Clears and refills the existing items and dates lists in place rather than replacing them.
     * The offset passed to J runs from 1 - startDate.getMonthOfYear() to 12 - startDate.getMonthOfYear(); for example, x()
     * of 5 gives offsets -4 to 7.
     */
    private List<DateSelection> buildDates(LocalDate startDate) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        if (dates == null) {
            dates = new ArrayList<>();
        } else {
            dates.clear();
        }
        int currentMonth = LocalDate.now().getMonthOfYear();
        int month = startDate.getMonthOfYear();
        // For a start date in any month, the loop yields months 1 to 12 of that year in order,
        // each on the start date's day of month; Joda clamps an invalid day, so day 31 becomes the
        // last day of February.
        for (int i = 1; i <= 12; i++) {
            DateSelection dateSelection = new DateSelection();
            LocalDate date = startDate.plusMonths(i - month);
            int m = date.getMonthOfYear();
            dateSelection.setStartDate(date);
            dates.add(date);
            // The future test runs first, so a future month never gets currentMonth, and
            // currentMonth is only set for the current year.
            if (isAfterToday(date)) {
                dateSelection.future = true;
            } else if (isCurrentYear(startDate) && m == currentMonth) {
                dateSelection.currentMonth = true;
            } else {
                dateSelection.currentMonth = false;
            }
            items.add(dateSelection);
        }
        return items;
    }

    private void drawHighlight(Canvas canvas, Rect rect, boolean selected, boolean insideMonth) {
        circlePaint.setStyle(Paint.Style.FILL);
        if (selected) {
            circlePaint.setColor(style.selectedCircleColor);
            // Alpha is applied after setColor because setColor replaces the paint's alpha with the
            // color's own.
            circlePaint.setAlpha(fillAlpha);
            canvas.drawCircle(rect.centerX(), rect.centerY(), style.circleRadius, circlePaint);
        } else {
            {
                // An unselected cell gets a circle only when insideMonth is true; otherwise only
                // its text is drawn.
                if (insideMonth) {
                    circlePaint.setColor(style.highlightCircleColor);
                    canvas.drawCircle(rect.centerX(), rect.centerY(), style.circleRadius, circlePaint);
                }
            }
        }
    }

    /**
     * Returns the first item whose start date has calendar's month and year, or null if none does.
     */
    private DateSelection findItem(LocalDate calendar) {
        for (int i = 0; i < items.size(); i++) {
            DateSelection item = items.get(i);
            if (matches(calendar, item)) {
                return item;
            }
            item.selected = false;
        }
        return null;
    }

    private int textBaseline(Rect bounds) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centers text vertically on the cell: with centerY 50, top -20 and bottom 6, the baseline
        // is 50 + 10 - 3 = 57.
        return (int) (bounds.centerY() - metrics.top / 2 - metrics.bottom / 2);
    }

    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Splits the measured size into 4 columns and 3 rows; for 400 by 300, row 1 col 2 gives the
     * rect (200, 100, 300, 200).
     */
    private Rect cellBounds(int row, int col) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight() / 3;
        int x = col * width / 4;
        int y = row * height;
        return new Rect(x, y, x + width / 4, y + height);
    }

    private boolean matches(LocalDate calendar, DateSelection spec) {
        if (spec == null) return false;
        return CalendarDateUtils.isSameMonthInYear(calendar, spec.getStartDate());
    }

    /**
     * Returns false for future or already selected items, so such taps neither redraw nor reach
     * the listener; otherwise it moves the selection and reports the item's start date.
     */
    private boolean selectItem(DateSelection spec) {
        if (spec.future || spec.selected) {
            return false;
        }
        if (selectedItem != null) {
            selectedItem.selected = false;
        }
        spec.selected = true;
        selectedItem = spec;
        if (clickListener != null) {
            clickListener.onDateClick(spec.startDate);
        }
        return true;
    }


    /**
     * Must run before the first draw, since onDraw reads items without a null check and only
     * buildDates creates it. The selectDate parameter only picks the selected item.
     */
    public void updateDates(LocalDate startDate, LocalDate selectDate) {
        items = buildDates(startDate);

        // A selection date in another year leaves no item selected.
        if (startDate.getYear() != selectDate.getYear()) {
            selectedItem = null;
        } else {
            selectedItem = findItem(selectDate);
            if (selectedItem != null) {
                selectedItem.setSelected(true);
            }
        }

        invalidate();
    }

    public boolean isCurrentYear(LocalDate date) {
        int y = LocalDate.now().getYear();
        return date.getYear() == y;
    }

    /**
     * True when the date's y() is greater than that of LocalDate.now(), or when y() is equal and the
     * date's x() is greater.
     */
    public boolean isAfterToday(LocalDate date) {
        // With now in month 6, month 7 of the same year or any month of a later year counts as
        // after; month 12 of an earlier year does not.
        LocalDate now = LocalDate.now();
        int y = now.getYear();
        int m = now.getMonthOfYear();
        int currentMonth = date.getMonthOfYear();
        int currentYear = date.getYear();
        if (y < currentYear) {
            return true;
        } else {
            return y >= currentYear && currentYear == y && currentMonth > m;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw months
        cellRects.clear();
        // Row-major order (index row * 4 + col) matches the order of items and dates from
        // buildDates.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 4; col++) {
                Rect rect = cellBounds(row, col);

                cellRects.add(rect);

                DateSelection item = items.get(row * 4 + col);

                textPaint.setTextSize(style.monthTextSize);
                String text = CalendarDateUtils.getShortMonth(item.startDate);
                int xPos = rect.centerX();
                if (item.future) {
                    {
                        // future month, not selectable
                        textPaint.setColor(style.disabledTextColor);
                    }
                } else {
                    if (item.currentMonth) {
                        if (item.selected) {
                            textPaint.setColor(style.currentMonthSelectedTextColor);
                            drawHighlight(canvas, rect, true, CalendarDateUtils.isSameMonthInYear(selectDate, item.startDate));
                        } else {
                            // current month, not selected
                            textPaint.setColor(style.currentMonthTextColor);
                            // The highlight is always drawn here, because currentMonth is only set
                            // for dates in the current year.
                            drawHighlight(canvas, rect, false, CalendarDateUtils.isSameYear(LocalDate.now(), item.startDate));
                        }
                    } else if (item.selected) {
                        textPaint.setColor(style.selectedTextColor);
                        drawHighlight(canvas, rect, true, CalendarDateUtils.isSameMonthInYear(selectDate, item.startDate));
                    } else {
                        textPaint.setColor(style.normalTextColor);
                        drawHighlight(canvas, rect, false, CalendarDateUtils.isSameMonthInYear(selectDate, item.startDate));
                    }
                }
                // A fontRes of -1 means no custom font; otherwise it is applied before every
                // label.
                if (style.fontRes != -1) {
                    PaintUtils.applyFont(textPaint, style.fontRes);
                }
                canvas.drawText(text, xPos, textBaseline(rect), textPaint);
            }
        }

        //mark
        if (markDates != null) {
            for (LocalDate markDate : markDates) {
                // indexOf uses LocalDate equality, so a mark must match the exact day stored for
                // that month; any other day is skipped.
                int index = dates.indexOf(markDate);
                if (index < 0) continue;

                Rect rect = cellRects.get(index);

                // A mark in the same month and year as selectDate takes selectedMarkColor; all
                // others take markColor.
                if (markDate.getYear() == selectDate.getYear() && selectDate.getMonthOfYear() == markDate.getMonthOfYear()) {
                    circlePaint.setColor(style.selectedMarkColor);
                } else {
                    circlePaint.setColor(style.markColor);
                }

                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(rect.centerX(), rect.centerY() + style.markOffsetY, style.markRadius, circlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A null list is accepted; onDraw then draws no marks.
     */
    public void setMarkDates(List<LocalDate> markDates) {
        this.markDates = markDates;
        invalidate();
    }

    public void setSelectDate(LocalDate date) {
        this.selectDate = date;
        invalidate();
    }

    public void setOnYearCalendarItemClickListener(OnDateClickListener onYearCalendarItemClickListener) {
        this.clickListener = onYearCalendarItemClickListener;
    }

    public interface OnDateClickListener {
        /**
         * date click listener
         *
         * @param date
         *            date
         */
        void onDateClick(LocalDate date);
    }
}
