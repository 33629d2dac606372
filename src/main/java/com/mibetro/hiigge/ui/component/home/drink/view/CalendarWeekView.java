/*
 * Shows a calendar list whose entries are start-of-day seconds one month apart, running from the
 * earliest month start not before 2020 up to today, and marks individual days that have valid
 * data. initCalendar fills dates and gives them to the adapter, and the constructor then calls
 * loadMarks, which queries each year spanned by dates. handleMarks turns each response into
 * per-month day lists keyed by month start in cachedMarks and pushes the whole map to the adapter.
 * Week taps come back through onWeekSelected and are forwarded with dispatchSelect.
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
import com.mibetro.hiigge.ui.component.home.drink.recycler.CalendarWeekAdapter;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.joda.time.LocalDate;
import org.joda.time.Years;

public class CalendarWeekView extends BaseCalendarView implements CalendarWeekAdapter.OnWeekSelectListener {

    private View rootView;
    private RecyclerView recyclerView;
    private CalendarWeekAdapter adapter;
    private String userId;
    /**
     * Keys are the start-of-day seconds of a month's first day, and values are that month's marked
     * days; a later response for the same month overwrites the entry.
     */
    private Map cachedMarks;
    private DrinkViewModel viewModel;

    /**
     * loadMarks runs after viewModel and userId are set and reads dates, so initCalendar must
     * already have filled it.
     */
    public CalendarWeekView(Context context, LocalDate anchorDate, int type, DrinkViewModel viewModel, String userId) {
        super(context, anchorDate, type);
        this.viewModel = viewModel;
        this.userId = userId;
        loadMarks();
    }

    /**
     * Returns null only to satisfy the Unit callback type. Any failure gives the same generic
     * toast.
     */
    private Unit showError(Throwable throwable) {
        ToastUtils.showShort(getContext().getString(R.string.common_error));
        return null;
    }

    /**
     * One query per step of first until its y() passes last.getYear(). Callbacks may arrive in any
     * order, and each one refreshes the adapter on its own.
     */
    private void loadMarks() {
        cachedMarks = new HashMap();
        LocalDate first = CalendarDateUtils.toDateTime((Long) dates.getFirst());
        LocalDate last = CalendarDateUtils.toDateTime((Long) dates.getLast());
        while (true) {
            if (first.getYear() > last.getYear()) {
                break;
            }
            CalendarDateUtils.toStartOfDaySeconds(CalendarDateUtils.getEpochSeconds(first));
            // Each year gets its own list, which is used only to tell whether that response added
            // any day.
            List<LocalDate> list = new ArrayList();
            // Effectively final copy for the lambda, since first changes on each pass.
            LocalDate finalFirst = first;
            viewModel.queryMultiValidMarkWithSummaryTypes(userId, first.getYear(), 1, first.getYear(), 12, 1,
                    validResultList -> {
                        return handleMarks(list, finalFirst, validResultList);
                    },
                    throwable -> showError(throwable));
            first = first.plus(Years.ONE);
        }
    }

    /**
     * Handles one year's response; entries whose summary type is not 1 or whose daily mark is null
     * are skipped.
     */
    private Unit handleMarks(List<LocalDate> list, LocalDate finalFirst, ValidResultList validResultList) {
        List<ValidResultList.ValidMarkList> array = validResultList.getValidMarkList();
        for (ValidResultList.ValidMarkList validMarkList : array) {
            if (validMarkList.getSummaryType() != 1) {
                continue;
            }
            ValidResultList.DailyMark dailyMark = validMarkList.getDailyMark();
            if (dailyMark == null) {
                continue;
            }
            // Each month's days are cached under that month's start.
            List<ValidResultList.MonthlyMarkList> monthlyDrinkSummary = dailyMark.getMonthlyMarkList();
            for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyDrinkSummary) {
                List<Integer> valid = monthlyMarkList.getValidList();
                List<LocalDate> monthList = new ArrayList();
                // Each valid value is used as a day of month, so it must fit that month or Joda's
                // withDayOfMonth throws. Example: year 2023, month 2, values 3 and 14 give
                // 2023-02-03 and 2023-02-14.
                for (Integer day : valid) {
                    monthList.add(finalFirst
                            .withYear(monthlyMarkList.getYear())
                            .withMonthOfYear(monthlyMarkList.getMonth())
                            .withDayOfMonth(day));
                }
                list.addAll(monthList);
                long stamp = CalendarDateUtils.getStartOfDaySeconds(finalFirst.withYear(monthlyMarkList.getYear())
                        .withMonthOfYear(monthlyMarkList.getMonth()).withDayOfMonth(1));
                // Written even when monthList is empty, so such months get an empty entry.
                cachedMarks.put(stamp, monthList);
            }
        }
        // The adapter refreshes only when this response added at least one day, although empty
        // months were already written to cachedMarks.
        if (list.size() > 0) {
            adapter.setMarkDates3(cachedMarks);
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    @Override
    public void onWeekSelected(LocalDate date) {
        dispatchSelect(date);
    }

    @Override
    protected void initViews() {
        // recyclerView is looked up before initCalendar, which configures it.
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_week, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initCalendar();
    }

    private void initCalendar() {
        // A new list replaces any earlier one, and the adapter gets it before any entries are
        // added.
        dates = new LinkedList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        CalendarItemDecoration itemDecoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new CalendarWeekAdapter(context, dates, recyclerView, anchorDate);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        long yearMinLong = CalendarDateUtils.getYearStartSeconds(2020);
        LocalDate currentDate = LocalDate.now();

        int offset = 1;
        // Entries are built around the start of the current month.
        LocalDate firstDate = CalendarDateUtils.getMonthStart(currentDate);

        dates.add(CalendarDateUtils.getStartOfDaySeconds(firstDate));
        // Earlier month starts are put in front while they are not before
        // getYearStartSeconds(2020), for at most 499 steps, which keeps dates ascending.
        for (int i = 1; i < 500; i++) {
            long seconds = CalendarDateUtils.getStartOfDaySeconds(firstDate.minusMonths(i));
            if (seconds >= yearMinLong) {
                dates.addFirst(seconds);
            } else {
                break;
            }
        }
        // Later months are appended while they are not after today; offset 1 skips firstDate,
        // which is already present.
        for (int i = offset; i < 500; i++) {
            LocalDate item = firstDate.plusMonths(i);
            if (!item.isAfter(currentDate)) {
                dates.addLast(CalendarDateUtils.getStartOfDaySeconds(item));
            } else {
                break;
            }
        }
        // Only the scroll target falls back to LocalDate.now(). setSelectedDate may receive null.
        adapter.scrollToDate(anchorDate == null ? LocalDate.now() : anchorDate);
        adapter.setSelectedDate(anchorDate);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
