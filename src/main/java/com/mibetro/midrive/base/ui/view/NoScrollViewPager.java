/*
 * A ViewPager whose swipe paging can be turned off with setNoScroll, while page changes from code
 * through setCurrentItem keep working. When the flag is set, both touch hooks decline every event
 * instead of handing it to ViewPager.
 */
package com.mibetro.midrive.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollDisabled = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public void setNoScroll(boolean noScroll) {
        this.scrollDisabled = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the gesture to the child pages, and returning false from
        // onTouchEvent refuses it, so no drag reaches ViewPager's paging logic.
        if (scrollDisabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollDisabled) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
            super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
