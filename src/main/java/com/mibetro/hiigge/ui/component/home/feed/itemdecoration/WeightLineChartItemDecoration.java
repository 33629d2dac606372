package com.mibetro.hiigge.ui.component.home.feed.itemdecoration;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.compose.foundation.gestures.c_2;
import androidx.recyclerview.widget.RecyclerView;

import chart.data.ScaledYAxis;

import chartstyle.BaseLineChartConfig;

/**
 * 用于绘制图表的部件 , 用于满足扩展变化
 */
public class WeightLineChartItemDecoration extends BaseChartItemDecoration<BaseLineChartConfig, ScaledYAxis> {

    /**
     * Passes null for axis, labels and style, so yAxis, xAxis and chartStyle all start null.
     */
    protected WeightLineChartItemDecoration() {
        super(null, null, null);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        c_2.a(yAxis);
        throw null;
    }
}
