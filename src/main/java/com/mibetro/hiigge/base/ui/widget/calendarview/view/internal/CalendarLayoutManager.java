/*
 * Abstract LinearLayoutManager base whose two type parameters let each calendar subclass fix its
 * index and day types.
 */
package com.mibetro.hiigge.base.ui.widget.calendarview.view.internal;

import androidx.recyclerview.widget.LinearLayoutManager;

public abstract class CalendarLayoutManager<IndexData, DayData> extends LinearLayoutManager {

    protected CalendarLayoutManager() {
        super(null);
    }

}
