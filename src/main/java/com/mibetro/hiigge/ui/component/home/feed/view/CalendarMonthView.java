/*
 * Shows a vertical list of rows that all start on the same month, one row per year, ending at a
 * recent month start, and marks the months that have daily records. initRecycler fills the shared
 * dates list with start-of-day seconds and hands that list to CalendarMonthAdapter. The
 * constructor then runs loadMarks, which reads the first and last of those dates, queries
 * FeedViewModel once per year and pushes the collected month marks back into the same adapter.
 * Taps on a row come back through onMonthSelected.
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
import com.mibetro.hiigge.ui.component.home.feed.recycler.CalendarMonthAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Years;

public class CalendarMonthView extends BaseCalendarView implements CalendarMonthAdapter.MonthSelectListener {

    private RecyclerView recyclerView;
    private CalendarMonthAdapter adapter;

    private View rootView;

    private String queryKey;
    private FeedViewModel feedViewModel;

    /**
     * Maps the start-of-day seconds of each queried pass's start date to a list of marked month
     * starts; the adapter receives the whole map on every update.
     */
    private Map dateMarks;

    public CalendarMonthView(Context context, LocalDate currentDate, FeedViewModel feedViewModel, String queryKey) {
        super(context, currentDate);
        this.feedViewModel = feedViewModel;
        this.queryKey = queryKey;
        // loadMarks reads dates.getFirst() and getLast(), so dates must already be filled by
        // initRecycler when this runs; on an empty LinkedList getFirst throws
        // NoSuchElementException.
        loadMarks();
    }

    private void loadMarks() {
        dateMarks = new HashMap();
        LocalDate startTime = CalendarDateUtils.toDateTime(dates.getFirst());
        LocalDate endTime =  CalendarDateUtils.toDateTime(dates.getLast());

        // Created once for the whole loop, so every year's entry in dateMarks holds this same
        // list, which grows with the months of each year that answers.
        List dateList = new ArrayList<>();

        // Issues one query per calendar year, from the first date's year through the last date's;
        // dates spanning 2020 to 2024 give five queries. plus(Years.ONE) keeps month and day, and
        // only the year is compared.
        while (startTime.getYear() <= endTime.getYear()) {

             long startTimeSeconds = CalendarDateUtils.getEpochSeconds(startTime);
             long startTimeDaySeconds = CalendarDateUtils.toStartOfDaySeconds(startTimeSeconds);
             // startTime is reassigned on each pass, so the lambda cannot capture it; yearTime is
             // an effectively final copy for that pass.
             LocalDate yearTime = startTime;

            // Asks for months 1 to 12 of startTime's year and passes the same 3 that the callback
            // filters on; the first lambda handles the result and the second shows an error toast.
            feedViewModel.queryMultiValidMarkWithSummaryTypes(queryKey,
                    startTime.getYear(), 1, startTime.getYear(), 12, 3, o -> {
                        ValidResultList validResult = o;
                        for (ValidResultList.ValidMarkList markList : validResult.getValidMarkList()) {
                            // summary type 3: daily marks
                            if (markList.getSummaryType() == 3) {
                                ValidResultList.DailyMark dailyMark = markList.getDailyMark();
                                if (dailyMark != null) {
                                    List<ValidResultList.MonthlyMarkList> monthlyList = dailyMark.getMonthlyMarkList();
                                    for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyList) {
                                        List<Integer> validList = monthlyMarkList.getValidList();
                                        // Only whether a month has any valid day matters here: the
                                        // first day adds that month's first date and the break
                                        // skips the rest, so a validList of [3, 17] for May 2023
                                        // adds 2023-05-01 once and an empty list adds nothing.
                                        for (Integer day : validList) {
                                            LocalDate localTime = yearTime.withYear(monthlyMarkList.getYear())
                                                    .withMonthOfYear(monthlyMarkList.getMonth())
                                                    .withDayOfMonth(1);
                                            dateList.add(localTime);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The map and the adapter are touched only when a pass found at least one
                        // marked month; notifyDataSetChanged then redraws every row with the new
                        // marks.
                        if(dateList.size() >0){
                            dateMarks.put(startTimeDaySeconds,dateList);
                            adapter.setMarkDates(dateMarks);
                            adapter.notifyDataSetChanged();
                        }
                        return null;
                    },
                    o -> {
                        // A failed year only shows a short toast; the other years' queries are
                        // unaffected and nothing is retried.
                        ToastUtils.showShort(getContext().getString(R.string.common_error));
                        return null;
                    });

            startTime = startTime.plus(Years.ONE);
        }
    }

    private void initRecycler() {
        // The adapter below keeps this list, which is filled only after the adapter is created.
        dates = new LinkedList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        CalendarItemDecoration calendarItemDecoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(calendarItemDecoration);

        adapter = new CalendarMonthAdapter(context, dates, recyclerView, currentDate);
        recyclerView.setAdapter(adapter);

        adapter.setMonthSelectListener(this);

        long minMillis = CalendarDateUtils.getYearStartSeconds(2020);
        LocalDate todayUnits = LocalDate.now();
        // end is the first day of the previous month, unless that falls in last year, in which
        // case it is the first day of this month: on 2024-06-15 it is 2024-05-01, and on
        // 2024-01-15 it becomes 2024-01-01.
        LocalDate end = CalendarDateUtils.getPreviousMonthStart(todayUnits);
        if (end.getYear() < todayUnits.getYear()) {
            end = todayUnits.withDayOfMonth(1);
        }
        long endMillis = CalendarDateUtils.getStartOfDaySeconds(end);

        dates.add(endMillis);
        // month counts years here: the loop prepends end minus 1, 2, ... years until one is before
        // minMillis, for at most 49 steps. With end 2024-05-01 and minMillis at the start of 2020,
        // it prepends the May firsts of 2023, 2022, 2021 and 2020 and stops at 2019-05-01.
        int month = 1;
        while (month < 50) {
            long earlierMillis = CalendarDateUtils.getStartOfDaySeconds(end.minusYears(month));
            month++;
            if (earlierMillis < minMillis) {
                break;
            }
            dates.addFirst(earlierMillis);
        }

        // Appends later years at the same month while they are not after today, so the list stays
        // in ascending order.
        month = 1;
        while (month < 50) {
            LocalDate later = end.plusYears(month);
            month++;
            if (later.isAfter(todayUnits)) {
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
        // Inflates into this view itself and must run before initRecycler, which needs
        // recyclerView.
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_month, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initRecycler();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onMonthSelected(LocalDate date) {
        notifySelected(date);
    }
}
