/*
 * Sizes each row to an equal share of the RecyclerView width and tags it with its WeightEntry. Its
 * only constructor passes null for every base field, so a subclass must assign entries,
 * recyclerView and xAxis before any bind.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mibetro.hiigge.ui.component.home.drink.model.WeightEntry;

import chart.data.ScaledYAxis;

public class LineChartAdapter extends BaseBarChartAdapter<WeightEntry, ScaledYAxis> {

    protected LineChartAdapter() {
        super(null, null, null, null, null);
    }

    private void bindTag(BarChartViewHolder holder, int position) {
        WeightEntry weightEntry = entries.get(position);
        View chartView = holder.chartView;
        chartView.setTag(weightEntry);
    }

    private void setItemWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        // The height fills the parent, so each row spans the whole chart height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }


    @Override
    public void onBindViewHolder(@NonNull BarChartViewHolder holder, int position) {
        // Worked example: a width of 900 with an xAxis.index of 30 gives rows 30 px wide.
        float recyclerWidth = recyclerView.getWidth();
        // Splits the width into xAxis.index slots. An index of 0 gives infinity, which the
        // int cast turns into Integer.MAX_VALUE.
        int itemWidth = (int) (recyclerWidth / xAxis.index);

        setItemWidth(holder.chartView, itemWidth);

        bindTag(holder, position);
    }
}
