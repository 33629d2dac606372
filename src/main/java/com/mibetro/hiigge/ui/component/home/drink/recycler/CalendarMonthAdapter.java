/*
 * Binds year pages, each a MonthCalendarView built from a timestamp in years. Binding passes the
 * page the month of the current selection and that row's marked months. A month picked on any page
 * comes back through onDateSelected, which stores it, rebinds every row and then tells the outside
 * listener. scrollToDate maps a date to the row for its year.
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
import com.mibetro.hiigge.ui.component.home.drink.view.MonthCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarMonthAdapter extends RecyclerView.Adapter<CalendarMonthAdapter.CalendarDayViewHolder> implements
    MonthCalendarView.OnDateSelectListener{

    /**
     * Long timestamps, one per row, in ascending order, as the binary search in scrollToDate
     * needs.
     */
    LinkedList years;

    RecyclerView recyclerView;

    LayoutInflater inflater;

    Context context;

    LocalDate selectedDate;

    private OnMonthSelectListener listener;

    /**
     * Maps a row's own timestamp to its mark list; a missing key hands the page null.
     */
    private Map markDates = new HashMap();

    @Override
    public void onDateSelected(LocalDate date) {
        setSelectedDate(date);
        if (listener != null)
            listener.onMonthSelected(date);
    }

    public interface OnMonthSelectListener {
        void onMonthSelected(LocalDate date);
    }

    public CalendarMonthAdapter(Context context, LinkedList data, RecyclerView recyclerView, LocalDate selectedDate) {
        this.context = context;
        this.years = data;
        this.recyclerView = recyclerView;
        this.selectedDate = selectedDate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder( CalendarDayViewHolder viewHolder,  int i) {
        long timeStamp = (Long) years.get(i);
        // The page receives the month start of the selection along with its own date.
        viewHolder.bind(timeStamp, CalendarDateUtils.getMonthStart(selectedDate));
        List markDates1 = (List) markDates.get(timeStamp);
        viewHolder.calendarView.setMarkDates(markDates1);
        viewHolder.calendarView.setOnYearCalendarItemClickListener(this);
        if (selectedDate != null)
            viewHolder.calendarView.setSelectDate(selectedDate);
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent,  int i) {
        View rootView = inflater.inflate(R.layout.layout_calendar_month_item, parent, false);
        return new CalendarDayViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return years.size();
    }


    public void scrollToDate(LocalDate dateTime) {
        // Rows start inside their year, so the last row before the next year is the year's row.
        long date = CalendarDateUtils.getYearStartSeconds(dateTime.getYear() + 1) - 1;
        int index = Collections.binarySearch(years, date);
        if (index < 0)
            index = Math.max(0, -index - 2);
        recyclerView.scrollToPosition(index);
    }

    public void setSelectedDate(LocalDate date) {
        this.selectedDate = date;
        // Rebinds every row so that each page redraws its highlight.
        this.notifyDataSetChanged();
    }

    public void setMarkDates2(Map markDates) {
        // Used from the next binding on; rows already shown keep their old marks until they are
        // refreshed.
        this.markDates = markDates;
    }

    public void setListener(OnMonthSelectListener listener) {
        this.listener = listener;
    }

    public class CalendarDayViewHolder extends RecyclerView.ViewHolder {
        TextView yearText;
        MonthCalendarView calendarView;

        public CalendarDayViewHolder( View item) {
            super(item);
            yearText = item.findViewById(R.id.txt_year);
            calendarView = item.findViewById(R.id.monthCalendar);
        }

        /**
         * Shows the page for timeStamp's year, with the selected month and the formatted year as
         * its title.
         */
        public void bind(long timeStamp, LocalDate selectDate) {
            LocalDate dateTime = CalendarDateUtils.toDateTime(timeStamp);
            calendarView.setMonth(dateTime, selectDate);
            String year = CalendarDateUtils.formatYear(dateTime);
            yearText.setText(year);
        }
    }
}
