/*
 * Grid layout manager that sizes the RecyclerView from its content by measuring every item itself.
 * onMeasure asks measureItem for each position, which fetches a view from the recycler, measures
 * it, writes its margin-inclusive size into the shared size array and recycles it. One item per
 * row (or column, when horizontal) adds its extent, and an EXACTLY spec from the parent replaces
 * the computed size.
 */
package com.mibetro.hiigge.base.ui.widget.preview.config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer of width then height for the last measured item; if a measurement fails it
     * keeps the previous item's values.
     */
    private final int[] size = new int[2];
    final RecyclerView.State state = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        if (position >= getItemCount()) {
            return;
        }
        try {
            View view = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Padding is passed as space already used, so the child spec excludes it; margins are
            // added back to the measured size below.
            int childRecyclerViewSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    getPaddingLeft() + getPaddingRight(),
                    params.width);
            int childRecyclerviewSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(),
                    params.height);
            view.measure(childRecyclerViewSpec, childRecyclerviewSpec);
            size[0] = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            size[1] = view.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            recycler.recycleView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {

            measureItem(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    size);

            // Only the first item of each row (column when horizontal) adds to the main axis,
            // standing for the whole line: span 3 with 7 vertical items counts items 0, 3 and 6,
            // giving three rows.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                if (i % span == 0) {
                    width = width + size[0];
                }
                // The cross-axis size comes from item 0 alone, here and in the vertical branch.
                if (i == 0) {
                    height = size[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + size[1];
                }
                if (i == 0) {
                    width = size[0];
                }
            }
        }

        // Only EXACTLY overrides the content size; AT_MOST and UNSPECIFIED keep the summed value.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

}
