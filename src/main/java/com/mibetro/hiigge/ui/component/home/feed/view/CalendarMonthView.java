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

import org.joda.time.m_2;
import org.joda.time.w_2;

/**
 * Month list of the feed calendar. initRecycler fills dates, then loadMarks fetches marks for the
 * span those entries cover and passes them to the adapter.
 */
public class CalendarMonthView extends BaseCalendarView implements CalendarMonthAdapter.MonthSelectListener {

    private RecyclerView recyclerView;
    private CalendarMonthAdapter adapter;

    private View rootView;

    private String queryKey;
    private FeedViewModel feedViewModel;

    private Map dateMarks;

    /**
     * loadMarks reads dates.getFirst and getLast, so dates must already hold at least one entry
     * when this body runs.
     */
    public CalendarMonthView(Context context, m_2 currentDate, FeedViewModel feedViewModel, String queryKey) {
        super(context, currentDate);
        this.feedViewModel = feedViewModel;
        this.queryKey = queryKey;
        loadMarks();
    }

    private void loadMarks() {
        dateMarks = new HashMap();
        m_2 startTime = CalendarDateUtils.toDateTime((Long) dates.getFirst());
        m_2 endTime =  CalendarDateUtils.toDateTime((Long) dates.getLast());

        // This list is created once and shared by every pass's callback, so each stored entry
        // holds the marks from all callbacks that ran before it.
        List dateList = new ArrayList<>();

        while (startTime.y() <= endTime.y()) {

             long startTimeSeconds = CalendarDateUtils.getEpochSeconds(startTime);
             long startTimeDaySeconds = CalendarDateUtils.toStartOfDaySeconds(startTimeSeconds);
             // Lambdas can only capture effectively final locals, and startTime is reassigned each
             // pass, so this copy carries the pass's value into the callback.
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
                                    for (ValidResultList.MonthlyMarkList monthlyMarkList : monthlyList) {
                                        List<Integer> validList = monthlyMarkList.getValidList();
                                        for (Integer day : validList) {
                                            // The break keeps one mark per monthly entry that has
                                            // any valid day, built with P(1) rather than the day;
                                            // an entry with an empty validList adds nothing.
                                            m_2 localTime = yearTime.U(monthlyMarkList.getYear())
                                                    .S(monthlyMarkList.getMonth())
                                                    .P(1);
                                            dateList.add(localTime);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // An empty result leaves dateMarks and the adapter untouched; otherwise
                        // the list goes under this pass's start-of-day key and the whole list is
                        // redrawn.
                        if(dateList.size() >0){
                            dateMarks.put(startTimeDaySeconds,dateList);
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

        adapter = new CalendarMonthAdapter(context, dates, recyclerView, currentDate);
        recyclerView.setAdapter(adapter);

        adapter.setMonthSelectListener(this);

        long minMillis = CalendarDateUtils.getYearStartSeconds(2020);
        m_2 todayUnits = m_2.E();
        m_2 end = CalendarDateUtils.getPreviousMonthStart(todayUnits);
        long endMillis = CalendarDateUtils.getStartOfDaySeconds(end);

        dates.add(endMillis);
        // month runs 1 to 49, so at most 49 entries go in front of end; the first value below the
        // 2020 start stops the loop and is not added.
        int month = 1;
        while (month < 50) {
            long earlierMillis = CalendarDateUtils.getStartOfDaySeconds(end.D(month));
            month++;
            if (earlierMillis < minMillis) {
                break;
            }
            dates.addFirst(earlierMillis);
        }

        month = 1;
        while (month < 50) {
            m_2 later = end.L(month);
            month++;
            if (later.j(todayUnits)) {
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
        rootView = LayoutInflater.from(context).inflate(R.layout.calendar_layout_month, this);
        recyclerView = rootView.findViewById(R.id.recycler);
        initRecycler();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onMonthSelected(m_2 date) {
        notifySelected(date);
    }
}
