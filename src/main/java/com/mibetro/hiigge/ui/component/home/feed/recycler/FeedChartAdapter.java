/*
 * Sizes each feed bar row so that a fixed number of bars fit across the RecyclerView, then tags
 * the row view with its FeedEntry. mode sets the number of bars. padded decides whether all of the
 * horizontal padding, or 95% of it, is taken off the usable width.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.feed.model.FeedEntry;

import chart.data.FeedXAxis;
import chart.data.MaxYAxis;

import chartconfig.BarChartConfig;

import java.util.List;

public class FeedChartAdapter extends BaseBarChartAdapter<FeedEntry, MaxYAxis> {

    private final int mode;
    /**
     * False until setPadded is called, and a change only reaches rows bound after it.
     */
    private boolean padded;

    public FeedChartAdapter(Context context, List<FeedEntry> items, RecyclerView recyclerView, FeedXAxis xAxis, BarChartConfig chartConfig, int mode) {
        super(context, items, recyclerView, xAxis, chartConfig);
        this.mode = mode;
    }

    private void bindTag(BarChartViewHolder holder, int position) {
        FeedEntry feedEntry = entries.get(position);
        View chartView = holder.chartView;
        chartView.setTag(feedEntry);
    }

    private void setItemWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height fills the parent, so every bar spans the full chart height.
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }


    @Override
    public void onBindViewHolder(@NonNull BarChartViewHolder holder, int position) {
        int itemWidth;
        float recyclerWidth = recyclerView.getWidth();
        // Worked example: a width of 1080 with paddings of 40 each gives 1000 when padded and 1080
        // - 76 = 1004 when not.
        if (padded) {
            recyclerWidth = recyclerWidth - (recyclerView.getPaddingRight() + recyclerView.getPaddingLeft());
        } else {
            recyclerWidth = recyclerWidth - (recyclerView.getPaddingRight() + recyclerView.getPaddingLeft()) * 0.95f;
        }
        // the number of bars sharing the width depends on the chart mode
        itemWidth = (int) (recyclerWidth / (mode == 0 ? 8f : mode == 1 ? 7f : 31f));

        setItemWidth(holder.chartView, itemWidth);

        bindTag(holder, position);
    }

    public void setPadded(boolean padded) {
        this.padded = padded;
    }
}
