/*
 * Binds pages of WeekCalendarView, one per timestamp in dates, each with its month title. Binding
 * looks up the row's marks by the row's own timestamp and passes the page the current selection. A
 * week picked on any page returns through onItemSelected, which stores it, rebinds every row and
 * then notifies the outside listener. scrollToDate jumps to the row holding a date's month start.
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
import com.mibetro.hiigge.ui.component.home.drink.view.WeekCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarWeekAdapter extends RecyclerView.Adapter<CalendarWeekAdapter.CalendarDayViewHolder> implements
    WeekCalendarView.OnWeekCalendarItemSelectListener{

    /**
     * Long timestamps, one per row, in ascending order; the binary search in scrollToDate needs
     * that order.
     */
    LinkedList dates;

    RecyclerView recyclerView;

    LayoutInflater inflater;

    Context context;

    LocalDate selectedDate;

    private OnWeekSelectListener listener;

    /**
     * Keyed by a row's own timestamp; a missing key passes null to the page.
     */
    private Map markDates = new HashMap();

    @Override
    public void onItemSelected(LocalDate date) {
        // The selection is stored and the pages are rebound before the listener hears of it.
        setSelectedDate(date);
        if (listener != null)
            listener.onWeekSelected(date);
    }

    public interface OnWeekSelectListener {
        void onWeekSelected(LocalDate date);
    }

    public CalendarWeekAdapter(Context context, LinkedList data, RecyclerView recyclerView, LocalDate selectedDate) {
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
        List markDates1 = (List) markDates.get(timeStamp);
        viewHolder.calendarView.setMarkDates(markDates1);
        // The listener is set again on each bind, so a recycled page reports its taps to this
        // adapter.
        viewHolder.calendarView.setOnWeekCalendarItemSelectListener(this);
        if (selectedDate != null)
            viewHolder.calendarView.setSelectDate(selectedDate);
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View rootView = inflater.inflate(R.layout.layout_calendar_week_item, parent, false);
        return new CalendarDayViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }


    public void scrollToDate(LocalDate dateTime) {
        long date = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthStart(dateTime));
        // Searches for the month start of dateTime. If it is absent, the row holding it is the
        // last row that starts before it.
        int index = Collections.binarySearch(dates, date);
        // binarySearch gives -(insertion point)-1, so insertion point 3 gives -4, and -(-4)-2
        // picks row 2. Math.max sends a date before the first row to row 0, so a scroll is always
        // made.
        if (index < 0)
            index = Math.max(0, -index - 2);
        recyclerView.scrollToPosition(index);
    }

    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        // Uses a full refresh, since any visible page may need to move its highlight.
        this.notifyDataSetChanged();
    }

    public void setMarkDates3(Map markDates) {
        // Affects rows only as they are next bound.
        this.markDates = markDates;
    }

    public void setListener(OnWeekSelectListener listener) {
        this.listener = listener;
    }

    public class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;
        WeekCalendarView calendarView;

        public CalendarDayViewHolder( View item) {
            super(item);
            monthText = item.findViewById(R.id.txt_month);
            calendarView = item.findViewById(R.id.monthCalendar);
        }

        /**
         * Shows the page for timeStamp, with its month title above it.
         */
        public void bind(long timeStamp) {
            LocalDate dateTime = CalendarDateUtils.toDateTime(timeStamp);
            calendarView.setLocalData(dateTime);
            String monthTitle = CalendarDateUtils.getMonthTitle(dateTime);
            monthText.setText(monthTitle);
        }
    }
}
