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

import ki.b0_2;

import org.joda.time.m_2;
import org.joda.time.w_2;

/**
 * Week-row counterpart of CalendarMonthView. Unlike it, each query gets its own list, and every
 * valid day becomes a mark instead of one per month.
 */
public class CalendarWeekView extends BaseCalendarView implements CalendarWeekAdapter.OnWeekSelectListener {

    private View rootView;
    private RecyclerView recyclerView;
    private CalendarWeekAdapter adapter;
    private String userId;
    private Map cachedMarks;
    private DrinkViewModel viewModel;

    /**
     * loadMarks reads dates, so they must be filled before this call. An empty LinkedList makes
     * getFirst throw.
     */
    public CalendarWeekView(Context context, m_2 anchorDate, int type, DrinkViewModel viewModel, String userId) {
        super(context, anchorDate, type);
        this.viewModel = viewModel;
        this.userId = userId;
        loadMarks();
    }

    /**
     * Returns null only to satisfy the b0_2 callback type. Any failure gives the same generic
     * toast.
     */
    private b0_2 showError(Throwable throwable) {
        ToastUtils.s(getContext().getString(R.string.common_error));
        return null;
    }

    /**
     * One query per step of first until its y() passes last.y(). Callbacks may arrive in any
     * order, and each one refreshes the adapter on its own.
     */
    private void loadMarks() {
        cachedMarks = new HashMap();
        m_2 first = CalendarDateUtils.toDateTime(dates.getFirst());
        m_2 last = CalendarDateUtils.toDateTime(dates.getLast());
        while (true) {
            if (first.y() > last.y()) {
                break;
            }
            CalendarDateUtils.toStartOfDaySeconds(CalendarDateUtils.getEpochSeconds(first));
            // Fresh list per query, so each response fills only its own entries.
            List<m_2> list = new ArrayList();
            // first is reassigned below, and lambdas can capture only effectively final locals.
            m_2 finalFirst = first;
            viewModel.queryMultiValidMarkWithSummaryTypes(userId, first.y(), 1, first.y(), 12, 1,
                    validResultList -> {
                        return handleMarks(list, finalFirst, validResultList);
                    },
                    throwable -> showError(throwable));
            first = first.H(w_2.x);
        }
    }

    private b0_2 handleMarks(List<m_2> list, m_2 finalFirst, ValidResultList validResultList) {
        List<ValidResultList.ValidMarkList> array = validResultList.getValidMarkList();
        for (ValidResultList.ValidMarkList validMarkList : array) {
            if (validMarkList.getSummaryType() != 1) {
                continue;
            }
            ValidResultList.DailyMark dailyMark = validMarkList.getDailyMark();
            if (dailyMark == null) {
                continue;
            }
            // Stays 1 when no valid day is seen. Otherwise it holds the month of the last valid
            // day, and that month keys the cache entry below.
            int month = 1;
            List<ValidResultList.MonthlyMarkList> monthlyDrinkSummary = dailyMark.getMonthlyMarkList();
            for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyDrinkSummary) {
                List<Integer> valid = monthlyMarkList.getValidList();
                for (Integer day : valid) {
                    month = monthlyMarkList.getMonth();
                    list.add(finalFirst
                            .U(monthlyMarkList.getYear())
                            .S(monthlyMarkList.getMonth())
                            .P(day));
                }
            }
            // Stored even when the list is empty, but the adapter is refreshed only when the list
            // has marks.
            long stamp = CalendarDateUtils.getStartOfDaySeconds(finalFirst.S(month).P(1));
            cachedMarks.put(stamp, list);
        }
        if (list.size() > 0) {
            adapter.setMarkDates(cachedMarks);
            adapter.notifyDataSetChanged();
        }
        return null;
    }

    @Override
    public void onDateSelected(m_2 date) {
        dispatchSelect(date);
    }

    @Override
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_week, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initCalendar();
    }

    /**
     * Same construction as the month view with a cap of 500: at most 1 + 499 + 499 = 999 rows,
     * never earlier than the 2020 start.
     */
    private void initCalendar() {
        dates = new LinkedList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        CalendarItemDecoration itemDecoration = new CalendarItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new CalendarWeekAdapter(context, dates, recyclerView, anchorDate);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        long yearMinLong = CalendarDateUtils.getYearStartSeconds(2020);
        m_2 currentDate = m_2.E();

        int offset = 1;
        m_2 firstDate = CalendarDateUtils.getMonthStart(currentDate);

        dates.add(CalendarDateUtils.getStartOfDaySeconds(firstDate));
        for (int i = 1; i < 500; i++) {
            long seconds = CalendarDateUtils.getStartOfDaySeconds(firstDate.B(i));
            if (seconds >= yearMinLong) {
                dates.addFirst(seconds);
            } else {
                break;
            }
        }
        // offset 1 skips firstDate, which is already in the list. Appending ends at the first J(i)
        // for which j(currentDate) is true.
        for (int i = offset; i < 500; i++) {
            m_2 item = firstDate.J(i);
            if (!item.j(currentDate)) {
                dates.addLast(CalendarDateUtils.getStartOfDaySeconds(item));
            } else {
                break;
            }
        }
        // Only the scroll target falls back to m_2.E(). setSelectedDate may receive null.
        adapter.scrollToDate(anchorDate == null ? m_2.E() : anchorDate);
        adapter.setSelectedDate(anchorDate);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
