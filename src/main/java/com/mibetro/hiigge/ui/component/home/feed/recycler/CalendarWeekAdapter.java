/*
 * Shows one row per entry in weeks, each with a WeekCalendarView and a month title derived from
 * the row's start timestamp. A selection in any row comes back through onSelect, which stores the
 * date, rebinds every row and then notifies the WeekSelectListener. Marks are looked up in
 * markDatesMap by the row key itself, so a row with no entry passes null to the view.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.feed.view.WeekCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarWeekAdapter extends RecyclerView.Adapter<CalendarWeekAdapter.CalendarDayViewHolder> implements WeekCalendarView.OnItemSelectListener {

    Context context;
    /**
     * Ascending row keys. scrollToDate binary-searches them, so their order must be kept.
     */
    LinkedList<Long> weeks;
    LayoutInflater inflater;
    RecyclerView recyclerView;
    LocalDate selectDate;
    private WeekSelectListener weekSelectListener;
    private Map markDatesMap = new HashMap();

    public CalendarWeekAdapter(Context context, LinkedList<Long> weeks, RecyclerView recyclerView, LocalDate selectDate) {
        this.context = context;
        this.weeks = weeks;
        this.recyclerView = recyclerView;
        this.selectDate = selectDate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onSelect(LocalDate date) {
        setSelectDate(date);
        if (weekSelectListener != null) {
            weekSelectListener.onWeekSelected(date);
        }
    }

    @Override
    public void onBindViewHolder(CalendarDayViewHolder holder, int position) {
        Long week = weeks.get(position);
        holder.bind(week);
        holder.calendarView.setMarkDates((List)markDatesMap.get(week));
        holder.calendarView.setOnWeekCalendarItemSelectListener(this);
        if (selectDate != null) {
            // With no selection, the view keeps whatever selection it already had.
            holder.calendarView.setSelectDate(selectDate);
        }
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.layout_calendar_week_item_feed, parent, false);
        return new CalendarDayViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return weeks.size();
    }

    /**
     * Matches only a row whose key equals the start of the date's month in seconds, so that exact
     * value must be one of the keys in weeks.
     */
    public void scrollToDate(LocalDate date) {
        long key = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthStart(date));
        int index = Collections.binarySearch(weeks, key);
        recyclerView.scrollToPosition(index);
    }

    /**
     * Rebinds every row, because the old and new selections can lie in different rows.
     */
    public void setSelectDate(LocalDate date) {
        this.selectDate = date;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the map and does not notify. Rows already on screen pick up the new marks on
     * their next bind.
     */
    public void setMarkDates(Map markDates) {
        this.markDatesMap = markDates;
    }

    public void setWeekSelectListener(WeekSelectListener weekSelectListener) {
        this.weekSelectListener = weekSelectListener;
    }

    public class CalendarDayViewHolder extends RecyclerView.ViewHolder {

        WeekCalendarView calendarView;
        TextView monthTitle;

        public CalendarDayViewHolder(View itemView) {
            super(itemView);
            monthTitle = itemView.findViewById(R.id.txt_month);
            calendarView = itemView.findViewById(R.id.monthCalendar);
        }

        /**
         * Points the week view at the row's date and titles the row with that date's month.
         */
        public void bind(long monthInMillis) {
            LocalDate monthCalendar = CalendarDateUtils.toDateTime(monthInMillis);
            calendarView.setLocalData(monthCalendar);
            String title = CalendarDateUtils.getMonthTitle(monthCalendar);
            monthTitle.setText(title);
        }
    }

    public interface WeekSelectListener {
        void onWeekSelected(LocalDate dateTime);
    }
}
