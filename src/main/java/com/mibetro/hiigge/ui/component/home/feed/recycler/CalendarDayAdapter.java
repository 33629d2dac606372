/*
 * Shows one month per row. Each row is built from a start timestamp in dates and has a month title
 * and a DayCalendarView. A day tap in any row comes back through onDaySelected, which stores the
 * date, rebinds every row so the highlight moves, and then tells the DateSelectListener. Marks for
 * a row are looked up in a map keyed by the start-of-day seconds of that month's last day, and
 * callers replace the map through setMarkDates.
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
import com.mibetro.hiigge.ui.component.home.feed.view.DayCalendarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.CalendarDayViewHolder> implements DayCalendarView.OnDayItemSelectListener {

    Context context;
    /**
     * Row keys in ascending order. scrollToDate binary-searches them, so they must stay sorted.
     */
    LinkedList<Long> dates;
    LayoutInflater inflater;
    RecyclerView recyclerView;
    LocalDate selectDate;
    private DateSelectListener dateSelectListener;
    /**
     * Raw map from a month key to a list of marked dates. It starts empty, so rows bound before
     * setMarkDates show no marks.
     */
    private Map markDatesMap = new HashMap();

    public CalendarDayAdapter(Context context, LinkedList<Long> dates, RecyclerView recyclerView, LocalDate selectDate) {
        this.context = context;
        this.dates = dates;
        this.recyclerView = recyclerView;
        this.selectDate = selectDate;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onDaySelected(LocalDate date) {
        setSelectDate(date);
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(date);
        }
    }

    @Override
    public void onBindViewHolder(CalendarDayViewHolder holder, int position) {
        Long calendar = dates.get(position);
        holder.bind(calendar);
        // The key is the last day of the row's month at start of day, in seconds. markDatesMap
        // must be keyed the same way, or the lookup finds nothing.
        long key = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthEnd(
                CalendarDateUtils.toDateTime(calendar)));
        List markDates = (List)markDatesMap.get(key);
        // A month with no marks pushes an empty list, so a recycled view drops marks from another month.
        holder.calendarView.setMarkDates(markDates != null ? markDates : new LinkedList());
        holder.calendarView.setOnDayCalendarItemSelectListener(this);
        // With no selection, the view's own selection is left as it was.
        if (selectDate != null) {
            holder.calendarView.setSelectDate(selectDate);
        }
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.layout_calendar_day_item_feed, parent, false);
        return new CalendarDayViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    /**
     * Matches only a row whose key equals the start of the date's month in seconds, so that month
     * must be present as an exact key in dates.
     */
    public void scrollToDate(LocalDate date) {
        long key = CalendarDateUtils.getStartOfDaySeconds(CalendarDateUtils.getMonthStart(date));
        int index = Collections.binarySearch(dates, key);
        recyclerView.scrollToPosition(index);
    }

    /**
     * notifyDataSetChanged rebinds all rows, because the old and the new selected dates may sit in
     * different months.
     */
    public void setSelectDate(LocalDate date) {
        this.selectDate = date;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the map reference and does not notify. Rows bound earlier keep their old marks
     * until the next rebind, for example one triggered by setSelectDate.
     */
    public void setMarkDates(Map markDates) {
        this.markDatesMap = markDates;
    }

    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public class CalendarDayViewHolder extends RecyclerView.ViewHolder {

        DayCalendarView calendarView;
        TextView monthTitle;

        public CalendarDayViewHolder(View itemView) {
            super(itemView);
            monthTitle = itemView.findViewById(R.id.txt_month);
            calendarView = itemView.findViewById(R.id.monthCalendar);
        }

        /**
         * Turns the row key into a date, points the calendar at that month and sets the title.
         * onBindViewHolder applies marks and the selection after this.
         */
        public void bind(long monthInMillis) {
            LocalDate monthCalendar = CalendarDateUtils.toDateTime(monthInMillis);
            calendarView.setLocalData(monthCalendar);
            String title = CalendarDateUtils.getMonthTitle(monthCalendar);
            monthTitle.setText(title);
        }
    }

    public interface DateSelectListener {
        void onDateSelected(LocalDate dateTime);
    }
}
