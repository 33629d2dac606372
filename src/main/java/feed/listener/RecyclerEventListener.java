/*
 * Callback contract for a RecyclerView feed: item clicks and long clicks by view and adapter
 * position, scroll offsets and scroll-state changes, and clicks on a RecyclerBarEntry.
 */
package feed.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

public interface RecyclerEventListener {
    void onItemClick(View view, int position);
    void onScrolled(RecyclerView recyclerView, int dx, int dy);
    void onItemLongClick(View view, int position);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onEntryClick(RecyclerBarEntry entry, int position);
}
