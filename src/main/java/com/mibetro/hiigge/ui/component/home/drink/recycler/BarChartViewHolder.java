/*
 * Holds the inflated chart row view so a chart adapter can size it and tag it with its entry.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BarChartViewHolder extends RecyclerView.ViewHolder {
    View rootView;

    BarChartViewHolder(View view) {
        super(view);
        rootView = view;
    }
}
