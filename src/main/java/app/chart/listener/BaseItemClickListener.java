package app.chart.listener;

import androidx.recyclerview.widget.RecyclerView;

import chartgesture.GestureCallback;

/**
 * A GestureCallback whose every callback does nothing: subclasses override only what they need.
 */
public abstract class BaseItemClickListener implements GestureCallback {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
