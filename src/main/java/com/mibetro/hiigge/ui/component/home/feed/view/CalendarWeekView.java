/*
 * Builds a list of month-start rows from the minMillis bound up to the current month and marks
 * each day that has daily records. initRecycler fills the shared dates list and gives it to
 * CalendarWeekAdapter. loadMarks, run by the constructor, queries FeedViewModel once per calendar
 * year across those rows and merges the returned days into dateMarks, which it hands to the
 * adapter after each year that answers. A tapped row's date is forwarded through onWeekSelected.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList;
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel;
import com.mibetro.hiigge.ui.component.home.feed.recycler.CalendarItemDecoration;
import com.mibetro.hiigge.ui.component.home.feed.recycler.CalendarWeekAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Years;

/**
 * Week list of the feed calendar. Unlike the month view, each pass keeps its own mark list and
 * stores each month's days in dateMarks under that month's key.
 */
public class CalendarWeekView extends BaseCalendarView implements CalendarWeekAdapter.WeekSelectListener {

    private RecyclerView recyclerView;
    private CalendarWeekAdapter adapter;

    private View rootView;

    private String queryKey;
    private FeedViewModel feedViewModel;

    /**
     * Keys are the start-of-day seconds of a month's first day, and values are that month's marked
     * dates; a key is replaced when a later answer covers the same month.
     */
    private Map dateMarks;


    public CalendarWeekView(Context context, LocalDate currentDate, int currentTab, FeedViewModel feedViewModel, String queryKey) {
        super(context, currentDate, currentTab);
        this.feedViewModel = feedViewModel;
        this.queryKey = queryKey;
        // loadMarks needs dates already filled by initRecycler; getFirst on an empty LinkedList
        // throws NoSuchElementException.
        loadMarks();
    }

    private void loadMarks() {
        dateMarks = new HashMap();

        LocalDate startTime = CalendarDateUtils.toDateTime(dates.getFirst());
        LocalDate endTime = CalendarDateUtils.toDateTime(dates.getLast());

        // One query per calendar year, from the first row's year to the last row's; rows from
        // 2020-01 to 2024-06 give five queries, each for months 1 to 12.
        while (startTime.getYear() <= endTime.getYear()) {

             long startTimeSeconds = CalendarDateUtils.getEpochSeconds(startTime);
             long startTimeDaySeconds = CalendarDateUtils.toStartOfDaySeconds(startTimeSeconds);
             // dateList only records whether this pass found any day; the days themselves reach
             // the adapter through dateMarks.
             List dateList = new ArrayList<>();
             // yearTime is an effectively final copy of startTime, which the loop reassigns, so
             // the lambda can use it.
             LocalDate yearTime = startTime;

            feedViewModel.queryMultiValidMarkWithSummaryTypes(queryKey,
                    startTime.getYear(), 1, startTime.getYear(), 12, 3, o -> {
                        ValidResultList validResult = o;
                        for (ValidResultList.ValidMarkList markList : validResult.getValidMarkList()) {
                            // summary type 3: daily marks
                            if (markList.getSummaryType() == 3) {
                                ValidResultList.DailyMark dailyMark = markList.getDailyMark();
                                if (dailyMark != null) {
                                    List<ValidResultList.MonthlyMarkList> monthlyList = dailyMark.getMonthlyMarkList();

                                    // Each monthly entry's days go under the key built from
                                    // that entry's own year and month.
                                    for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyList) {
                                        List<Integer> validList = monthlyMarkList.getValidList();
                                        List monthDates = new ArrayList<>();
                                        for (Integer day : validList) {
                                            // The entry's year and month replace yearTime's, so
                                            // yearTime only supplies the starting value;
                                            // withDayOfMonth throws IllegalFieldValueException for
                                            // a day the month lacks. Days 3 and 17 of May 2023
                                            // give 2023-05-03 and 2023-05-17.
                                            LocalDate localTime = yearTime.withYear(monthlyMarkList.getYear())
                                                    .withMonthOfYear(monthlyMarkList.getMonth())
                                                    .withDayOfMonth(day);
                                            dateList.add(localTime);
                                            monthDates.add(localTime);
                                        }
                                        LocalDate monthStart = yearTime.withYear(monthlyMarkList.getYear())
                                                .withMonthOfYear(monthlyMarkList.getMonth())
                                                .withDayOfMonth(1);
                                        // This put runs even when monthDates is empty, but the adapter
                                        // is only refreshed below when the pass has days.
                                        dateMarks.put(CalendarDateUtils.getStartOfDaySeconds(monthStart),monthDates);
                                    }
                                }
                            }
                        }

                        // The whole map is handed over and all rows are redrawn, including months
                        // stored by earlier passes.
                        if(dateList.size() >0){
                            adapter.setMarkDates(dateMarks);
                            adapter.notifyDataSetChanged();
                        }

                    return null;
                    },
                    o -> {
                        // A failed year only shows a short toast; the other years' queries still
                        // run and nothing is retried.
                        ToastUtils.showShort(getContext().getString(R.string.common_error));
                        return null;
                    });

            startTime = startTime.plus(Years.ONE);
        }
    }

    private void initRecycler() {
        dates = new LinkedList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        CalendarItemDecoration calendarItemDecoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(calendarItemDecoration);

        adapter = new CalendarWeekAdapter(context, dates, recyclerView, currentDate);
        recyclerView.setAdapter(adapter);

        adapter.setWeekSelectListener(this);

        LocalDate current = LocalDate.now();

        // The rows are month starts: the anchor is the first day of today's month, e.g. 2024-06-01
        // on 2024-06-15.
        LocalDate currentWeekUnits = CalendarDateUtils.getMonthStart(current);
        long currentWeekMillis = CalendarDateUtils.getStartOfDaySeconds(currentWeekUnits);

        dates.add(currentWeekMillis);

        long minMillis = CalendarDateUtils.getYearStartSeconds(2020);

        // Prepends earlier month starts, at most 499 of them, until one is before minMillis; from
        // 2024-06-01 with minMillis at the start of 2020, this adds 2024-05-01 back to 2020-01-01,
        // stops at 2019-12-01 and leaves 54 rows in all.
        int month = 1;
        while (month < 500) {
            long earlierMillis = CalendarDateUtils.getStartOfDaySeconds(currentWeekUnits.minusMonths(month));
            month++;
            if (earlierMillis < minMillis) {
                break;
            }
            dates.addFirst(earlierMillis);
        }

        // Appends later month starts while they are not after today, keeping the list ascending.
        month = 1;
        while (month < 500) {
            LocalDate later = currentWeekUnits.plusMonths(month);
            month++;
            if (later.isAfter(current)) {
                break;
            }
            dates.addLast(CalendarDateUtils.getStartOfDaySeconds(later));
        }

        // A null currentDate scrolls to LocalDate.now() but is still passed unchanged to setSelectDate.
        LocalDate scrollDate = currentDate;
        if (scrollDate == null) {
            scrollDate = LocalDate.now();
        }
        adapter.scrollToDate(scrollDate);
        this.adapter.setSelectDate(currentDate);
    }

    @Override
    protected void initViews() {
        // Inflates into this view and must come before initRecycler, which uses recyclerView.
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_week, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initRecycler();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onWeekSelected(LocalDate date) {
        notifySelected(date);
    }
}
