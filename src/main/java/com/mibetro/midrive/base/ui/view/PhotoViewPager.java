/*
 * A ViewPager that can ignore all touches through setDisableTouchEvent, and that treats failures
 * inside its own touch handling as an unhandled event.
 */
package com.mibetro.midrive.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
    boolean touchDisabled;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }
        // Any exception from ViewPager's interception is caught and reported as not intercepted,
        // while onTouchEvent below catches only IllegalArgumentException and lets other exceptions
        // through.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchDisabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setDisableTouchEvent(boolean disable){
        touchDisabled = disable;
    }
}
