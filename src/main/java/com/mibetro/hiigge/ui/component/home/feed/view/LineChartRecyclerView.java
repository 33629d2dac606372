/*
 * A BaseChartRecyclerView for d_2 charts; each chart it needs comes from c_2.b, which is given the
 * view's context and attributes.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d3.d_2;

import j3.c_2;

public class LineChartRecyclerView extends BaseChartRecyclerView<d_2> {
    public LineChartRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected d_2 createChart(Context context, AttributeSet attrs) {
        return c_2.b(context, attrs);
    }
}
