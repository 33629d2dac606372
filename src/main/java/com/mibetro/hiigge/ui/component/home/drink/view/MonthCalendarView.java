/*
 * Shows the twelve months of one year as a three-row, four-column grid, puts small dots on chosen
 * dates and lets the user pick any month that is not in the future. setMonth builds a model and a
 * LocalDate for each month, kept in parallel lists from January to December, and it must run
 * before the first draw because onDraw reads those models by index. Each onDraw recomputes the
 * cell rectangles in the same order, and taps are hit-tested against the rectangles from the last
 * draw, so a tapped cell's index is also its month index. A successful tap moves the selected flag
 * and reports that month's date to the listener.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;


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
import com.mibetro.hiigge.ui.component.home.drink.model.MonthCalendarModel;

import device.scan.PaintUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import calendar.CalendarAttrs;

/**
 * Class: MonthCalendarView <br>
 * Description: 年历视图 <br>
 */
public class MonthCalendarView extends View {
    /**
     * Colours, sizes, radii and font are read from the layout attributes at construction, and
     * every draw takes its styling from here.
     */
    private CalendarAttrs config;
    private Paint textPaint;
    private Paint circlePaint;
    /**
     * One rectangle per month, rebuilt on every draw in the same row-major order as models, so
     * index i in both lists is the same month.
     */
    protected List<Rect> cellRects;
    private OnDateSelectListener listener;
    private List<MonthCalendarModel> models;
    /**
     * Holds the same dates as models, in the same order, so onDraw can use indexOf on it to find
     * the cell for each mark date.
     */
    private List<LocalDate> dates;
    private MonthCalendarModel selectedModel;
    /**
     * Applied only to the selected circle in drawSelection; other circles keep the alpha of their
     * configured colour because setColor replaces it.
     */
    private int alpha = 255;
    /**
     * Starts as today and decides which month gets the today circle and the today mark colour,
     * independently of the selected model.
     */
    private LocalDate selectDate;
    /**
     * setMarkDates may replace this with null, so onDraw checks for that before drawing dots.
     */
    private List<LocalDate> markDates;

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true here keeps the detector receiving the rest of the gesture; without it
            // onSingleTapUp would not be reported.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The first rectangle from the last draw that contains the touch point gives the month
            // index, and a redraw follows only when the selection actually changed.
            for (int i = 0; i < cellRects.size(); i++) {
                Rect rect = cellRects.get(i);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    boolean update = selectModel(models.get(i));
                    if (update) {
                        invalidate();
                    }
                    break;
                }
            }
            return true;
        }
    });

    /**
     * Both paints are created centred and anti-aliased, selectDate starts at today and markDates
     * starts empty, while models stay null until setMonth runs.
     */
    public MonthCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.config = app.chart.CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        textPaint = getPaint();
        circlePaint = getPaint();
        cellRects = new ArrayList<>();
        selectDate = LocalDate.now();
        markDates = new ArrayList<>();
    }

    /**
     * Fills twelve models for the year of calendarDate by shifting it one month at a time while
     * keeping its day of month. With 15 March, month is 3, so i = 1 gives plusMonths(-2), which is
     * 15 January, and i = 12 gives plusMonths(9), which is 15 December. Joda clamps a day that a
     * month lacks, so 31 March yields the last day of February. Both lists are cleared and reused
     * rather than replaced.
     */
    private List<MonthCalendarModel> buildModels(LocalDate calendarDate) {
        if (models == null) {
            models = new ArrayList<>();
        } else {
            models.clear();
        }
        if (dates == null) {
            dates = new ArrayList<>();
        } else {
            dates.clear();
        }
        int curMonth = LocalDate.now().getMonthOfYear();

        int month = calendarDate.getMonthOfYear();
        for (int i = 1; i <= 12; i++) {
            MonthCalendarModel model = new MonthCalendarModel();
            LocalDate date = calendarDate.plusMonths(i - month);
            int dateMonth = date.getMonthOfYear();
            model.setLocalDate(date);
            dates.add(date);
            // Future months are flagged and skip the current check; a month is current only when
            // it is today's month and the shown year is this year.
            if (isFutureDate(date)) {
                model.isFuture = true;
            } else {
                if (isCurrentYear(calendarDate) && dateMonth == curMonth) {
                    model.isCurrent = true;
                } else {
                    model.isCurrent = false;
                }
            }
            models.add(model);
        }
        return models;
    }


    private void drawSelection(Canvas canvas, Rect rect, boolean isSelectDate, boolean isCurrentDate) {
        circlePaint.setStyle(Paint.Style.FILL);
        if (isSelectDate) {
            circlePaint.setColor(config.selectedCircleColor);
            circlePaint.setAlpha(alpha);
            canvas.drawCircle(rect.centerX(), rect.centerY(), config.circleRadius, circlePaint);
        } else if (isCurrentDate) {
            circlePaint.setColor(config.todayCircleColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), config.circleRadius, circlePaint);
        }
    }

    /**
     * Returns the first model whose month matches localDate, or null if none does. Each model
     * checked before the match has its selected flag cleared, and models after it are left as they
     * are.
     */
    private MonthCalendarModel findModel(LocalDate localDate) {
        for (int i = 0; i < models.size(); i++) {
            MonthCalendarModel model = models.get(i);
            if (isSameDate(localDate, model)) {
                return model;
            }
            model.isSelected = false;
        }
        return null;
    }

    /**
     * 每个单位能容纳的文本偏移量
     */
    private int textBaseline(Rect cellRect) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float top = metrics.top;
        float bottom = metrics.bottom;
        // Subtracting the average of the font's top and bottom centres the glyph box on the cell:
        // with top -30, bottom 8 and centerY 100, the baseline is 100 + 15 - 4 = 111.
        return (int) (cellRect.centerY() - top / 2 - bottom / 2);
    }


    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * x is the row and y the column, with the view split into four equal columns and three equal
     * rows. In a 400 by 300 view, cell (1, 2) spans left 200, top 100, right 300 and bottom 200.
     * left multiplies before dividing, so each column starts at an exact fraction of the width.
     */
    private Rect cellRect(int x, int y) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight() / 3;
        int left = width * y / (3 + 1);
        int top = x * height;
        int right = left + width / (3 + 1);
        int bottom = top + height;
        return new Rect(left, top, right, bottom);
    }

    private boolean isSameDate(LocalDate local1, MonthCalendarModel model2) {
        // A null model never matches; otherwise the result is what
        // CalendarDateUtils.isSameMonthInYear reports for the two dates.
        if (model2 == null) {
            return false;
        }
        if (CalendarDateUtils.isSameMonthInYear(local1, model2.getLocalDate())) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the selection changed, which the tap handler uses to decide whether
     * to invalidate. Future months and the already selected month are rejected without a callback.
     * Otherwise the previous model is unflagged, this one is flagged and stored, and the listener,
     * if set, receives the model's date.
     */
    private boolean selectModel(MonthCalendarModel model) {
        //是未来日期不可以选中
        if (model.isFuture) {
            return false;
        }
        if (model.isSelected) {
            return false;
        }
        if (selectedModel != null) {
            selectedModel.isSelected = false;
        }
        model.isSelected = true;
        selectedModel = model;
        if (listener != null) {
            listener.onDateSelected(model.localDate);
        }
        return true;
    }

    /**
     * Rebuilds the year around localDate and restores the selection from selectedDate, which must
     * not be null because its year is read. When the years differ no model is selected; otherwise
     * findModel picks the matching month, if any, and flags it. selectDate is not changed here.
     */
    public void setMonth(LocalDate localDate, LocalDate selectedDate) {
        models = buildModels(localDate);
        //选中年不一样，重置选中
        if (localDate.getYear() != selectedDate.getYear()) {
            selectedModel = null;
        } else {
            MonthCalendarModel model = findModel(selectedDate);
            selectedModel = model;
            if (selectedModel != null)
                selectedModel.setSelected(true);
        }
        invalidate();
    }

    public boolean isCurrentYear(LocalDate localDate) {
        return localDate.getYear() == LocalDate.now().getYear();
    }

    /**
     * Compares the year first, then the month, and ignores the day, so any date in the current
     * month counts as not future.
     */
    public boolean isFutureDate(LocalDate localDate) {
        LocalDate now = LocalDate.now();
        int curYear = now.getYear();
        int curMonth = now.getMonthOfYear();
        int month = localDate.getMonthOfYear();
        int year = localDate.getYear();
        if (curYear < year) {
            return true;
        } else if (curYear > year) {
            return false;
        } else {
            if (curYear == year && month > curMonth) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //每次都重新计算所有的cell
        cellRects.clear();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3 + 1; j++) {
                Rect cellRect = cellRect(i, j);
                cellRects.add(cellRect);
                // Row i, column j maps to month i * 4 + j, so January sits top left and December
                // bottom right.
                MonthCalendarModel model = models.get(i * (3 + 1) + j);

                textPaint.setTextSize(config.textSize);
                String text = CalendarDateUtils.getShortMonth(model.localDate);
                // Future months get only the future colour and no circle. The current month gets
                // the selected circle when selected and the today circle otherwise. Any other
                // month gets a circle only when it is selected, or when it matches selectDate,
                // which then gets the today colour.
                if (model.isFuture) {
                    textPaint.setColor(config.futureTextColor);
                } else if (model.isCurrent) {
                    if (model.isSelected) {
                        textPaint.setColor(config.selectedTextColor);
                        boolean isCurrentDate = CalendarDateUtils.isSameMonthInYear(selectDate, model.localDate);
                        drawSelection(canvas, cellRect, true, isCurrentDate);
                    } else {
                        textPaint.setColor(config.currentTextColor);
                        boolean isCurrentDate = CalendarDateUtils.isSameYear(LocalDate.now(), model.localDate);
                        drawSelection(canvas, cellRect, false, isCurrentDate);
                    }
                } else {
                    if (model.isSelected) {
                        textPaint.setColor(config.selectedOtherTextColor);
                        boolean isCurrentDate = CalendarDateUtils.isSameMonthInYear(selectDate, model.localDate);
                        drawSelection(canvas, cellRect, true, isCurrentDate);
                    } else {
                        textPaint.setColor(config.otherTextColor);
                        boolean isCurrentDate = CalendarDateUtils.isSameMonthInYear(selectDate, model.localDate);
                        drawSelection(canvas, cellRect, false, isCurrentDate);
                    }
                }
                // The font is applied for every cell when fontId is set; -1 means no font.
                if (config.fontId != -1) {
                    PaintUtils.applyFont(textPaint, config.fontId);
                }
                canvas.drawText(text, cellRect.centerX(), textBaseline(cellRect), textPaint);
            }
        }
        // Marks are matched by LocalDate equality against dates, so a dot shows only when the mark
        // equals a built date, day of month included. The index found also picks the cell
        // rectangle.
        if (markDates != null) {
            for (LocalDate day : markDates) {
                int index = dates.indexOf(day);
                if (index < 0) continue;
                Rect cellRect = cellRects.get(index);
                // A mark in selectDate's month and year uses todayMarkColor, and a positive
                // markOffsetY moves the dot below the cell centre.
                if (day.getYear() == selectDate.getYear() && selectDate.getMonthOfYear() == day.getMonthOfYear()) {
                    circlePaint.setColor(config.todayMarkColor);
                } else {
                    circlePaint.setColor(config.markColor);
                }
                circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cellRect.centerX(), cellRect.centerY() + config.markOffsetY, config.markRadius, circlePaint);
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
     * Stores the caller's list itself, and null is allowed and draws no dots.
     */
    public void setMarkDates(List<LocalDate> dates) {
        markDates = dates;
        invalidate();
    }

    /**
     * Changes only the today circle and the mark colours; the selected model is left as it is.
     */
    public void setSelectDate(LocalDate date) {
        selectDate = date;
        invalidate();
    }

    public void setOnYearCalendarItemClickListener(OnDateSelectListener onDateSelectListener) {
        this.listener = onDateSelectListener;
    }

    public interface OnDateSelectListener {
        void onDateSelected(LocalDate localDate);
    }
}
