/*
 * A scrollable month-by-month calendar in a RecyclerView. setupCalendar fills dates with the
 * start-of-day seconds of each month start from 2020 up to the current month. loadMarks then asks
 * FeedViewModel for the days with valid data in each covered year and stores each answer in
 * dateMarks. It hands those marks to the CalendarDayAdapter and redraws, or shows a toast on
 * failure. Day taps flow from the adapter back through this view to the base class listener.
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
import com.mibetro.hiigge.ui.component.home.feed.recycler.CalendarDayAdapter;
import com.mibetro.hiigge.ui.component.home.feed.recycler.CalendarItemDecoration;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Years;

public class CalendarDayView extends BaseCalendarView implements CalendarDayAdapter.DateSelectListener {

    private RecyclerView recyclerView;
    private CalendarDayAdapter adapter;
    private Map<Long, List<LocalDate>> dateMarks;
    private FeedViewModel viewModel;
    private String deviceId;
    public CalendarDayView(Context context, LocalDate current, int startOffset,FeedViewModel dayViewModel, String deviceId) {
        super(context, current, startOffset);
        this.viewModel = dayViewModel;
        this.deviceId = deviceId;
        // This must follow the super call, because by then initViews has filled dates and created
        // the adapter, and viewModel and deviceId are set just above.
        loadMarks();
    }

    private void loadMarks() {
        dateMarks = new HashMap<>();
        // dates is never empty here, since setupCalendar always adds the current month, so
        // getFirst and getLast have entries to return.
        LocalDate first = CalendarDateUtils.toDateTime(dates.getFirst());
        LocalDate last = CalendarDateUtils.toDateTime(dates.getLast());
        List<LocalDate> items = new ArrayList<>();
        // One query per year between the first and the last shown month
        for (LocalDate item = first; item.getYear() <= last.getYear(); item = item.plus(Years.ONE)) {
            // An effectively final copy, so the lambda captures this year's date rather than the
            // loop variable.
            LocalDate finalItem = item;
            // The key is the start-of-day seconds of this year's step date, giving each queried
            // year its own entry.
            long mapKey = CalendarDateUtils.toStartOfDaySeconds(CalendarDateUtils.getEpochSeconds(item));
            // Asks for months 1 to 12 of one year, and the answer is read only for lists whose
            // summary type is 3.
            viewModel.queryMultiValidMarkWithSummaryTypes(deviceId, item.getYear(), 1, item.getYear(), 12, 3, data -> {
                for (ValidResultList.ValidMarkList mark : data.getValidMarkList()) {
                    if (mark.getSummaryType() == 3) {
                        ValidResultList.DailyMark dm = mark.getDailyMark();
                        // A list may carry no daily mark, and such a list is skipped.
                        if (dm != null) {
                            for (ValidResultList.MonthlyMarkList mm : dm.getMonthlyMarkList()) {
                                List<Integer> dateList = mm.getValidList();
                                for (Integer date : dateList) {
                                    // Each date takes the mark's own year and month plus the
                                    // listed day number. Joda throws if that day does not exist in
                                    // the month.
                                    LocalDate dd = finalItem.withYear(mm.getYear()).withMonthOfYear(mm.getMonth()).withDayOfMonth(date);
                                    items.add(dd);
                                }
                            }
                        }
                    }
                }
                // An empty answer leaves the adapter untouched, so a year with no marks causes no
                // redraw.
                if (items.size() > 0) {
                    dateMarks.put(mapKey, items);
                    adapter.setMarkDates(dateMarks);
                    adapter.notifyDataSetChanged();
                }
                return null;
            }, throwable -> {
                // Any failed year shows the same short toast, while the other years' queries still
                // run.
                ToastUtils.showShort(getContext().getString(R.string.common_error));
                return null;
            });
        }
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.calendar_layout_day, this);
        recyclerView = layout.findViewById(R.id.recycler);
        setupCalendar();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setupCalendar() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        CalendarItemDecoration decoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(decoration);

        // The adapter gets the same dates list that is filled below, so it sees months added after
        // construction.
        adapter = new CalendarDayAdapter(context, this.dates, recyclerView, this.currentDate);
        recyclerView.setAdapter(adapter);
        adapter.setDateSelectListener(this);
        // Start from the current month
        long start = CalendarDateUtils.getYearStartSeconds(2020);
        LocalDate current = LocalDate.now();
        LocalDate first = CalendarDateUtils.getMonthStart(current);
        dates.add(CalendarDateUtils.getStartOfDaySeconds(first));
        // Earlier months, back to the start of 2020
        for (int i = 1; i < 500; i++) {
            LocalDate item = first.minusMonths(i);
            long seconds = CalendarDateUtils.getStartOfDaySeconds(item);
            if (seconds < start) {
                break;
            }
            dates.addFirst(seconds);
        }
        // Later months, up to today
        for (int i = 1; i < 500; i++) {
            LocalDate item = first.plusMonths(i);
            if (item.isAfter(current)) {
                break;
            }
            dates.addLast(CalendarDateUtils.getStartOfDaySeconds(item));
        }
        // Falls back to today when no date was passed in. setSelectDate still receives the
        // original value, which may be null.
        adapter.scrollToDate(currentDate == null ? LocalDate.now() : currentDate);
        adapter.setSelectDate(currentDate);
    }

    @Override
    public void onDateSelected(LocalDate date) {
        // Passes adapter taps on to the listener set through setSelectListener.
        notifySelected(date);
    }

}
