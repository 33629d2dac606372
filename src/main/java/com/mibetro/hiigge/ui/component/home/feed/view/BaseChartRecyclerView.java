/*
 * A RecyclerView for charts that takes its style from a subclass-made BarChartStyle and scales
 * fling velocity by the style's flingRatio. Down, move and up/cancel touch events go to an
 * optional listener before normal RecyclerView handling. createChart runs in the constructor, so
 * config is set before any fling or touch arrives.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import chartstyle.BarChartStyle;

public abstract class BaseChartRecyclerView<T extends BarChartStyle> extends RecyclerView {
    public BarChartStyle config;
    public ChartTouchListener touchListener;

    public interface ChartTouchListener {
        void onTouchUp(MotionEvent event);
        void onTouchMove(MotionEvent event);
        void onTouchDown(MotionEvent event);
    }

    public BaseChartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        config = createChart(context, attrs);
        setup();
    }

    protected abstract BarChartStyle createChart(Context context, AttributeSet attrs);

    public void setOnChartTouchListener(ChartTouchListener listener) {
        this.touchListener = listener;
    }

    private void setup() {
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both axes use the same ratio, truncated to int. For example, a velocity of 2000 with
        // flingRatio 0.5 flings at 1000.
        return super.fling((int) (velocityX * config.flingRatio), (int) (velocityY * config.flingRatio));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchDown(e);
            }
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                touchListener.onTouchUp(e);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchListener != null) {
                touchListener.onTouchMove(e);
            }
        }
        // The listener only observes, and the event always reaches RecyclerView's own handling, so
        // scrolling is unaffected.
        return super.onTouchEvent(e);
    }

}
