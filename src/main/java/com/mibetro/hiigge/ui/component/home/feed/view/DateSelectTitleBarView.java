/*
 * Header that shows the date for the selected period tab, steps it back and forth, and opens a
 * calendar picker on tap. Each of the three tab positions keeps its own LocalDate: position 2
 * steps by months, position 1 by weeks and any other position by days. Moves and picker choices
 * only update the stored date and call tabListener.onTabSelected with the current position. The
 * text and the arrows change only when setLocalDate is called, which refreshes them from the date
 * it is given.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import widget.CalendarDialog;
import widget.DebouncedClickListener;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel;

import org.joda.time.LocalDate;

public class DateSelectTitleBarView extends LinearLayout {

    DataTitleBarView titleBar;
    LinearLayout timeContainer;
    TextView dateText;
    ImageView prevButton;
    ImageView nextButton;

    /**
     * todayDateTimer belongs to position 2, weekDateTimer to position 1 and monthDateTimer to
     * every other position; each starts at today.
     */
    private LocalDate todayDateTimer = LocalDate.now();
    private LocalDate weekDateTimer = LocalDate.now();
    private LocalDate monthDateTimer = LocalDate.now();

    private StatusTableLayout.OnTabSelectListener tabListener;
    /**
     * Lower bound for the previous arrow, computed once per view.
     */
    private final long minMillis = CalendarDateUtils.getYearStartSeconds(2020);

    public DateSelectTitleBarView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Positions 2 and 1 map to picker types 2 and 1; any other value, including 0 or an
     * out-of-range index, maps to 0.
     */
    private int mapToPickerType(int position){
        int type = 0;
        if (2 == position) {
            type = 2;
        } else if (1 == position) {
            type = 1;
        }
        return type;
    }

    /**
     * A timer can become null through setDateAt from the picker, so a null one is replaced with
     * LocalDate.now() before it is returned.
     */
    private LocalDate getDateForPosition(int position) {
        if (2 == position) {
            if (null == todayDateTimer) {
                todayDateTimer = LocalDate.now();
            }
            return todayDateTimer;
        }
        if (1 == position) {
            if (null == weekDateTimer) {
                weekDateTimer = LocalDate.now();
            }
            return weekDateTimer;
        }

        if (null == monthDateTimer) {
            monthDateTimer = LocalDate.now();
        }

        return monthDateTimer;
    }

    private void initViews() {

        View rootView = inflate(getContext(), R.layout.view_date_select_title_bar_feed, this);
        titleBar = rootView.findViewById(R.id.data_title_bar_view);
        timeContainer = rootView.findViewById(R.id.time_view_container);
        dateText = rootView.findViewById(R.id.time_des);
        prevButton = rootView.findViewById(R.id.time_pre);
        nextButton = rootView.findViewById(R.id.time_next);
    }

    private void onNextClick(View view) {
        moveNext();
    }

    private void onPrevClick(View view) {
        movePrevious();
    }

    /**
     * Called with the picker's date, which may be null; it does not refresh the display itself but
     * asks the listener to reload the same tab.
     */
    private void setDateAt(int position, LocalDate date) {
        if (position == 2) {
            todayDateTimer = date;
        } else if (position == 1) {
            weekDateTimer = date;
        } else {
            monthDateTimer = date;
        }

        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    /**
     * Label and arrow state come from titleBar's current position, not from the date, so the date
     * passed in must belong to that tab.
     */
    private void refreshDisplay(LocalDate date) {
        int position = titleBar.getPosition();
        String text = formatDate(date);
        dateText.setText(text);

        // Next is hidden once the date is in the current period: the current month for position 2,
        // the current week for position 1 and today otherwise.
        boolean isMarkNext = true;
        if (position == 2) {
            isMarkNext = !CalendarDateUtils.isSameMonthOfYear(date, LocalDate.now());
        } else if (position == 1) {
            isMarkNext = !CalendarDateUtils.isCurrentWeek(date);
        } else {
            isMarkNext = !CalendarDateUtils.isToday(date);
        }

        // Previous is hidden when the period's reference point is not later than minMillis: the
        // month start for position 2, the week's end for position 1 and the day itself otherwise.
        // If minMillis is a month's first instant, any position-2 date in that month hides the
        // arrow, and the next month shows it.
        boolean isMarkPre = true;
        if (position == 2) {
            long mill = CalendarDateUtils.getMonthStartSeconds(date);
            isMarkPre = mill > minMillis;
        } else if (position == 1) {

            long mill = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getWeekEnd(date));
            isMarkPre = mill > minMillis;
        } else {
            long mill = CalendarDateUtils.getStartOfDaySeconds(date);
            isMarkPre = mill > minMillis;
        }

        // INVISIBLE rather than GONE keeps the arrows' space in the row, and setClickable follows
        // the same flag.
        nextButton.setClickable(isMarkNext);
        nextButton.setVisibility(isMarkNext ? View.VISIBLE : View.INVISIBLE);

        prevButton.setClickable(isMarkPre);
        prevButton.setVisibility(isMarkPre ? View.VISIBLE : View.INVISIBLE);
    }

    protected String formatDate(LocalDate date) {
        if (titleBar.getPosition() == 2) {
            return CalendarDateUtils.formatDateWithWeekday(date);
        } else if (titleBar.getPosition() == 1) {
            // Week titles are built from the week's end date.
            return CalendarDateUtils.formatWeekTitle(CalendarDateUtils.getWeekEnd(date));
        }
        return CalendarDateUtils.formatTime(date);
    }

    public LocalDate getPosDate() {
        return getDateForPosition(titleBar.getPosition());
    }

    public int getPosition() {
        return titleBar.getPosition();
    }

    /**
     * The listener is also kept here because moves and picker selections call it directly with the
     * current position.
     */
    public void initTabs(int position, StatusTableLayout.OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
        titleBar.setPosition(position);
        titleBar.setOnTabSelectListener(tabListener);
    }

    public void bindPickerClick(int type, FeedViewModel viewModel, String queryKey) {
        timeContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDatePicker(type,viewModel,queryKey);
            }
        });
    }

    /**
     * position is captured when the dialog opens, so a chosen date is stored under that tab even
     * if the tab changes before the choice. type, viewModel and queryKey are passed straight to
     * CalendarDialog.
     */
    public void showDatePicker(int type,FeedViewModel viewModel, String queryKey) {
        int position = titleBar.getPosition();
        int dialogType = mapToPickerType(position);
        LocalDate date = getDateForPosition(position);
        CalendarDialog dialog = new CalendarDialog(getContext(), dialogType, date,type,viewModel,queryKey);
        dialog.setOnDateSelectListener((mDate) -> setDateAt(position, mDate));
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Position 2 goes back a month, position 1 a week and any other position a day; the field is
     * used directly, without the null replacement that getDateForPosition does.
     */
    public void movePrevious() {
        int position = titleBar.getPosition();

        if (position == 2) {
            todayDateTimer = todayDateTimer.minusMonths(1);
        } else if (position == 1) {
            weekDateTimer = weekDateTimer.minusWeeks(1);
        } else {
            monthDateTimer = monthDateTimer.minusDays(1);
        }
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    /**
     * Mirrors movePrevious in the other direction, then asks the listener to reload the same tab.
     */
    public void moveNext() {
        int position = titleBar.getPosition();
        if (titleBar.getPosition() == 2) {
            todayDateTimer = todayDateTimer.plusMonths(1);
        } else if (titleBar.getPosition() == 1) {
            weekDateTimer = weekDateTimer.plusWeeks(1);
        } else {
            monthDateTimer = monthDateTimer.plusDays(1);
        }
        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The arrows get their click listeners only here, when the view is inflated from XML.
        nextButton.setOnClickListener(this::onNextClick);
        prevButton.setOnClickListener(this::onPrevClick);
    }

    /**
     * A null date is ignored entirely, leaving the stored date and the display as they were;
     * otherwise the date is stored for the current tab and shown.
     */
    public void setLocalDate(LocalDate dateMillis) {
        if (dateMillis != null) {
            int position = titleBar.getPosition();
            if (2 == position) {
                todayDateTimer = dateMillis;
            } else if (1 == position) {
                weekDateTimer = dateMillis;
            } else {
                monthDateTimer = dateMillis;
            }
            refreshDisplay(dateMillis);
        }
    }

    public void setSelectBarType(int type) {
        titleBar.setType(type);
    }

    public DateSelectTitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DateSelectTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
