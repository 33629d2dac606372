/*
 * Shows a grid of image paths loaded with Glide, followed by an add tile while fewer than six
 * images are held. The list is owned here: addImages appends silently, while a delete tap removes
 * its entry and notifies the RecyclerView itself. Taps and long presses reach listeners with the
 * holder's adapter position read at click time.
 */
package com.mibetro.hiigge.base.ui.widget.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.R;
import com.bumptech.glide.Glide;

import imagegrid.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<String> images = new ArrayList<>();
    private OnImageActionListener listener;
    private OnItemLongClickListener longClickListener;

    /**
     * Returns the live list rather than a copy, so caller edits change what is shown but trigger
     * no notification.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public GridImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

    /**
     * The add tile sits just past the last image, e.g. position 3 with three images; at six images
     * no position reaches it.
     */
    private boolean isAddButtonPosition(int position) {
        return position == images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return isAddButtonPosition(position) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // With 4 images there are 5 items, the last being the add tile; at 6 the tile is gone.
        return images.size() < 6 ? images.size() + 1 : images.size();
    }

    private void onItemClick(ViewHolder holder, View v) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        listener.onItemClick(v, adapterPosition);
    }

    private boolean onItemLongClick(ViewHolder holder, View v) {
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        longClickListener.onItemLongClick(holder, adapterPosition, v);
        return true;
    }

    private void onDeleteClick(ViewHolder holder, View view) {
        int position = holder.getAbsoluteAdapterPosition();
        // Ignores stale taps: NO_POSITION while the holder is detached or pending layout, or a
        // position at or past the list end.
        if (position == RecyclerView.NO_POSITION || images.size() <= position) {
            return;
        }
        // Fired before removal, so the listener can still read the deleted path from getImages()
        // at this position.
        if (null != listener) {
            listener.onDeleteClick(position);
        }
        images.remove(position);
        notifyItemRemoved(position);
        // Rebinds the items after the gap so they pick up shifted positions: deleting position 1
        // of 5 leaves 4, and the range starting at 1 with 4 items includes the add tile.
        notifyItemRangeChanged(position, images.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.drawable.ic_add_picture);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });

            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(view -> onDeleteClick(holder, view));
            Glide.with(holder.itemView.getContext())
                    .load(images.get(position))
                    .centerCrop()
                    .into(holder.image);

            // Click handlers are attached only if listeners exist at bind time; setting one later
            // affects only rows bound afterwards.
            if (listener != null) {
                holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder, view));
            }
        }
    }

    /**
     * Appends without any notify call, so new images appear only once the caller notifies the
     * adapter.
     */
    public void addImages(List<String> list) {
        images.addAll(list);
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setImageActionListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public interface OnImageActionListener {

        void onAddClick();

        void onItemClick(View v, int position);

        void onDeleteClick(int position);

    }

}
