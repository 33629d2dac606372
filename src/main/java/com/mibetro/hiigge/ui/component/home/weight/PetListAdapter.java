/*
 * Shows a list of names and reports taps by position through OnItemSelectListener. When built as
 * checkable, it marks the row at selectedPosition with a check icon, a highlight background and
 * primary-coloured text. setSelectedPosition moves that mark by rebinding every row. A click does
 * not change the selection by itself; the caller decides whether to call setSelectedPosition.
 */
package com.mibetro.hiigge.ui.component.home.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;

import java.util.List;

import listener.OnItemSelectListener;

public class PetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemSelectListener listener;
    /**
     * Raw list whose elements are cast to CharSequence when a row is bound.
     */
    private List items;

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private boolean checkable;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights nothing.
     */
    private int selectedPosition;


    public PetListAdapter(Context context, List items, int selectedPosition, boolean checkable) {
        this.context = context;
        this.items = items;
        this.checkable = checkable;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind, because both the old and the new selected row need redrawing.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items == null) {
            return;
        }
        PetViewHolder viewHolder = ((PetViewHolder) holder);
        // Skipped for non-checkable lists, so the icon, background and text colour keep their
        // layout defaults there.
        if (checkable) {
            viewHolder.checkIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.pet_list_choose_bg : R.color.translucent));
            viewHolder.title.setTextColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.primary : R.color.black_85_transparent));
        }
        viewHolder.title.setText((CharSequence) items.get(position));
        // The listener field is read at click time, so a listener set after binding is still used.
        // The position passed on is the one captured when the row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PetViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_menu, parent, false));
    }

    private static class PetViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView checkIcon;

        public PetViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }
}
