/*
 * Shows a calendar list whose entries are start-of-day seconds one year apart, and marks the
 * months that have valid data. initViews inflates the layout, and initCalendar fills dates from
 * the earliest step not before 2020 up to today and hands the same list to the adapter. The
 * constructor then calls loadMarks, which sends one query per year in that range. Each response
 * goes through handleMarks, which adds month marks, stores them in cachedMarks and pushes the map
 * to the adapter. A month tap comes back through onMonthSelected and is passed on with
 * dispatchSelect.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel;
import com.mibetro.hiigge.ui.component.home.drink.model.ValidResultList;
import com.mibetro.hiigge.ui.component.home.drink.recycler.CalendarItemDecoration;
import com.mibetro.hiigge.ui.component.home.drink.recycler.CalendarMonthAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.joda.time.LocalDate;
import org.joda.time.Years;

public class CalendarMonthView extends BaseCalendarView implements CalendarMonthAdapter.OnMonthSelectListener {

    private View rootView;
    private RecyclerView recyclerView;
    private CalendarMonthAdapter adapter;
    private String userId;
    /**
     * Keys are the start-of-day seconds of each queried year's step date, and values are the
     * marked month starts; loadMarks replaces it with a new map.
     */
    private Map cachedMarks;
    private DrinkViewModel viewModel;

    /**
     * loadMarks runs last because its queries need viewModel and userId, and it reads dates, which
     * initCalendar must already have filled.
     */
    public CalendarMonthView(Context context, LocalDate anchorDate, DrinkViewModel viewModel, String userId) {
        super(context, anchorDate);
        this.viewModel = viewModel;
        this.userId = userId;
        loadMarks();
    }

    /**
     * Returns null only to fit the Unit callback type. Every failure shows the same generic toast,
     * and the throwable is not inspected.
     */
    private Unit showError(Throwable throwable) {
        ToastUtils.showShort(getContext().getString(R.string.common_error));
        return null;
    }

    /**
     * Sends one query per step of first, up to and including the step whose getYear() equals last.getYear().
     * Responses come back through callbacks, so handleMarks may run in any order.
     */
    private void loadMarks() {
        cachedMarks = new HashMap();
        // dates is kept in ascending order by addFirst and addLast, so first and last are the
        // oldest and newest entries.
        LocalDate first = CalendarDateUtils.toDateTime((Long) dates.getFirst());
        LocalDate last = CalendarDateUtils.toDateTime((Long) dates.getLast());
        // One list is shared by every year's query, so each response appends to it and every key
        // in cachedMarks refers to this same list.
        List<LocalDate> list = new ArrayList();
        while (true) {
            if (first.getYear() > last.getYear()) {
                break;
            }
            long st = CalendarDateUtils.toStartOfDaySeconds(CalendarDateUtils.getEpochSeconds(first));
            // Copied into an effectively final local because the lambda captures it while first
            // keeps advancing.
            LocalDate finalFirst = first;
            viewModel.queryMultiValidMarkWithSummaryTypes(userId, first.getYear(), 1, first.getYear(), 12, 1,
                    validResultList -> {
                        return handleMarks(list, finalFirst, st, validResultList);
                    },
                    throwable -> showError(throwable));
            // Example: entries from 2021-04-01 to 2024-04-01 send queries for 2021, 2022, 2023 and
            // 2024; then 2025 exceeds 2024 and the loop stops.
            first = first.plus(Years.ONE);
        }
    }

    /**
     * Handles one year's response; entries whose summary type is not 1 or whose daily mark is null
     * are skipped.
     */
    private Unit handleMarks(List<LocalDate> list, LocalDate finalFirst, long st, ValidResultList validResultList) {
        List<ValidResultList.ValidMarkList> array = validResultList.getValidMarkList();
        for (ValidResultList.ValidMarkList validMarkList : array) {
            if (validMarkList.getSummaryType() != 1) {
                continue;
            }
            ValidResultList.DailyMark dailyMark = validMarkList.getDailyMark();
            if (dailyMark == null) {
                continue;
            }
            List<ValidResultList.MonthlyMarkList> monthlyDrinkSummary = dailyMark.getMonthlyMarkList();
            for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyDrinkSummary) {
                List<Integer> valid = monthlyMarkList.getValidList();
                // one mark per month that has any valid day
                for (Integer ignored : valid) {
                    // The mark takes its year and month from the response and its day is 1, so
                    // year 2023 month 7 gives 2023-07-01.
                    list.add(finalFirst
                            .withYear(monthlyMarkList.getYear())
                            .withMonthOfYear(monthlyMarkList.getMonth())
                            .withDayOfMonth(1));
                    break;
                }
            }
        }
        // Because list is shared, once any response has added a mark, later responses still store
        // their key and refresh the adapter even if they added none.
        if (list.size() > 0) {
            cachedMarks.put(st, list);
            adapter.setMarkDates2(cachedMarks);
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    @Override
    public void onMonthSelected(LocalDate date) {
        dispatchSelect(date);
    }

    @Override
    protected void initViews() {
        // recyclerView must be looked up before initCalendar, which sets its layout manager,
        // decoration and adapter.
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_month, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initCalendar();
    }

    private void initCalendar() {
        // A new list replaces any earlier one, and the adapter receives it before any entries are
        // added.
        dates = new LinkedList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        CalendarItemDecoration itemDecoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new CalendarMonthAdapter(context, dates, recyclerView, anchorDate);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // Lower bound: a backward step whose start-of-day seconds fall below this is not added and
        // ends the backward loop.
        long yearMinLong = CalendarDateUtils.getYearStartSeconds(2020);
        LocalDate currentDate = LocalDate.now();

        int offset = 1;
        LocalDate firstDate = CalendarDateUtils.getPreviousMonthStart(currentDate);
        // If getPreviousMonthStart lands in an earlier year, the first day of the current month is
        // used instead, so firstDate stays in the current year.
        if (firstDate.getYear() < currentDate.getYear()) {
            firstDate = currentDate.withDayOfMonth(1);
        }

        dates.add(CalendarDateUtils.getStartOfDaySeconds(firstDate));
        // LinkedList makes addFirst cheap. Each minusYears(i) entry goes in front of the ones before it.
        for (int i = 1; i < 50; i++) {
            long seconds = CalendarDateUtils.getStartOfDaySeconds(firstDate.minusYears(i));
            if (seconds >= yearMinLong) {
                dates.addFirst(seconds);
            } else {
                break;
            }
        }
        // offset 1 skips firstDate, which is already added; later yearly steps are appended while
        // not after today, and at most 49 are tried.
        for (int i = offset; i < 50; i++) {
            LocalDate item = firstDate.plusYears(i);
            if (!item.isAfter(currentDate)) {
                dates.addLast(CalendarDateUtils.getStartOfDaySeconds(item));
            } else {
                break;
            }
        }
        // Scrolling falls back to LocalDate.now() when there is no anchor, but setSelectedDate still
        // receives the anchor as given, null included.
        adapter.scrollToDate(anchorDate == null ? LocalDate.now() : anchorDate);
        adapter.setSelectedDate(anchorDate);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
