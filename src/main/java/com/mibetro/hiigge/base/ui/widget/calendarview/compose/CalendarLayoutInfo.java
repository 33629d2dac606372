/*
 * Wraps a LazyListLayoutInfo under a calendar-specific type and forwards every layout query
 * unchanged to it, computing nothing itself.
 */
package com.mibetro.hiigge.base.ui.widget.calendarview.compose;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class CalendarLayoutInfo implements LazyListLayoutInfo {
    /**
     * Supplied by the constructor and read on each call, so nothing is cached here.
     */
    private LazyListLayoutInfo delegate;

    public CalendarLayoutInfo(LazyListLayoutInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getAfterContentPadding() {
        return delegate.getAfterContentPadding();
    }

    @Override
    public int getBeforeContentPadding() {
        return delegate.getBeforeContentPadding();
    }

    @Override
    public int getMainAxisItemSpacing() {
        return delegate.getMainAxisItemSpacing();
    }

    @Override
    public Orientation getOrientation() {
        return delegate.getOrientation();
    }

    @Override
    public boolean getReverseLayout() {
        return delegate.getReverseLayout();
    }

    @Override
    public int getTotalItemsCount() {
        return delegate.getTotalItemsCount();
    }

    @Override
    public int getViewportEndOffset() {
        return delegate.getViewportEndOffset();
    }

    /**
     * The viewport size comes back in the delegate's packed long form and is passed on without
     * unpacking.
     */
    @Override
    public long getViewportSize_YbymL2g() {
        return delegate.getViewportSize_YbymL2g();
    }

    @Override
    public int getViewportStartOffset() {
        return delegate.getViewportStartOffset();
    }

    /**
     * The raw list is the delegate's own; its entries are not wrapped in CalendarItemInfo here.
     */
    @Override
    public List getVisibleItemsInfo() {
        return delegate.getVisibleItemsInfo();
    }
}
