/*
 * Shows one year per row as a MonthCalendarView grid with a year title, each row built from a
 * start timestamp in months. A month tap comes back through onDateClick, which stores the date,
 * rebinds every row and then tells the MonthSelectListener. Each bind hands the grid both the
 * row's date and the start of the selected date's month. Marks are looked up in markDatesMap by
 * the row's own key.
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
import com.mibetro.hiigge.ui.component.home.feed.view.MonthCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarMonthAdapter extends RecyclerView.Adapter<CalendarMonthAdapter.CalendarDayViewHolder> implements MonthCalendarView.OnDateClickListener {

    Context context;
    /**
     * Ascending row keys, which scrollToDate's binary search requires.
     */
    LinkedList<Long> months;
    LayoutInflater inflater;
    RecyclerView recyclerView;
    LocalDate selectDate;
    private MonthSelectListener monthSelectListener;
    private Map markDatesMap = new HashMap();

    public CalendarMonthAdapter(Context context, LinkedList<Long> months, RecyclerView recyclerView, LocalDate selectDate) {
        this.context = context;
        this.months = months;
        this.recyclerView = recyclerView;
        this.selectDate = selectDate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onDateClick(LocalDate date) {
        setSelectDate(date);
        if (monthSelectListener != null) {
            monthSelectListener.onMonthSelected(date);
        }
    }

    @Override
    public void onBindViewHolder(CalendarDayViewHolder holder, int position) {
        Long month = months.get(position);
        // The grid receives the start of the month that holds the current selection, so that is
        // recomputed on every bind.
        holder.bind(month, CalendarDateUtils.getMonthStart(selectDate));
        // Unlike the day adapter, marks are keyed by the row key itself, and a row with no entry
        // passes null to the view.
        holder.calendarView.setMarkDates((List)markDatesMap.get(month));
        holder.calendarView.setOnYearCalendarItemClickListener(this);
        if (selectDate != null) {
            holder.calendarView.setSelectDate(selectDate);
        }
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.layout_calendar_month_item_feed, parent, false);
        return new CalendarDayViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    public void scrollToDate(LocalDate date) {
        // Rows start inside their year, so the last row before the next year is the year's row.
        long key = CalendarDateUtils.getYearStartSeconds(date.getYear() + 1) - 1;
        int index = Collections.binarySearch(months, key);
        // Worked example: rows keyed in 2023, 2024 and 2025 at positions 0, 1 and 2, with a date
        // in 2024. The search key is one second before 2025 starts, so its insertion point is 2
        // and index is -3. -(-3) - 2 gives 1, the 2024 row. A date before the first row gives an
        // index of -1 and a result of -1, which Math.max clamps to 0.
        recyclerView.scrollToPosition(Math.max(0, -index - 2));
    }

    /**
     * Rebinds every row, since the previous selection may be drawn in a different year's row.
     */
    public void setSelectDate(LocalDate date) {
        this.selectDate = date;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the map and does not notify, so the new marks appear on the next rebind.
     */
    public void setMarkDates(Map markDates) {
        this.markDatesMap = markDates;
    }

    public void setMonthSelectListener(MonthSelectListener monthSelectListener) {
        this.monthSelectListener = monthSelectListener;
    }

    public class CalendarDayViewHolder extends RecyclerView.ViewHolder {

        MonthCalendarView calendarView;
        TextView yearTitle;

        public CalendarDayViewHolder(View itemView) {
            super(itemView);
            yearTitle = itemView.findViewById(R.id.txt_year);
            calendarView = itemView.findViewById(R.id.monthCalendar);
        }

        /**
         * Converts the row key and passes it to the grid along with the selected month start. The
         * title is the year of the row key.
         */
        public void bind(long monthInMillis, LocalDate selectDate) {
            LocalDate monthCalendar = CalendarDateUtils.toDateTime(monthInMillis);
            calendarView.updateDates(monthCalendar, selectDate);
            yearTitle.setText(CalendarDateUtils.formatYear(monthCalendar));
        }
    }

    public interface MonthSelectListener {
        void onMonthSelected(LocalDate dateTime);
    }
}
