package chartgesture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;

/**
 * Callbacks of a drink chart's RecyclerItemGestureListener: scrolling, and taps on a bar. The tap
 * callbacks do nothing unless overridden.
 */
public interface GestureCallback {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    default void onItemClick(View view, int position) {
    }

    default void onItemLongClick(View view, int position) {
    }

    default void onEntryClick(RecyclerBarEntry entry, int position) {
    }
}
