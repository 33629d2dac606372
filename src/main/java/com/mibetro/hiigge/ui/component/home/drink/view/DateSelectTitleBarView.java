/*
 * A title bar that keeps one date per tab, shows the selected tab's date with previous and next
 * arrows, and opens a calendar dialog to pick a date. Tab position 2 uses dayDate, 1 uses weekDate
 * and any other position uses monthDate; shiftBack, shiftForward, the dialog and setLocalDate read
 * or write that slot. Changes from the arrows or the dialog are only stored and reported to
 * tabListener with the current position. The text and arrows are refreshed only when setLocalDate
 * is called.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel;

import org.joda.time.LocalDate;

import app.calendar.CalendarDialog;
import app.calendar.DebouncedClickListener;

public class DateSelectTitleBarView extends LinearLayout {
    private LocalDate dayDate = LocalDate.now();
    private LocalDate weekDate = LocalDate.now();
    private LocalDate monthDate = LocalDate.now();
    /**
     * Lower bound for the previous arrow, which shows only while the seconds compared for the
     * shown period are greater than this.
     */
    private final long minDate = CalendarDateUtils.getYearStartSeconds(2020);
    TextView dateText;
    ImageView nextButton;
    ImageView prevButton;
    DataTitleBarView titleBar;
    LinearLayout timeContainer;
    private StatusTableLayout.OnTabSelectListener tabListener;

    public DateSelectTitleBarView(Context context) {
        super(context);
        initView();
    }

    /**
     * Maps 2 and 1 to themselves and any other value to 0, so 5 or -1 becomes 0.
     */
    private int normalizeType(int type) {
        if (2 == type) {
            return 2;
        }
        if (1 == type) {
            return 1;
        }
        return 0;
    }

    /**
     * A null slot is reset to LocalDate.now() before being returned, so callers never get null here.
     */
    private LocalDate getDateOfType(int type) {
        if (2 == type) {
            if (dayDate == null) {
                dayDate = LocalDate.now();
            }
            return dayDate;
        }
        if (1 == type) {
            if (weekDate == null) {
                weekDate = LocalDate.now();
            }
            return weekDate;
        }
        if (monthDate == null) {
            monthDate = LocalDate.now();
        }
        return monthDate;
    }

    private void initView() {
        View root = View.inflate(getContext(), R.layout.view_date_select_title_bar, this);
        titleBar = root.findViewById(R.id.data_title_bar_view);
        timeContainer = root.findViewById(R.id.time_view_container);
        dateText = root.findViewById(R.id.time_des);
        prevButton = root.findViewById(R.id.time_pre);
        nextButton = root.findViewById(R.id.time_next);
    }

    public DateSelectTitleBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DateSelectTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void onNextClick(View view) {
        shiftForward();
    }

    private void onPrevClick(View view) {
        shiftBack();
    }

    /**
     * A null date is stored as given; getDateOfType later turns a null slot back into today.
     */
    private void setDateAndNotify(int position, LocalDate date) {
        if (position == 2) {
            dayDate = date;
        } else if (position == 1) {
            weekDate = date;
        } else {
            monthDate = date;
        }

        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    private void updateDisplay(LocalDate date) {
        int position = titleBar.getPosition();
        String formattedDate = formatDate(date);
        dateText.setText(formattedDate);

        // The next arrow hides when the date is in the current period: the same month for position
        // 2, the current week for 1 and today otherwise.
        boolean isCurrentDate = position == 2
                ? CalendarDateUtils.isSameMonthOfYear(date, LocalDate.now())
                : (position == 1 ? CalendarDateUtils.isCurrentWeek(date) : CalendarDateUtils.isToday(date));

        // Position 2 compares the month start, 1 compares the start of the week's end day and
        // others compare the day start; equality with minDate also hides the previous arrow.
        boolean hasPrevDate = position == 2
                ? CalendarDateUtils.getMonthStartSeconds(date) > minDate
                : (position == 1 ? CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getWeekEnd(date)) > minDate : CalendarDateUtils.getStartOfDaySeconds(date) > minDate);

        boolean canGoNext = !isCurrentDate;
        boolean canGoPrev = hasPrevDate;

        nextButton.setClickable(canGoNext);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        nextButton.setVisibility(canGoNext ? VISIBLE : INVISIBLE);

        prevButton.setClickable(canGoPrev);
        prevButton.setVisibility(canGoPrev ? VISIBLE : INVISIBLE);
    }

    protected String formatDate(LocalDate date) {
        if (titleBar.getPosition() == 2) {
            return CalendarDateUtils.formatDateWithWeekday(date);
        } else if (titleBar.getPosition() == 1) {
            return CalendarDateUtils.formatWeekTitle(CalendarDateUtils.getWeekEnd(date));
        }
        return CalendarDateUtils.formatTime(date);
    }

    /**
     * Never null, because getDateOfType resets a null slot to today.
     */
    public LocalDate getPosDate() {
        int position = titleBar.getPosition();
        return getDateOfType(position);
    }

    public int getPosition() {
        return titleBar.getPosition();
    }

    /**
     * The same listener goes to the tab bar and to tabListener, so it is called both for user tab
     * switches and for date changes from the arrows or the dialog.
     */
    public void setupTabs(int position, StatusTableLayout.OnTabSelectListener listener) {
        tabListener = listener;
        titleBar.setPosition(position);
        titleBar.setOnTabSelectListener(listener);
    }

    public void bindDialogClick(int type, DrinkViewModel viewModel, String userId) {
        timeContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                showDatePicker(type, viewModel, userId);
            }
        });
    }

    public void showDatePicker(int type, DrinkViewModel viewModel, String userId) {
        int position = titleBar.getPosition();
        CalendarDialog calendarDialog = new CalendarDialog(getContext(), normalizeType(position), getDateOfType(position), type, viewModel, userId);
        // position is captured when the dialog opens, so the picked date goes to that tab's slot
        // even if the tab changes while the dialog is shown.
        calendarDialog.setSelectListener(date -> setDateAndNotify(position, date));
        calendarDialog.setGravity(Gravity.BOTTOM);
        calendarDialog.show();
    }

    /**
     * Steps one month at position 2, one week at 1 and one day otherwise; the slot is read
     * directly, so it must not be null here.
     */
    public void shiftBack() {
        int position = titleBar.getPosition();
        if (position == 2) {
            dayDate = dayDate.minusMonths(1);
        } else if (position == 1) {
            weekDate = weekDate.minusWeeks(1);
        } else {
            monthDate = monthDate.minusDays(1);
        }

        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    /**
     * When called directly it is not limited by the arrow state, so it can move past the current
     * period.
     */
    public void shiftForward() {
        int position = titleBar.getPosition();
        if (titleBar.getPosition() == 2) {
            dayDate = dayDate.plusMonths(1);
        } else if (titleBar.getPosition() == 1) {
            weekDate = weekDate.plusWeeks(1);
        } else {
            monthDate = monthDate.plusDays(1);
        }

        if (tabListener != null) {
            tabListener.onTabSelected(position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Arrow listeners are attached only here, which runs after XML inflation and not for a
        // view built in code.
        nextButton.setOnClickListener(this::onNextClick);
        prevButton.setOnClickListener(this::onPrevClick);
    }

    public void setLocalDate(LocalDate date) {
        // A null date is ignored: no slot changes and the display is not refreshed.
        if (date != null) {
            int position = titleBar.getPosition();
            if (2 == position) {
                dayDate = date;
            } else if (1 == position) {
                weekDate = date;
            } else {
                monthDate = date;
            }
            // Redraws the text and arrows for the tab shown now, using the date just stored.
            updateDisplay(date);
        }
    }

    public void setSelectBarType(int type) {
        titleBar.setType(type);
    }
}
