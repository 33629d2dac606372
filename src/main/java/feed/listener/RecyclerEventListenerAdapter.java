/*
 * Abstract no-op RecyclerEventListener: every method has an empty body, so a subclass overrides
 * only the callbacks it needs.
 */
package feed.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

public abstract class RecyclerEventListenerAdapter implements RecyclerEventListener {

    @Override
    public void onItemClick(View view, int position) {}

    @Override
    public void onEntryClick(RecyclerBarEntry note, int position) {}

    @Override
    public void onItemLongClick(View view, int position) {}

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
}
