/*
 * Base for adapters that lay chart entries out as RecyclerView rows. It keeps the context, entry
 * list, host RecyclerView, x axis and chart style for subclasses, inflates the same chart item
 * layout for every row and reports each entry's viewType as the row type. Subclasses supply
 * onBindViewHolder, which in this package sets each row's width and tags the row view with its
 * entry.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.feed.model.RecyclerBarEntry;

import chart.data.FeedXAxis;
import chart.data.ScaledYAxis;

import chartstyle.BarChartStyle;

import java.util.List;

public abstract class BaseBarChartAdapter<T extends RecyclerBarEntry, V extends ScaledYAxis> extends RecyclerView.Adapter<BarChartViewHolder> {

    protected Context context;
    protected List<T> entries;
    protected RecyclerView recyclerView;
    protected FeedXAxis xAxis;
    protected BarChartStyle chartStyle;

    public BaseBarChartAdapter(Context context, List<T> items, RecyclerView recyclerView, FeedXAxis xAxis, BarChartStyle chartStyle) {
        this.context = context;
        this.entries = items;
        this.recyclerView = recyclerView;
        this.xAxis = xAxis;
        this.chartStyle = chartStyle;
    }

    public List<T> getEntries() {
        return entries;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list. Only the reference is stored, so changes to the caller's list
        // show up after a notify call.
        return entries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, an out-of-range position or a null entry each fall back to RecyclerView's
        // default type, 0.
        if (entries != null && entries.size() > position) {
            RecyclerBarEntry entry = entries.get(position);
            if (entry != null) {
                return entry.viewType;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public BarChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_barchart, parent, false);
        return new BarChartViewHolder(view);
    }

    @Override
    public abstract void onBindViewHolder(BarChartViewHolder holder, int position);

}
