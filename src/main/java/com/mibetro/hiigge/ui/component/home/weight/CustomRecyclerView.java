/*
 * Feeds the list's touch stream to the row under the finger when that row is a SlideView. On each
 * ACTION_DOWN it looks up the child and the adapter position under the touch. Every event, from
 * down through up, then goes to SlideView.dispatchTouch before normal RecyclerView handling, so
 * row swiping and list scrolling see the same events.
 */
package com.mibetro.hiigge.ui.component.home.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    private SlideView currentSlideView;
    /**
     * Stays -1 until a touch has landed on a row.
     */
    private int touchedPosition = -1;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = findChildViewUnder((int) ev.getX(), (int) ev.getY());
            if (view != null) {
                touchedPosition = getChildAdapterPosition(view);
                // -1 is NO_POSITION, e.g. for a row being removed, and such a row is not made
                // current. The last SlideView stays current until a later down lands on another
                // one.
                if (touchedPosition != -1 && view instanceof SlideView) {
                    currentSlideView = (SlideView) view;
                }
            }
        }

        if (currentSlideView != null) {
            currentSlideView.dispatchTouch(ev, touchedPosition);
        }

        // Super still runs so that the list can scroll vertically alongside the row's own
        // handling.
        return super.onTouchEvent(ev);
    }
}
