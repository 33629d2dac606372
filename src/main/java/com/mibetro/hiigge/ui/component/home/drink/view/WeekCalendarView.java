/*
 * Draws one month as a grid of week rows and lets a tap pick a date, with a rounded background
 * behind the selected week and today's week. The grid comes from CalendarDateUtils.buildMonthGrid
 * and is read in rows of seven. Each onDraw recomputes the week numbers and rebuilds cellRects in
 * the same order as monthDateList, so a tapped rect's index maps straight back to its date. A tap
 * goes through handleDateSelect, which moves selectDate and then either redraws at once or slides
 * the view out, swaps the grid, notifies the listener and slides back in. Marked dates are circled
 * after all cells are drawn.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import app.chart.CalendarAttrParsers;

import style.CalendarStyle;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import android.animation.AnimatorListenerAdapter;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import calendar.draw.RangeDayPainter;
import calendar.draw.TextDayPainter;

/**
 * 周历视图
 */
public class WeekCalendarView extends View {

    // 日期集合
    protected List<LocalDate> monthDateList;
    // 初始化日期
    protected LocalDate initialDate;
    // 选中的日期
    private LocalDate selectDate;
    /**
     * Dates to circle. setMarkDates may set this to null, which onDraw checks for, and each date
     * is found in the grid with equals.
     */
    private List<LocalDate> markDates;

    // 当前月行数
    private int weekRowCount;
    // 单元格范围
    protected List<Rect> cellRects;
    // 当前选中行
    private int selectDateIndex;

    /**
     * Painter used for every cell, row background and mark; it is built once in the constructor
     * from calendarAttrs.
     */
    private RangeDayPainter calendarPainter;
    private CalendarStyle calendarAttrs;
    /**
     * Week-of-year of selectDate and of today; both are refreshed at the start of each onDraw and
     * read by drawWeekBackground in the same pass.
     */
    private int selectedWeek;
    private int todayWeek;


    /**
     * initialDate and selectDate start as the same LocalDate.now() value. The row count is the grid size
     * divided by 7, so the grid is read as whole weeks.
     */
    public WeekCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are parsed first because the painter is built from them, and
        // showOtherMonthDates and switchAnimationEnabled gate both drawing and switching.
        calendarAttrs = CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        initialDate = selectDate = LocalDate.now();
        monthDateList = CalendarDateUtils.buildMonthGrid(selectDate);
        cellRects = new ArrayList<>();
        weekRowCount = monthDateList.size() / 7;
        selectDateIndex = CalendarDateUtils.getWeekRowIndex(monthDateList, selectDate);
        calendarPainter = new TextDayPainter(calendarAttrs);
        markDates = new ArrayList<>();
    }

    /**
     * The caller has already changed selectDate, so the old grid redraws with the new selection
     * while it slides away. The grid is swapped and the listener called only when the hide
     * animation ends. With duration 300 the hide runs 200 ms and the show 400 ms, and the view
     * returns from end to start.
     */
    private void animateMonthSwitch(LocalDate targetDate, float start, float end, long duration) {
        if (calendarAttrs.switchAnimationEnabled) {
            ObjectAnimator animatorHide = ObjectAnimator.ofFloat(this, "translationX", start, end);
            animatorHide.setDuration(2 * duration / 3);
            // 进来快出去快
            animatorHide.setInterpolator(new AccelerateInterpolator());
            animatorHide.start();
            animatorHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 滑开然后再滑进来
                    updateMonthData(targetDate);
                    notifyItemSelected(targetDate);
                    ObjectAnimator animatorShow = ObjectAnimator.ofFloat(WeekCalendarView.this, "translationX", end, start);
                    animatorShow.setDuration(duration * 4 / 3);
                    // 进来快出去快
                    animatorShow.setInterpolator(new DecelerateInterpolator());
                    animatorShow.start();
                }
            });
        } else {
            // 无过渡日历直接更新展示
            updateMonthData(targetDate);
            notifyItemSelected(targetDate);
        }
    }

    /**
     * Rebuilds the grid and row count for the month of localDate but leaves initialDate,
     * selectDate and cellRects as they are; cellRects catches up on the next onDraw.
     */
    private void updateMonthData(LocalDate localDate) {
        monthDateList = CalendarDateUtils.buildMonthGrid(localDate);
        weekRowCount = monthDateList.size() / 7;
    }


    /**
     * Chooses the row background from the row's first date, at index currentWeek * 7. It draws a
     * selected-style rect when that date shares year and week-of-year with selectDate or
     * weeksBetween gives 0. Otherwise it draws a today-style rect (true flag) when the
     * week-of-year equals todayWeek in the current year, and nothing in any other case. It needs
     * selectedWeek and todayWeek to be set earlier in onDraw.
     */
    private void drawWeekBackground(Canvas canvas, RangeDayPainter painter, int currentWeek) {
        LocalDate localDate = monthDateList.get(currentWeek * 7);
        // Holds the year of the row's first date, which is compared with selectDate's year below.
        int targetMonthOfYear = localDate.getYear();
        int targetCurrentWeek = CalendarDateUtils.getWeekOfYear(localDate);
        boolean isSameYear = localDate.getYear() == LocalDate.now().getYear();
        RectF rowRect = rowRect(currentWeek);
        boolean isSelectWeek = targetCurrentWeek == selectedWeek && targetMonthOfYear == selectDate.getYear();
        int radius = SizeUtils.dp2px(25);
        if (isSelectWeek || CalendarDateUtils.weeksBetween(selectDate, localDate) == 0) {
            painter.drawRoundedRect(canvas, rowRect, radius, radius, false);
        } else if (targetCurrentWeek == todayWeek && isSameYear) {
            painter.drawRoundedRect(canvas, rowRect, radius, radius, true);
        }
    }

    // 五行时按视图高度均分, 否则按单元格高度排列并垂直居中
    private Rect cellRect(int week, int weekDay) {
        // Columns are laid out as eight cellWidth gaps around seven slots, each cellSpaceWidth
        // wide. Slot weekDay starts at cellWidth*(weekDay+1)+cellSpaceWidth*weekDay. Example:
        // width 1080 and cellSpacing 5 give cellSpaceWidth 10 and cellWidth (1080-70)/8 = 126, so
        // weekday 2 spans 398 to 408.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int cellSpaceWidth = (int) (calendarAttrs.cellSpacing * 2);
        int cellSpaceHeight = 0;

        int cellWidth = (width - cellSpaceWidth * 7) / 8;
        // Height 500 gives cellHeight 500/5*4/5 = 80, weekSpaceHeight 100 and offsetY 10; the
        // integer division runs left to right, so each step truncates.
        int cellHeight = height / 5 * 4 / 5;

        int weekSpaceHeight = height / 5;
        int offsetY = (weekSpaceHeight - cellHeight) / 2;

        Rect rect;
        // With five rows the whole height is split evenly, so row 1 spans 100 to 200 for height
        // 500. Any other count stacks rows of cellHeight from offsetY, so six rows of 80 end at
        // 490.
        if (weekRowCount == 5) {
            int everyWeekHeight = height / weekRowCount;
            int startY = week * everyWeekHeight;
            rect = new Rect(cellWidth * (weekDay + 1) + cellSpaceWidth * weekDay, startY,
                    cellWidth * (weekDay + 1) + cellSpaceWidth * (weekDay + 1), startY + everyWeekHeight);
        } else {
            rect = new Rect(cellWidth * (weekDay + 1) + cellSpaceWidth * weekDay, week * cellHeight + cellSpaceHeight + offsetY,
                    cellWidth * (weekDay + 1) + cellSpaceWidth * (weekDay + 1), (week + 1) * cellHeight + cellSpaceHeight + offsetY);
        }
        return rect;
    }


    /**
     * Row 0 is trimmed on the left and the last row on the right, to where the grid's own month
     * begins and ends; rows in between keep the full span. A single row is treated as the first
     * row.
     */
    private RectF rowRect(int row) {
        RectF rectF;
        if (row == 0) {
            rectF = buildRowBounds(row, monthDateList.subList(0, 7), 0);
        } else if (row == weekRowCount - 1) {
            int end = monthDateList.size() - 7;
            rectF = buildRowBounds(row, monthDateList.subList(end, monthDateList.size()), 2);
        } else { // 中间行完整显示
            rectF = buildRowBounds(row, new ArrayList<>(), 1);
        }
        return rectF;
    }

    private int getSelectDayWeek() {
        return CalendarDateUtils.getWeekOfYear(selectDate);
    }


    // type: 0 首行, 1 中间行, 2 末行
    private RectF buildRowBounds(int row, List<LocalDate> weekList, int type) {
        // Vertically this follows the cellRect row, inset by SizeUtils.dp2px(3) at top and bottom.
        // Horizontally it spans cellWidth to width - cellWidth. Types 0 and 2 need exactly 7 dates
        // because get(6) and the index math assume a full week.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        float cellSpaceWidth = calendarAttrs.cellSpacing * 2;
        float cellSpaceHeight = 0;
        // Unlike cellRect, this keeps cellWidth as a float, so width 1080 with cellSpacing 5 gives
        // 126.25 and the edges below follow the unrounded column positions.
        float cellWidth = (width - cellSpaceWidth * 7) / 8;
        RectF rect = new RectF();
        int weekSpaceHeight = height / 5;
        int cellHeight = height / 5 * 4 / 5;
        int offsetY = (weekSpaceHeight - cellHeight) / 2;
        if (weekRowCount == 5) {
            // 周行近似居中
            rect.set(cellWidth, row * weekSpaceHeight + offsetY + SizeUtils.dp2px(3), width - cellWidth, row * weekSpaceHeight + weekSpaceHeight - offsetY - SizeUtils.dp2px(3));
        } else {
            rect.set(cellWidth, row * cellHeight + cellSpaceHeight + offsetY + SizeUtils.dp2px(3), width - cellWidth, (row) * cellHeight + cellSpaceHeight + cellHeight + offsetY - SizeUtils.dp2px(3));
        }
        // The first row scans for the first day that shares the month of its last day and moves
        // the left edge to that column. Example: two leading days from another month give index 2
        // and left = 3*126.25 + 2*10 = 398.75.
        if (type == 0) {
            LocalDate start = weekList.get(6);
            int startMonth = start.getMonthOfYear();
            int index = 0;
            for (int day = 0; day < weekList.size(); day++) {
                int currentMonth = weekList.get(day).getMonthOfYear();
                if (currentMonth == startMonth) {
                    index = day;
                    break;
                }
            }
            rect.set((index + 1) * cellWidth + index * cellSpaceWidth, rect.top, width - cellWidth, rect.bottom);
        } else if (type == 2) {
            // The last row scans backward for the last day that shares the month of its first day
            // and pulls the right edge back to the end of that column. Example: index 3 gives
            // right = 1080 - (4*126.25 + 3*10) = 545.
            LocalDate end = weekList.get(0);
            int endMonth = end.getMonthOfYear();
            int index = weekList.size() - 1;
            for (int day = weekList.size() - 1; day >= 0; day--) {
                int currentMonth = weekList.get(day).getMonthOfYear();
                Log.d("WeekCalendarView", "month is:" + currentMonth);
                if (currentMonth == endMonth) {
                    index = day;
                    break;
                }
            }
            rect.set(cellWidth, rect.top, width - ((7 - index) * cellWidth + (6 - index) * cellSpaceWidth), rect.bottom);
        }
        return rect;
    }

    // 传递事件
    private void notifyItemSelected(LocalDate date) {
        // The listener is optional, and the view is invalidated whether or not one is set.
        if (onWeekCalendarItemSelectListener != null) {
            onWeekCalendarItemSelectListener.onItemSelected(date);
        }
        // 这里重新返回刷新即可
        invalidate();
    }

    /**
     * True when date shares both year and week-of-year with selectDate, or when weeksBetween
     * reports zero between them. It picks the highlighted styles and lets setSelectDateInvalidate
     * skip re-selection.
     */
    private boolean isHighlighted(LocalDate date) {
        int targetWeek = CalendarDateUtils.getWeekOfYear(date);
        return (date.getYear() == selectDate.getYear() && targetWeek == getSelectDayWeek()) || CalendarDateUtils.weeksBetween(selectDate, date) == 0;
    }

    public interface OnWeekCalendarItemSelectListener {
        void onItemSelected(LocalDate date);
    }

    public RangeDayPainter getCalendarPainter() {
        return calendarPainter;
    }

    /**
     * Dates outside initialDate's month are ignored unless showOtherMonthDates is set. When
     * isNextMonth(selectDate, date) holds, the view slides toward negative translationX by the
     * screen height. A non-today date for which isPreviousMonth holds slides the other way, and
     * any other non-today date is selected in place. Today is handled only when isCurrentWeek
     * holds for it, using the same previous-month check; otherwise tapping today changes nothing.
     */
    protected void handleDateSelect(LocalDate date) {
        // 处理普通日期点击
        if (CalendarDateUtils.isSameMonthOfYear(initialDate, date) || calendarAttrs.showOtherMonthDates) {
            if (CalendarDateUtils.isNextMonth(selectDate, date)) {
                // 下一个月
                selectDate = date;
                animateMonthSwitch(date, 0, -ScreenUtils.getScreenHeight(), 300);
            } else if (!CalendarDateUtils.isToday(date)) {
                // 普通的切换日期
                if (CalendarDateUtils.isPreviousMonth(date, selectDate)) {
                    // 上一个月
                    selectDate = date;
                    animateMonthSwitch(date, 0, ScreenUtils.getScreenHeight(), 300);
                } else {
                    selectDate = date;
                    notifyItemSelected(date);
                }
            } else if (CalendarDateUtils.isCurrentWeek(date)) {
                if (CalendarDateUtils.isPreviousMonth(date, selectDate)) {
                    selectDate = date;
                    animateMonthSwitch(date, 0, ScreenUtils.getScreenHeight(), 300);
                } else {
                    selectDate = date;
                    notifyItemSelected(date);
                }
            }
        }

    }

    /**
     * Each pass refreshes the week numbers and draws row by row, first the row background and then
     * the seven cells over it. Every cell's rect goes into cellRects even when the cell is not
     * drawn, so cellRects index i matches monthDateList index i for tap lookup.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取到指定的画笔样式加以处理
        RangeDayPainter painter = getCalendarPainter();
        // 注意这里需要初始化单元格的位置,否则可能一直不变化
        cellRects.clear();
        selectedWeek = getSelectDayWeek();
        todayWeek = CalendarDateUtils.getCurrentWeekOfYear();

        for (int j = 0; j < weekRowCount; j++) {
            // 绘制星期背景
            drawWeekBackground(canvas, painter, j);
            for (int i = 0; i < 7; i++) {
                Rect rect = cellRect(j, i);
                cellRects.add(rect);
                LocalDate targetDate = monthDateList.get(j * 7 + i);
                // isYear compares against selectDate's year and is passed on to the range and
                // selected painters.
                boolean isYear = CalendarDateUtils.isSameYear(selectDate, targetDate);
                // 仅仅绘制在这两个状态下的区域
                if (CalendarDateUtils.isSameMonthOfYear(initialDate, targetDate) || calendarAttrs.showOtherMonthDates) {
                    // Branch order matters. Today is checked first, then any date in the current
                    // year is drawn as text only, highlighted or not. So the range and selected
                    // styles below are reached only for dates in other years.
                    if (CalendarDateUtils.isToday(targetDate)) { // 今天
                        if (isHighlighted(targetDate)) {
                            painter.drawRangeDay(canvas, rect, targetDate, true, true, todayWeek, isYear);
                        } else {
                            painter.drawDisabledDay(canvas, rect, targetDate);
                        }
                    } else if (CalendarDateUtils.isSameYear(LocalDate.now(), targetDate) && isHighlighted(targetDate)) { //本年中的周都会高亮
                        painter.drawDayText(canvas, rect, targetDate, true);
                    } else if (CalendarDateUtils.isSameYear(LocalDate.now(), targetDate) && !isHighlighted(targetDate)) { //本年中的周都会高亮
                        painter.drawDayText(canvas, rect, targetDate, false);
                    } else if (CalendarDateUtils.isCurrentWeek(targetDate) && isHighlighted(targetDate)) {
                        painter.drawRangeDay(canvas, rect, targetDate, true, false, todayWeek, isYear);
                    } else if (isHighlighted(targetDate)) {
                        painter.drawSelectedDay(canvas, rect, targetDate, true, todayWeek, isYear);
                    } else {
                        painter.drawSelectedDay(canvas, rect, targetDate, false, todayWeek, isYear);
                    }
                }
            }
        }
        // step3 上面的绘制完成后再绘制变动的标记部分
        if (markDates != null) {
            // Marks are drawn after all cells so they sit on top. A date not in the grid gives
            // indexOf -1 and is skipped, and position is valid in cellRects because the loop above
            // filled it for every grid date in this pass.
            for (LocalDate date : markDates) {
                if (CalendarDateUtils.isSameMonthOfYear(initialDate, date) || calendarAttrs.showOtherMonthDates) {
                    int position = monthDateList.indexOf(date);
                    if (position >= 0) {
                        Rect rect = cellRects.get(position);
                        if (isHighlighted(date)) {
                            painter.drawDayCircle(canvas, rect, true);
                        } else {
                            painter.drawDayCircle(canvas, rect, false);
                        }
                    }
                }
            }
        }
    }


    /**
     * A field initializer runs after the View constructor, so getContext() is already set here.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Before the first onDraw, cellRects is empty and a tap selects nothing. Otherwise the
            // first rect that contains the point wins, and its index is the date's index in
            // monthDateList.
            for (int index = 0; index < cellRects.size(); index++) {
                Rect cellRect = cellRects.get(index);
                if (cellRect.contains((int) e.getX(), (int) e.getY())) {
                    LocalDate date = monthDateList.get(index);
                    handleDateSelect(date);
                    break;
                }
            }
            return true;
        }

        // Returning true on the down event makes onTouchEvent report the gesture as handled, so
        // the view keeps receiving the events needed to detect the tap.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Switches the displayed month and the month gate used by drawing and taps, but leaves
     * selectDate unchanged and does not notify the listener.
     */
    public void setLocalData(LocalDate localDate) {
        initialDate = localDate;
        monthDateList = CalendarDateUtils.buildMonthGrid(initialDate);
        weekRowCount = (monthDateList.size()) / 7;
        invalidate();
    }

    /**
     * Stores the list as given; passing null turns the marks off.
     */
    public void setMarkDates(List<LocalDate> markDates) {
        this.markDates = markDates;
        invalidate();
    }

    /**
     * Changes the selection and redraws only, with no animation and no listener call.
     */
    public void setSelectDate(LocalDate selectDate) {
        this.selectDate = selectDate;
        invalidate();
    }


    /**
     * Runs the full tap path only when selectDate falls outside the highlighted week, so picking
     * another day of that same week here does nothing.
     */
    public void setSelectDateInvalidate(LocalDate selectDate) {
        if (!isHighlighted(selectDate)) {
            handleDateSelect(selectDate);
        }
    }

    public LocalDate getInitialDate() {
        return initialDate;
    }

    public List<LocalDate> getMonthDateList() {
        return monthDateList;
    }

    public LocalDate getSelectDate() {
        return selectDate;
    }

    private OnWeekCalendarItemSelectListener onWeekCalendarItemSelectListener;

    public void setOnWeekCalendarItemSelectListener(OnWeekCalendarItemSelectListener onWeekCalendarItemSelectListener) {
        this.onWeekCalendarItemSelectListener = onWeekCalendarItemSelectListener;
    }

}
