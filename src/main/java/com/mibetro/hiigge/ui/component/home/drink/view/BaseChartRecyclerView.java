/*
 * RecyclerView base for charts. It builds its config in the constructor through the subclass's
 * createConfig and scales fling velocities by the config's flingRatio. It also reports touch
 * start, move and end to an optional OnChartTouchListener before the normal touch handling runs.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import chartconfig.BaseChartConfig;

public abstract class BaseChartRecyclerView<T extends BaseChartConfig> extends RecyclerView {


    public BaseChartConfig config;
    protected abstract BaseChartConfig createConfig(Context context, AttributeSet attrs);
    public BaseChartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // createConfig runs while the subclass is still being constructed, so it must not depend
        // on that subclass's own fields.
        config = createConfig(context, attrs);

        setup();
    }

    private void setup() {

    }

    // 按配置比例缩放惯性速度
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Each velocity is multiplied by flingRatio and truncated toward zero. For example, ratio
        // 0.5 turns a velocity of 3001 into 1500.
        return super.fling((int)(config.flingRatio * velocityX), (int)(config.flingRatio * velocityY));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchStart(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {

            if (touchListener != null) {
                touchListener.onTouchEnd(event);

            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (touchListener != null) {
                touchListener.onTouchMove(event);
            }
        }

        // The listener is told first, and the event always reaches RecyclerView afterwards, so a
        // listener cannot stop the list from scrolling.
        return super.onTouchEvent(event);
    }

    public OnChartTouchListener touchListener;
    public interface OnChartTouchListener{
        public void onTouchStart(MotionEvent event);

        public void onTouchEnd(MotionEvent event);

        public void onTouchMove(MotionEvent event);
    }

    public void setOnChartTouchListener(OnChartTouchListener listener) {
        touchListener = listener;
    }
}
