/*
 * Base LinearLayout for calendar pages. It holds the chosen date, a list of dates as longs and a
 * start offset. Subclasses build their views in initViews during construction, and chosen dates
 * are forwarded to an optional CalendarDialog listener.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import widget.CalendarDialog;

import java.util.LinkedList;

import org.joda.time.LocalDate;

public abstract class BaseCalendarView extends LinearLayout {
    public Context context;
    protected LocalDate currentDate;
    protected CalendarDialog.OnDateSelectListener selectListener;
    public LinkedList<Long> dates;

    protected int startOffset;

    public BaseCalendarView(Context context, LocalDate current) {
        this(context, current, 0);
    }

    /**
     * Does nothing when no listener has been set.
     */
    protected void notifySelected(LocalDate currentDate) {
        if (selectListener != null) {
            selectListener.onDateSelected(currentDate);
        }
    }

    public void setSelectListener(CalendarDialog.OnDateSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Fields are set before initViews because subclasses read currentDate and fill dates inside
     * it. Subclass fields are still unset at that point.
     */
    public BaseCalendarView(Context context, LocalDate current, int startOffset) {
        super(context);
        this.context = context;
        this.startOffset = startOffset;
        this.dates = new LinkedList<>();
        this.currentDate = current;
        initViews();
    }

    protected abstract void initViews();

    public abstract RecyclerView getRecyclerView();

    /**
     * Returns the live list itself, so changes by callers show in the view.
     */
    public LinkedList<Long> getData() {
        return dates;
    }

}
