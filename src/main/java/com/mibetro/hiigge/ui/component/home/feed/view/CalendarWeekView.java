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

import org.joda.time.m_2;
import org.joda.time.w_2;

/**
 * Week list of the feed calendar. Unlike the month view, each pass keeps its own mark list and
 * stores it in dateMarks under a single key.
 */
public class CalendarWeekView extends BaseCalendarView implements CalendarWeekAdapter.WeekSelectListener {

    private RecyclerView recyclerView;
    private CalendarWeekAdapter adapter;

    private View rootView;

    private String queryKey;
    private FeedViewModel feedViewModel;

    private Map dateMarks;


    public CalendarWeekView(Context context, m_2 currentDate, int currentTab, FeedViewModel feedViewModel, String queryKey) {
        super(context, currentDate, currentTab);
        this.feedViewModel = feedViewModel;
        this.queryKey = queryKey;
        // loadMarks reads dates.getFirst and getLast, so dates must already hold at least one
        // entry when this body runs.
        loadMarks();
    }

    private void loadMarks() {
        dateMarks = new HashMap();

        m_2 startTime = CalendarDateUtils.toDateTime((Long) dates.getFirst());
        m_2 endTime = CalendarDateUtils.toDateTime((Long) dates.getLast());

        while (startTime.y() <= endTime.y()) {

             long startTimeSeconds = CalendarDateUtils.getEpochSeconds(startTime);
             long startTimeDaySeconds = CalendarDateUtils.toStartOfDaySeconds(startTimeSeconds);
             // A fresh list per pass keeps one query's days from leaking into another pass's
             // entry.
             List dateList = new ArrayList<>();
             // startTime is reassigned each pass, so this effectively final copy is what the
             // callback captures.
             m_2 yearTime = startTime;

            feedViewModel.queryMultiValidMarkWithSummaryTypes(queryKey,
                    startTime.y(), 1, startTime.y(), 12, 3, o -> {
                        ValidResultList validResult = (ValidResultList) o;
                        for (ValidResultList.ValidMarkList markList : validResult.getValidMarkList()) {
                            // summary type 3: daily marks
                            if (markList.getSummaryType() == 3) {
                                ValidResultList.DailyMark dailyMark = markList.getDailyMark();
                                if (dailyMark != null) {
                                    List<ValidResultList.MonthlyMarkList> monthlyList = dailyMark.getMonthlyMarkList();

                                    // startMont ends as the month of the last monthly entry that
                                    // has a valid day. For example, with days in entries for
                                    // months 3 and 5 it is 5, and every day of that result goes
                                    // under the one key built from 5. With no days at all it stays
                                    // 1.
                                    int startMont = 1;
                                    for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyList) {
                                        List<Integer> validList = monthlyMarkList.getValidList();
                                        for (Integer day : validList) {
                                            startMont = monthlyMarkList.getMonth();
                                            m_2 localTime = yearTime.U(monthlyMarkList.getYear())
                                                    .S(monthlyMarkList.getMonth())
                                                    .P(day);
                                            dateList.add(localTime);
                                        }
                                    }
                                    m_2 monthStart = yearTime.S(startMont)
                                            .P(1);
                                    // This put runs even when dateList is empty, but the adapter
                                    // is only refreshed below when it has days.
                                    dateMarks.put(CalendarDateUtils.getStartOfDaySeconds(monthStart),dateList);
                                }
                            }
                        }

                        if(dateList.size() >0){
                            adapter.setMarkDates(dateMarks);
                            adapter.notifyDataSetChanged();
                        }

                    return null;
                    },
                    o -> {
                        ToastUtils.s(getContext().getString(R.string.common_error));
                        return null;
                    });

            startTime = startTime.H(w_2.x);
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

        m_2 current = m_2.E();

        m_2 currentWeekUnits = CalendarDateUtils.getMonthStart(current);
        long currentWeekMillis = CalendarDateUtils.getStartOfDaySeconds(currentWeekUnits);

        dates.add(currentWeekMillis);

        long minMillis = CalendarDateUtils.getYearStartSeconds(2020);

        // month runs 1 to 499, so up to 499 entries go in front. The first value below the 2020
        // start stops the loop and is not added.
        int month = 1;
        while (month < 500) {
            long earlierMillis = CalendarDateUtils.getStartOfDaySeconds(currentWeekUnits.B(month));
            month++;
            if (earlierMillis < minMillis) {
                break;
            }
            dates.addFirst(earlierMillis);
        }

        month = 1;
        // Appends up to 499 entries after the first one and stops at the first for which
        // j(current) holds.
        while (month < 500) {
            m_2 later = currentWeekUnits.J(month);
            month++;
            if (later.j(current)) {
                break;
            }
            dates.addLast(CalendarDateUtils.getStartOfDaySeconds(later));
        }

        // A null currentDate scrolls to m_2.E() but is still passed unchanged to setSelectDate.
        m_2 scrollDate = currentDate;
        if (scrollDate == null) {
            scrollDate = m_2.E();
        }
        adapter.scrollToDate(scrollDate);
        this.adapter.setSelectDate(currentDate);
    }

    @Override
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_week, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initRecycler();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onWeekSelected(m_2 date) {
        notifySelected(date);
    }
}
