/*
 * Sizes each drink bar row to a share of the RecyclerView's inner width and tags the row view with
 * its DrinkEntry, so the entry travels with the view. The number of bars that fit is set by
 * calendarMode.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.ui.component.home.drink.model.DrinkEntry;
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkYAxis;
import com.mibetro.hiigge.ui.component.home.drink.model.XAxis;

import java.util.List;

import chartconfig.BarChartConfig;

public class DrinkChartAdapter extends BaseBarChartAdapter<DrinkEntry, DrinkYAxis> {

    /**
     * When false, only 95% of the horizontal padding is taken off, which leaves rows slightly
     * wider.
     */
    private boolean fillWidth;

    private final int calendarMode;

    public DrinkChartAdapter(Context context, List item, RecyclerView recyclerView, XAxis xAxis,
                             BarChartConfig config, int calendarMode) {
        super(context, item, recyclerView, xAxis, config);
        this.calendarMode = calendarMode;
    }

    /**
     *     绑定数据
     */
    private void bindEntryTag(BarChartViewHolder helder ,   int index) {
        DrinkEntry drinkEntry = (DrinkEntry) items.get(index);
        helder.rootView.setTag(drinkEntry);
    }

    /**
     *    设置宽度
     */
    private void setItemWidth(View view, int itemWidth) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder( BarChartViewHolder itemHolder,  int i) {

        // With a width of 1080 and 40 px of padding on each side, fillWidth gives 1000; otherwise
        // the result is 1080 - 76 = 1004.
        float itemWidth = recyclerView.getWidth() - (fillWidth?recyclerView.getPaddingRight()+recyclerView.getPaddingLeft():(recyclerView.getPaddingRight()+recyclerView.getPaddingLeft())*0.95f);
        // Mode 0 fits 8 bars, mode 1 fits 7 and any other value fits 31; 1000 / 7 truncates to 142
        // px.
        int barItemWidth = (int) (itemWidth / (calendarMode==0 ? 8f : (calendarMode ==1? 7f : 31f)));
        setItemWidth(itemHolder.rootView, barItemWidth);

        bindEntryTag(itemHolder,i);
    }

    public void setFillWidth(boolean fillWidth) {
        // Read on each bind, so it applies only to rows bound after the call.
        this.fillWidth = fillWidth;
    }
}
