/*
 * Base adapter for chart rows. It keeps the entry list, the hosting RecyclerView, the x-axis and
 * the chart config for subclasses. Every row is inflated from one layout, and each row's view type
 * comes from its entry's type field. Subclasses supply onBindViewHolder, which sizes and tags each
 * row.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;
import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.RecyclerBarEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;

import java.util.List;

import chartconfig.BaseChartConfig;

public abstract class BaseBarChartAdapter<T extends RecyclerBarEntry, V extends BaseYAxis>
    extends RecyclerView.Adapter<BarChartViewHolder> {
    /**
     * Raw list whose elements getItemViewType casts to RecyclerBarEntry; getItemCount reads its
     * size without a null check.
     */
    protected List items;
    protected RecyclerView recyclerView;

    protected XAxis xAxis;

    protected Context context;

    protected BaseChartConfig chartConfig;

    public BaseBarChartAdapter(Context context, List item, RecyclerView recyclerView, XAxis xAxis,
                               BaseChartConfig config) {
        this.context = context;
        this.items = item;
        this.recyclerView = recyclerView;
        this.xAxis = xAxis;
        this.chartConfig = config;
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list, a position past the end or a null entry falls back to the default view type
        // (0).
        if (items != null && items.size() > position) {
            RecyclerBarEntry item = (RecyclerBarEntry)items.get(position);
            if (item != null) {
                return item.type;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public BarChartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row shares one layout; differing entry types still
        // keep recycled holders in separate pools.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_layout_barchart, viewGroup, false);
        return new BarChartViewHolder(rootView);
    }

    @Override
    public abstract void onBindViewHolder(BarChartViewHolder holder, int position);

}
