/*
 * Binds a list of month pages, each a DayCalendarView built from a month-start timestamp in
 * seconds. Binding a row shows that month, the days marked for it and the current selection. A day
 * tapped on any page comes back through onDayItemSelected. That method stores the date and rebinds
 * every row, so all pages show the new selection, and then tells the outside listener.
 * scrollToDate finds a month's row by binary search.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.utils.CalendarDateUtils;
import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.view.DayCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.CalendarDayViewHolder> implements
    DayCalendarView.OnDayItemSelectListener{

    /**
     * Long start-of-day seconds, one per month row, in ascending order; the binary search in
     * scrollToDate relies on that order.
     */
    LinkedList dates;

    RecyclerView recyclerView;

    LayoutInflater inflater;

    Context context;

    private OnDateSelectListener dateSelectListener;

    LocalDate selectedDate;

    /**
     * Maps a month's last day, as start-of-day seconds, to the list of days to mark in that month;
     * setMarkDates replaces the whole map.
     */
    private Map markDates = new HashMap();

    @Override
    public void onDayItemSelected(LocalDate date) {
        // The selection is stored and the pages are rebound before the listener hears of it.
        setSelectedDate(date);
        if (dateSelectListener != null)
            dateSelectListener.onDaySelected(date);
    }

    public interface OnDateSelectListener {
        void onDaySelected(LocalDate date);
    }

    public CalendarDayAdapter(Context context, LinkedList data, RecyclerView recyclerView, LocalDate selectedDate) {
        this.context = context;
        this.dates = data;
        this.recyclerView = recyclerView;
        this.selectedDate = selectedDate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder( CalendarDayViewHolder viewHolder,  int i) {
        long timeStamp = (Long) dates.get(i);
        viewHolder.bind(timeStamp);
        // Mark lists are keyed by the month's end and not its start, so the key is rebuilt from
        // the row's timestamp: the row for a month's first day looks up the start of that month's
        // last day.
        long monthEnd =
            CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthEnd(CalendarDateUtils.toDateTime(timeStamp)));
        List markDates1 = (List) markDates.get(monthEnd);
        // An absent or empty list sets an empty list, so a recycled view drops the marks of the
        // month it showed before.
        if (markDates1 != null && markDates1.size() != 0)
            viewHolder.calendarView.setMarkDates(markDates1);
        else
            viewHolder.calendarView.setMarkDates(new LinkedList());
        // The listener is set again on each bind, so a recycled page reports its taps to this
        // adapter.
        viewHolder.calendarView.setOnDayCalendarItemSelectListener(this);
        if (selectedDate != null)
            viewHolder.calendarView.setSelectDate(selectedDate);
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent,  int i) {
        View rootView = inflater.inflate(R.layout.layout_calendar_day_item, parent, false);
        return new CalendarDayViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }


    public void scrollToDate(LocalDate dateTime) {
        // Rounds the target down to its month's first day, in seconds, which is the form the rows
        // are stored in.
        long date = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthStart(dateTime));
        // binarySearch needs dates sorted ascending. When the month start is not present it
        // returns -(insertion point) - 1; for example, insertion point 3 gives -4, and then no
        // scroll is made.
        int index = Collections.binarySearch(dates, date);
        if (index >= 0)
            recyclerView.scrollToPosition(index);
    }

    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        // Uses a full refresh, since any visible page may need to move or clear its highlight.
        this.notifyDataSetChanged();
    }

    public void setMarkDates(Map markDates) {
        // Takes effect only as rows are next bound; rows already on screen keep their old marks
        // until the adapter is notified.
        this.markDates = markDates;
    }

    public void setDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;
        DayCalendarView calendarView;

        public CalendarDayViewHolder( View item) {
            super(item);
            monthText = item.findViewById(R.id.txt_month);
            calendarView = item.findViewById(R.id.monthCalendar);
        }

        /**
         * Shows the month holding timeStamp, with its month title above the grid.
         */
        public void bind(long timeStamp) {
            LocalDate dateTime = CalendarDateUtils.toDateTime(timeStamp);
            calendarView.setLocalData( dateTime);
            String monthTitle = CalendarDateUtils.getMonthTitle(dateTime);
            monthText.setText(monthTitle);
        }
    }
}
