/*
 * Shows a menu of text rows and reports taps by position through OnItemSelectListener. The first
 * and last rows use their own top and bottom layouts. getItemViewType returns the position itself,
 * so onCreateViewHolder can pick the layout from the view type alone. Each item is cast to
 * CharSequence when bound.
 */
package com.mibetro.hiigge.ui.component.home.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;

import java.util.List;

import listener.OnItemSelectListener;

public class WeightOperateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemSelectListener listener;
    private List items;

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public WeightOperateListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The clicked view is not used; only the position reaches the listener.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        MenuViewHolder viewHolder = ((MenuViewHolder) holder);
        viewHolder.title.setText((CharSequence) items.get(position));
        // The position is captured at bind time.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is its own view type, so a holder built with a top or bottom layout is never
        // rebound to a middle row. The cost is that holders are not reused between positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is checked before the last-row case, so a single-item list uses the top layout.
        // With three items: 0 is top, 1 is middle, 2 is bottom.
        if (viewType == 0) {
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_menu_top, parent, false));
        } else if (viewType == items.size() - 1) {
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_menu_bottom, parent, false));
        } else {
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_menu, parent, false));
        }
    }

    private static class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView checkIcon;

        public MenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }
}
