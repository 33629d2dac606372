/*
 * Wraps a LazyListItemInfo for the week calendar and answers each item query by forwarding it
 * unchanged to that wrapped info.
 */
package com.mibetro.hiigge.base.ui.widget.calendarview.compose.weekcalendar;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class WeekCalendarItemInfo implements LazyListItemInfo {
    /**
     * Assigned once by the constructor and not null-checked; each getter reads through it when
     * called.
     */
    private LazyListItemInfo delegate;

    public WeekCalendarItemInfo(LazyListItemInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object getContentType() {
        return delegate.getContentType();
    }

    @Override
    public int getIndex() {
        return delegate.getIndex();
    }

    @Override
    public Object getKey() {
        return delegate.getKey();
    }

    @Override
    public int getOffset() {
        return delegate.getOffset();
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }
}
