/*
 * Turns a tap on a chart row into a single selected bar and forwards long presses and scroll
 * events to one callback. A GestureDetector watches each touch that reaches the RecyclerView. A
 * single tap goes to select, which reads the RecyclerBarEntry stored as the row's view tag, flips
 * the state flags of the old and new entries and asks the adapter to rebind both rows. The
 * selection lives in two public fields that the class keeps in step.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

import feed.listener.RecyclerEventListener;

/**
 * Turns taps on a chart's bars into a selection: the tapped bar's entry becomes the selected one
 * (the one before is cleared), both rows are redrawn, and the callback hears of the click. It also
 * hands the list's scroll events on to the callback.
 */
public class RecyclerItemGestureListener<T extends RecyclerBarEntry> implements RecyclerView.OnItemTouchListener {
    /**
     * The entry whose state is 1, or null before the first tap; select sets it and
     * selectedPosition together.
     */
    public RecyclerBarEntry selectedEntry;
    /**
     * Adapter position of selectedEntry, or -1 while nothing is selected; select checks it against
     * the item count before rebinding that row.
     */
    public int selectedPosition = -1;
    private final RecyclerView recyclerView;
    private final RecyclerEventListener callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemGestureListener(Context context, RecyclerView recyclerView, RecyclerEventListener callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                // The tap counts as handled only when select found a real bar, so taps on gaps or
                // placeholder rows report false.
                return select(e.getX(), e.getY());
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                View child = RecyclerItemGestureListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerItemGestureListener.this.callback.onItemLongClick(child,
                            RecyclerItemGestureListener.this.recyclerView.getChildAdapterPosition(child));
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerItemGestureListener.this.callback.onScrolled(rv, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                RecyclerItemGestureListener.this.callback.onScrollStateChanged(rv, newState);
            }
        });
    }

    /** Selects the bar under (x, y); false when there is none or it is a placeholder. */
    boolean select(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        // Views with no tag, or a tag of another type, are ignored rather than cast.
        if (child == null || !(child.getTag() instanceof RecyclerBarEntry)) {
            return false;
        }
        T entry = (T) child.getTag();
        int position = recyclerView.getChildAdapterPosition(child);
        // A row that is not bound to an adapter position yet cannot be rebound, so it is not
        // selected.
        if (entry.timestamp == -1 || position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Tapping the bar that is already selected skips this block and runs the rest again, so
        // the callbacks fire a second time.
        if (selectedEntry != null && selectedEntry != entry) {
            selectedEntry.state = 0;
            // The old position can fall outside the adapter's range after the data shrinks; in
            // that case only its flag is cleared.
            if (adapter != null && selectedPosition >= 0 && selectedPosition < adapter.getItemCount()) {
                adapter.notifyItemChanged(selectedPosition);
            }
        }
        entry.state = 1;
        selectedEntry = entry;
        selectedPosition = position;
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        // Rebinding rows redraws only those rows, and invalidate also redraws whatever the
        // RecyclerView itself paints.
        recyclerView.invalidate();
        // onItemClick hears of the tap first, then onEntryClick with the entry that is now
        // selected.
        callback.onItemClick(child, position);
        callback.onEntryClick(entry, position);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The detector only observes the touch. Returning false lets the RecyclerView keep
        // scrolling and lets its children still receive events.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
