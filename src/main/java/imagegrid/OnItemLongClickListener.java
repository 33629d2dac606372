package imagegrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A long press on a tile of an image grid: its holder, its adapter position and the pressed view.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
