/*
 * Binds a list of image paths to PhotoView pages, loading each with Glide through the
 * constructor's context and forwarding any image tap to one optional OnPhotoClickListener, which
 * is not told which image was tapped.
 */
package com.mibetro.hiigge.base.ui.widget.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.base.R;
import com.mibetro.hiigge.base.ui.widget.preview.photoview.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

import photopreview.OnPhotoClickListener;

public class PicturePreviewAdapter extends RecyclerView.Adapter<PicturePreviewAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor; each element is cast to String when bound, so a
     * non-String entry throws ClassCastException.
     */
    private final List items;
    private Context context;
    private OnPhotoClickListener listener;

    public PicturePreviewAdapter(List itemList, Context context) {
        this.items = itemList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load((String) items.get(position)).into(holder.image);
        holder.image.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View view) {
        // With no listener set, taps are ignored.
        if (null != listener) {
            listener.onPhotoClick();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preview_gallery_item, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        PhotoView image;

        public ViewHolder(View view) {
            super(view);
            this.image = (PhotoView) view.findViewById(R.id.ivImage);
        }
    }
}
