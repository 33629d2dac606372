/*
 * Draws a grid of dates built by CalendarDateUtils.buildMonthGrid in rows of seven cells, with a
 * rounded band behind the selected week's row and a different band behind the current week's row.
 * Each onDraw pass rebuilds itemRects in the same row-major order as monthDateList, and the tap
 * handler uses a hit index in one list to read the other, so the two lists must stay
 * index-aligned. selectDate filters a tapped date, stores it, and then either notifies at once or
 * slides the view along translationX while it swaps in the new month's grid. Marked dates get a
 * circle drawn over their cell after the whole grid.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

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

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import calendar.draw.RangeDayPainter;
import calendar.draw.TextDayPainter;

import app.chart.CalendarAttrParsers;

import java.util.ArrayList;
import java.util.List;

import android.animation.AnimatorListenerAdapter;

import org.joda.time.LocalDate;

import style.CalendarStyle;

/**
 * Des - 水平周历
 */
public class WeekCalendarView extends View {

    /**
     * Called from notifyListener, either straight away or once the first half of the slide
     * animation has ended.
     */
    public interface OnItemSelectListener {
        void onSelect(LocalDate date);
    }


    //当前显示月份日期
    protected List monthDateList;
    /**
     * Holds one Rect per grid cell, in the same order as monthDateList. It is empty until the
     * first draw, so taps before that select nothing.
     */
    protected List itemRects;
    private OnItemSelectListener onItemSelectListener;
    private CalendarStyle calendarConfig;
    private RangeDayPainter calendarPainter;
    protected LocalDate initialDate;
    private LocalDate selectedDate;
    private List markDates;
    /**
     * Holds the week-of-year of selectedDate. onDraw refreshes it before any row is drawn, and
     * drawSelection compares each row against it.
     */
    private int selectedWeek;
    //今日周
    private int todayWeek;
    //行数（周数）
    private int rowCount;

    /**
     * Holds the row of selectedDate in the starting grid, computed in the constructor.
     */
    private int selectedRow;

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture on ACTION_DOWN; otherwise onTouchEvent would
            // return false and the view would not get the rest of the gesture, so onSingleTapUp
            // would never fire.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int i;
            // The first cell whose rect contains the tap wins, and its index gives the date. A tap
            // in a gap or margin matches no rect and is consumed without any change.
            for (i = 0; i < itemRects.size(); i++) {
                if (((Rect) itemRects.get(i)).contains((int) e.getX(), (int) e.getY())) {
                    final LocalDate date = (LocalDate) monthDateList.get(i);
                    selectDate(date);
                    break;
                }
            }
            return true;
        }
    });

    public WeekCalendarView(Context context, @Nullable AttributeSet attrs) {
        // The selection starts at today. rowCount is the grid size divided by seven, so a 35-date
        // grid gives 5 rows.
        super(context, attrs);
        calendarConfig = CalendarAttrParsers.parseCalendarAttrs(context, attrs);
        initialDate = LocalDate.now();
        selectedDate = initialDate;
        monthDateList = CalendarDateUtils.buildMonthGrid(initialDate);
        itemRects = new ArrayList<>();
        rowCount = monthDateList.size() / 7;
        selectedRow = CalendarDateUtils.getWeekRowIndex(monthDateList, selectedDate);
        calendarPainter = new TextDayPainter(calendarConfig);
        markDates = new ArrayList<>();
    }

    /**
     * 动画横向位移到新的日期
     *
     * @param date         目标日期
     * @param fromX        原始位置
     * @param toX          目标位置
     * @param animDuration 动画时长
     */
    private void animateToDate(final LocalDate date, final float fromX, final float toX, final long animDuration) {
        // When animation is on, the view slides from fromX to toX over two thirds of animDuration,
        // speeding up, then slides back over four thirds, slowing down; with 300 ms that is 200 ms
        // out and 400 ms back. When animation is off, the month is loaded and the listener
        // notified right away.
        if (calendarConfig.animationEnabled) { //动画是否开启
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "translationX", fromX, toX);
            oa1.setDuration(2 * animDuration / 3);
            oa1.setInterpolator(new AccelerateInterpolator()); //加速
            oa1.start();
            oa1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The grid is swapped while the view is shifted away, so the content change
                    // happens out of view before the return slide.
                    loadMonth(date);
                    notifyListener(date);
                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(WeekCalendarView.this, "translationX", toX, fromX);
                    oa2.setDuration(4 * animDuration / 3);
                    oa2.setInterpolator(new DecelerateInterpolator()); //减速
                    oa2.start();
                }
            });
        } else {
            loadMonth(date);
            notifyListener(date);
        }
    }

    /**
     * 获取所有的天
     *
     * @param month 日期
     */
    private void loadMonth(LocalDate month) {
        // Rebuilds only the grid and rowCount. initialDate is unchanged, so the month filter in
        // selectDate and onDraw still uses the old month.
        monthDateList = CalendarDateUtils.buildMonthGrid(month);
        rowCount = monthDateList.size() / 7;
    }

    private void drawSelection(Canvas canvas, RangeDayPainter painter, int row) {
        // The row's first date stands for the whole row. Its year is compared with the selected
        // year, so a row that crosses New Year is judged by the year of its first day.
        final LocalDate startDate = (LocalDate) monthDateList.get(row * 7);
        final int itemType = startDate.getYear();
        int selectedDateType = CalendarDateUtils.getWeekOfYear(startDate);
        final boolean isCurrentYear = startDate.getYear() == LocalDate.now().getYear();
        int roundSize = SizeUtils.dp2px(25);
        RectF rect = getWeekRowRect(row);
        // A row in the selected week gets the filled band (last argument false); this check comes
        // before the today-week check. The today-week row gets the other variant (true) only when
        // it is not also the selected row.
        if (selectedDateType == selectedWeek && itemType == selectedDate.getYear()) {
            painter.drawRoundedRect(canvas, rect, roundSize, roundSize, false);
        } else if (CalendarDateUtils.weeksBetween(selectedDate, startDate) == 0) {
            painter.drawRoundedRect(canvas, rect, roundSize, roundSize, false);
        } else if (selectedDateType == todayWeek && isCurrentYear) {
            painter.drawRoundedRect(canvas, rect, roundSize, roundSize, true);
        }

    }


    /**
     * 获取单个布局位置
     */
    private Rect getDayRect(int x, int y) {
        // Horizontally, the width is divided into 8 units of itemWidth plus 7 cells of width
        // space. Example: w=1080 and space=60 give itemWidth 82, so cell 0 spans 82..142 and cell
        // 6 spans 934..994.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int space = (int) (calendarConfig.itemRadius * 2);
        int itemWidth = (w - space * 7) / 8;
        int rowHeight = h / 5;
        int selectdedHeight = (rowHeight * 4 / 5);
        int selectedItemPadding = (rowHeight - selectdedHeight) / 2;
        Rect trueRect;
        // With 5 rows, each row takes a fifth of the height. Otherwise, rows are 4/5 of h/5 tall
        // below a padding of a tenth of h/5: with h=500, row y spans 10+80y to 90+80y, so six rows
        // end at 490.
        if (rowCount == 5) {// 5周
            int itemHeight = h / rowCount;
            trueRect = new Rect(itemWidth + x * space + x * itemWidth, y * itemHeight,
                    (x + 1) * (itemWidth + space), (y + 1) * itemHeight);
        } else {
            int top = selectedItemPadding + y * selectdedHeight;
            int bottom = top + selectdedHeight;
            trueRect = new Rect(itemWidth + x * space + x * itemWidth, top,
                    (x + 1) * (itemWidth + space), bottom);
        }
        return trueRect;
    }

    private RectF getWeekRowRect(int row) {
        RectF weekRect;
        // The first row is checked first, so a single-row grid is treated as a leading row. Middle
        // rows pass an empty list with type 1, which needs no dates and spans the full width
        // between the margins.
        if (row == 0) {
            weekRect = getRowRect(row, monthDateList.subList(0, 7), 0);
        } else if (row == rowCount - 1) {
            int dateSize = monthDateList.size();
            weekRect = getRowRect(row, monthDateList.subList(dateSize - 7, dateSize), 2);
        } else {
            weekRect = getRowRect(row, new ArrayList(), 1);

        }
        return weekRect;
    }


    private int getSelectDayWeek() {
        return CalendarDateUtils.getWeekOfYear(selectedDate);
    }

    /**
     * The vertical bounds follow getDayRect's row layout, inset by 3dp at the top and bottom. Type
     * 0 and type 2 trim the band so it covers only the days in the grid's month.
     */
    private RectF getRowRect(int row, List monthDateList, int type) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        float space = calendarConfig.itemRadius * 2;
        float itemWidth = (w - space * 7) / 8;
        RectF weekRect = new RectF();
        int rowHeight = h / 5;
        int selectdedHeight = (rowHeight * 4 / 5);
        int selectedItemPadding = (rowHeight - selectdedHeight) / 2;
        int top;
        int bottom;
        if (rowCount == 5) {// 5周
            top = row * rowHeight + selectedItemPadding + SizeUtils.dp2px(3);
            bottom = row * rowHeight + rowHeight - selectedItemPadding - SizeUtils.dp2px(3);
        } else {
            top = SizeUtils.dp2px(3) + (selectedItemPadding + row * selectdedHeight);
            bottom = row * selectdedHeight + selectdedHeight - SizeUtils.dp2px(3) + selectedItemPadding;
        }
        if (type == 0) {
            int toDayPosition = 0;
            // Here the local selectedWeek holds the month of the row's last day and hides the
            // field of the same name. The search finds the first cell in that month, and it always
            // stops by index 6, which matches itself.
            int selectedWeek = ((LocalDate) monthDateList.get(6)).getMonthOfYear();
            for (int i = 0; i < monthDateList.size(); i++) {
                int month = ((LocalDate) monthDateList.get(i)).getMonthOfYear();
                if (month == selectedWeek) {
                    toDayPosition = i;
                    break;
                }
            }
            // This equals getDayRect's left edge for column p, so the band starts at the first
            // in-month cell. Example: three leading days from the previous month give p=3. The
            // right edge w-itemWidth is the right edge of column 6.
            float left = (toDayPosition + 1) * itemWidth + toDayPosition * space;
            float right = w - itemWidth;
            weekRect.set(left, top, right, bottom);
        } else if (type == 2) {
            int todayPosition = 0;
            int selectedWeek = ((LocalDate) monthDateList.get(0)).getMonthOfYear();
            // Searches backwards for the last cell in the month of the row's first day; index 0
            // always matches, so the loop always ends.
            for (int i = monthDateList.size() - 1; i >= 0; i--) {
                int month = ((LocalDate) monthDateList.get(i)).getMonthOfYear();
                Log.d("WeekCalendarView", "month is:" + month);
                if (month == selectedWeek) {
                    todayPosition = i;
                    break;
                }
            }
            float left = itemWidth;
            // Expands to the right edge of column p, (p+1)(itemWidth+space). Example: p=4 ends the
            // band after the fifth cell.
            float right = w - ((7 - todayPosition) * itemWidth + (6 - todayPosition) * space);
            weekRect.set(left, top, right, bottom);
        } else {
            float left = itemWidth;
            float right = w - itemWidth;
            weekRect.set(left, top, right, bottom);
        }
        return weekRect;
    }

    /**
     * 通知选中监听
     *
     * @param date 日期
     */
    private void notifyListener(LocalDate date) {
        // invalidate runs even without a listener, so the new selection is always redrawn.
        if (null != onItemSelectListener) {
            onItemSelectListener.onSelect(date);
        }
        invalidate();
    }

    /**
     * 是否选中
     *
     * @param date 日期
     */
    private boolean isSelectedDay(LocalDate date) {
        // The local named month holds a week number. A date counts as selected when it falls in
        // the selected week, so every day of that week returns true, not only selectedDate.
        int month = CalendarDateUtils.getWeekOfYear(date);
        if (date.getYear() == selectedDate.getYear() && month == getSelectDayWeek()) {
            return true;
        } else if (CalendarDateUtils.weeksBetween(selectedDate, date) == 0) {
            return true;
        }
        return false;
    }

    public RangeDayPainter getCalendarPainter() {
        return this.calendarPainter;
    }

    protected void selectDate(final LocalDate date) {
        // Dates outside initialDate's month are ignored unless allDaysSelectable is set.
        if (!(CalendarDateUtils.isSameMonthOfYear(initialDate, date) || calendarConfig.allDaysSelectable)) {
            return;
        }
        // selectedDate is set before the animation, so the draw after loadMonth already shows it.
        // The slide distance is the screen height, applied on the X axis: negative for the next
        // month, positive for the previous one.
        if (CalendarDateUtils.isNextMonth(selectedDate, date)) {
            selectedDate = date;
            animateToDate(date, 0, -ScreenUtils.getScreenHeight(), 300);
        } else if (!CalendarDateUtils.isToday(date)) {
            if (CalendarDateUtils.isPreviousMonth(date, selectedDate)) {
                selectedDate = date;
                animateToDate(date, 0, ScreenUtils.getScreenHeight(), 300);
            } else {
                selectedDate = date;
                notifyListener(date);
            }
        } else {
            // Today is accepted only when isCurrentWeek holds; otherwise the tap changes nothing.
            if (CalendarDateUtils.isCurrentWeek(date)) {
                if (CalendarDateUtils.isPreviousMonth(date, selectedDate)) {
                    selectedDate = date;
                    animateToDate(date, 0, ScreenUtils.getScreenHeight(), 300);
                } else {
                    selectedDate = date;
                    notifyListener(date);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int i, j;
        int position;
        RangeDayPainter actualPainter = getCalendarPainter();
        // The list is cleared and refilled on each pass so that rects match the current grid and
        // view size.
        itemRects.clear();
        // These are cached before the loop because drawSelection reads both fields.
        selectedWeek = getSelectDayWeek();
        todayWeek = CalendarDateUtils.getCurrentWeekOfYear();
        for (i = 0; i < rowCount; i++) {//渲染日期
            // The row band is drawn before its cells, so the day text sits on top of it.
            drawSelection(canvas, actualPainter, i);
            for (j = 0; j < 7; j++) { //渲染框
                Rect rect = getDayRect(j, i);
                // The rect is added before the filter below can skip the cell, so itemRects stays
                // aligned with monthDateList even for cells that are not drawn.
                itemRects.add(rect);
                final LocalDate date = (LocalDate) monthDateList.get((i * 7) + j);
                boolean isCurrentYear = CalendarDateUtils.isSameYear(selectedDate, date);
                if (!(CalendarDateUtils.isSameMonthOfYear(initialDate, date) || calendarConfig.allDaysSelectable)) {
                    continue; //无效区间
                } else if (CalendarDateUtils.isToday(date)) {
                    if (isSelectedDay(date)) { //选中日期
                        actualPainter.drawRangeDay(canvas, rect, date, true, true, this.todayWeek, isCurrentYear);
                    } else {
                        actualPainter.drawDisabledDay(canvas, rect, date);
                    }
                } else if (CalendarDateUtils.isSameYear(LocalDate.now(), date) && this.isSelectedDay(date)) {
                    actualPainter.drawDayText(canvas, rect, date, true);
                } else if (CalendarDateUtils.isSameYear(LocalDate.now(), date) && !this.isSelectedDay(date)) {
                    actualPainter.drawDayText(canvas, rect, date, false);
                } else if (CalendarDateUtils.isCurrentWeek(date) && this.isSelectedDay(date)) {
                    actualPainter.drawRangeDay(canvas, rect, date, true, false, this.todayWeek, isCurrentYear);
                } else if (this.isSelectedDay(date)) {
                    actualPainter.drawSelectedDay(canvas, rect, date, true, this.todayWeek, isCurrentYear);
                } else {
                    actualPainter.drawSelectedDay(canvas, rect, date, false, this.todayWeek, isCurrentYear);
                }
            }
        }
        // Marks are drawn after every cell so the circles lie above the day drawing. A null list
        // turns marks off.
        if (markDates != null) {
            for (final LocalDate date : (List<LocalDate>) markDates) {
                if (!(CalendarDateUtils.isSameMonthOfYear(initialDate, date) || calendarConfig.allDaysSelectable)) {
                    continue;
                } else {
                    // indexOf finds the first equal date. Dates not in the grid give -1 and are
                    // skipped, and any valid index has a rect because every cell added one above.
                    position = monthDateList.indexOf(date);
                    if (position >= 0) {
                        Rect rect = (Rect) itemRects.get(position);
                        if (isSelectedDay(date)) {
                            actualPainter.drawDayCircle(canvas, rect, true);
                        } else {
                            actualPainter.drawDayCircle(canvas, rect, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }


    /**
     * 设置日期数据
     *
     * @param initDate 初始日期
     */
    public void setLocalData(LocalDate initDate) {
        // Changes the month that taps and drawing are limited to, and rebuilds the grid;
        // selectedDate is kept as it is.
        initialDate = initDate;
        monthDateList = CalendarDateUtils.buildMonthGrid(initDate);
        rowCount = monthDateList.size() / 7;
        invalidate();
    }

    /**
     * 更新标记
     */
    public void setMarkDates(List<LocalDate> list) {
        // The list is kept by reference, and null is allowed.
        markDates = list;
        invalidate();
    }

    /**
     * 设置选中日期
     */
    public void setSelectDate(LocalDate date) {
        // Sets the selection with no animation and no listener callback.
        this.selectedDate = date;
        invalidate();
    }

    public void setSelectDateInvalidate(LocalDate date) {
        // Does nothing when the date already lies in the selected week. Otherwise it goes through
        // selectDate, including its month filter and animation.
        if (isSelectedDay(date)) return;
        selectDate(date);
    }

    public LocalDate getInitialDate() {
        return initialDate;
    }

    /**
     * Returns the live grid list, which is replaced whenever a month is loaded.
     */
    public List<LocalDate> getMonthDateList() {
        return monthDateList;
    }

    public LocalDate getSelectDate() {
        return selectedDate;
    }

    public void setOnWeekCalendarItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

}
