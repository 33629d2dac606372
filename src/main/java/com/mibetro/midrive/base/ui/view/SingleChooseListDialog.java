/*
 * An abstract BaseDialog holding the parts of a single-choice list: a ListItem type, a click
 * callback, a row holder and an adapter. MyAdapter inflates each row from
 * item_dialog_single_choose, and each MyHolder turns a row click into onItemClick with the row's
 * adapter position. The adapter's callback compares that index with the value from
 * selectedPositionOf, and its row count comes from itemListOf.
 */
package com.mibetro.midrive.base.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.midrive.base.R;

import java.util.List;

import ui.dialog.BaseDialog;

public abstract class SingleChooseListDialog extends BaseDialog {

    static int selectedPositionOf(SingleChooseListDialog dialog) {
        throw null;
    }

    static List itemListOf(SingleChooseListDialog dialog) {
        throw null;
    }

    protected SingleChooseListDialog() {
        super(null);
    }

    public static abstract class ListItem {
    }

    public static interface OnItemClickListener {
        public void onItemClick(int index);
    }

    /**
     * Static, so it reaches no dialog state; it holds the row's text and check box and passes
     * clicks on through the listener given at construction.
     */
    public static class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener listener;
        TextView titleView;
        CheckBox checkBox;

        public MyHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            titleView = (TextView) itemView.findViewById(R.id.txt);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);

            itemView.setOnClickListener(this);
        }

        public void bindItem(ListItem item) {
            throw null;
        }

        @Override
        public void onClick(View v) {
            // A holder created with a null listener ignores clicks.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        private List items;

        @Override
        public void onBindViewHolder(MyHolder viewHolder, int position) {
            viewHolder.bindItem(null);
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
            // Every row uses the same layout, ignoring viewType, and gets its own anonymous
            // listener.
            return new MyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dialog_single_choose, parent, false),

                    new OnItemClickListener() {

                        @Override
                        public void onItemClick(int index) {
                            if (selectedPositionOf(null) != index) {
                                throw null;
                            }

                        }
                    });
        }

        @Override
        public int getItemCount() {
            // A null list from itemListOf counts as zero rows.
            return itemListOf(null) == null ? 0 : itemListOf(null).size();
        }
    }
}
