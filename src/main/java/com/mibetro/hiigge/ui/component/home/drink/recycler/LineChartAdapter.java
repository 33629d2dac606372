/*
 * Makes each weight row the RecyclerView's width divided by the x-axis displayNumbers, and tags
 * the row view with its WeightEntry.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.BaseYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.WeightEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;

import java.util.List;

import chartconfig.BaseChartConfig;

public class LineChartAdapter extends BaseBarChartAdapter<WeightEntry, BaseYAxis> {

    public LineChartAdapter(Context context, List item, RecyclerView recyclerView, XAxis xAxis, BaseChartConfig config) {
        super(context, item, recyclerView, xAxis, config);
    }

    /**
     *     绑定数据
     */
    private void bindEntryTag(BarChartViewHolder helder,  int index) {
        WeightEntry ecgDayEntry = (WeightEntry) items.get(index);
        // The tag keeps the entry on the view, so code that holds only the view can read it.
        helder.rootView.setTag(ecgDayEntry);
    }

    /**
     *    设置宽度
     */
    private void setItemWidth(View view, int itemWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        // The height always fills the parent, whatever the layout set.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder( BarChartViewHolder itemHolder,  int i) {
        // For a width of 1080 and displayNumbers of 7, 1080 / 7 = 154.28, which truncates to 154
        // px.
        int itemWidth = (int) ((float) recyclerView.getWidth() / xAxis.displayNumbers);
        setItemWidth(itemHolder.rootView, itemWidth);
        bindEntryTag(itemHolder, i);
    }
}
