/*
 * Abstract linear layout for one calendar page. It holds an anchor date, an index and a list of
 * Long date values, and forwards date picks to a CalendarDialog.SelectListener. The constructor
 * creates the empty list before calling initViews, so subclasses can fill dates there, but their
 * own fields are not yet assigned at that point.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarDialog;

import java.util.LinkedList;

import org.joda.time.LocalDate;

/**
 * 基础日历视图
 */
public abstract class BaseCalendarView extends LinearLayout {
    protected int index;
    protected LocalDate anchorDate;
    protected CalendarDialog.SelectListener selectListener;
    public LinkedList dates;
    public Context context;

    /**
     * Does nothing when no listener has been set.
     */
    protected void dispatchSelect(LocalDate date) {
        if (selectListener != null) {
            selectListener.select(date);
        }
    }

    public void setSelectListener(CalendarDialog.SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public BaseCalendarView(Context context, LocalDate anchorDate) {
        this(context, anchorDate, 0);
    }

    public BaseCalendarView(Context context, LocalDate anchorDate, int index) {
        super(context);
        this.context = context;
        this.index = index;
        this.dates = new LinkedList<Long>();
        this.anchorDate = anchorDate;
        initViews();
    }

    public LinkedList<Long> getData() {
        return dates;
    }

    protected abstract void initViews();

    public abstract RecyclerView getRecyclerView();
}
