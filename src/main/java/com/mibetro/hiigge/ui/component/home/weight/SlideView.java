/*
 * A list row that slides its content sideways to uncover an action button. It is driven by touch
 * events passed in through dispatchTouch, not by its own touch handling. Moves that are mostly
 * horizontal scroll the view between 0 and buttonWidth. On release, a dragged row animates fully
 * open or closed through the Scroller and computeScroll, and a release that neither moved nor
 * long-pressed counts as a click. Clicks, long presses and state changes go to the SlideListener
 * with the row position from the latest event.
 */
package com.mibetro.hiigge.ui.component.home.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibetro.hiigge.intl.R;

public class SlideView extends LinearLayout {

    private Context context;
    private Scroller scroller;
    /**
     * Given in dp and converted to pixels in init. It is both the maximum scroll and the open
     * position the row snaps to.
     */
    private int buttonWidth = 106;
    /**
     * Coordinates of the previous event, updated at the end of every dispatchTouch, so the first
     * MOVE measures from the DOWN point.
     */
    private int lastX = 0, lastY = 0;
    private float downY, downX;
    private ConstraintLayout contentLayout;
    private SlideListener slideListener;
    private boolean swipeEnabled = true;
    private boolean moved = false;
    /**
     * Adapter position from the latest dispatchTouch; -1 suppresses the click and long-press
     * callbacks.
     */
    private int position = -1;
    private boolean longPressed = false;

    /**
     * Built in a field initializer, which runs after the LinearLayout constructor, so getContext()
     * is already set.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            super.onLongPress(e);
            // Marks the gesture so that the following UP is not treated as a click.
            longPressed = true;
            if (slideListener != null && position != -1) {
                slideListener.onItemLongPress(position);
            }
        }
    });

    private void init() {
        context = getContext();
        scroller = new Scroller(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // The merged layout supplies view_content, which setContentView fills, and the delete
        // button that setButtonText labels.
        View.inflate(context, R.layout.slide_view_merge, this);
        contentLayout = findViewById(R.id.view_content);
        // Example: 106 dp on a density-2 screen gives 212 px.
        buttonWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth, getResources().getDisplayMetrics()));
    }

    public SlideView(Context context) {
        super(context);
        init();
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    public void setSwipEnable(boolean swipEnable) {
        this.swipeEnabled = swipEnable;
    }

    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        int delta = destX - scrollX;
        // The duration is 3 ms per pixel, e.g. 52 px takes 156 ms. Only the x offset is animated;
        // destY is ignored.
        scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Advances the running animation by one frame and asks for another until the Scroller
        // reports that it has finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void dispatchTouch(MotionEvent event, int position) {
        this.position = position;
        int x = (int) event.getX();
        int y = (int) event.getY();

        int scrollX = getScrollX();

        Log.d("SlideView", "x=" + x + "  y=" + y);
        // Every event reaches the detector before the switch, so a long press has already set
        // longPressed by the time UP is handled.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                // Stops a running snap so that the finger takes over from the current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                if (slideListener != null) {
                    slideListener.onSlideStateChanged(this, 1);
                }

                moved = false;
                longPressed = false;

                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = x - lastX;
                int deltaY = y - lastY;

                if (swipeEnabled) {
                    // Any MOVE while swiping is enabled counts, so a release after it is never
                    // treated as a click.
                    moved = true;
                    // Only moves at least twice as wide as they are tall scroll the row: dx 10
                    // with dy 4 scrolls, but dy 6 does not.
                    if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) {

                        // Dragging left (negative dx) increases the scroll, which is clamped to
                        // the range 0..buttonWidth.
                        int newScrollX = scrollX - deltaX;
                        if (deltaX != 0) {
                            if (newScrollX < 0) {
                                newScrollX = 0;
                            } else if (newScrollX > buttonWidth) {
                                newScrollX = buttonWidth;
                            }
                            scrollTo(newScrollX, 0);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A click needs no long press, no MOVE and less than 10 px of travel in each axis
                // since DOWN.
                if (longPressed || moved || Math.abs(event.getX() - downX) >= 10 || Math.abs(event.getY() - downY) >= 10) {
                    if (moved) {
                        // Snaps open only past three quarters of the button. With a 212 px button
                        // the threshold is 159 px, so 160 opens and 150 closes.
                        int newScrollX = (scrollX - buttonWidth * 0.75 > 0) ? buttonWidth : 0;
                        smoothScrollTo(newScrollX, 0);
                        if (slideListener != null) {
                            slideListener.onSlideStateChanged(this, newScrollX != 0 ? 2 : 0);
                        }
                    }
                } else if (slideListener != null && position != -1) {
                    slideListener.onItemClick(position);
                }

                break;
        }

        lastX = x;
        lastY = y;
    }

    /**
     * Animates shut without notifying the listener.
     */
    public void close() {
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    public void setButtonText(CharSequence text) {
        ((TextView) findViewById(R.id.delete)).setText(text);
    }

    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    public interface SlideListener {

        void onItemClick(int position);

        /**
         * 0代表关闭，2代表打开，1代表拉动中
         */
        void onSlideStateChanged(View slideView, int state);

        void onItemLongPress(int position);
    }
}
