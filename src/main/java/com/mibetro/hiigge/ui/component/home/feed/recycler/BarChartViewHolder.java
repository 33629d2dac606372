/*
 * Holds one inflated chart item view, so adapters in this package can size it and tag it with its
 * entry when binding.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BarChartViewHolder extends RecyclerView.ViewHolder {

    View chartView;

    BarChartViewHolder(View chartView) {
        super(chartView);
        this.chartView = chartView;
    }
}
