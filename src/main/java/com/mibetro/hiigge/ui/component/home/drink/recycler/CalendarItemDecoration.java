/*
 * Adds 20 dp of space, converted to pixels by SizeUtils, below every calendar row. Drawing over
 * the rows is left to the default behaviour.
 */
package com.mibetro.hiigge.ui.component.home.drink.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class CalendarItemDecoration extends RecyclerView.ItemDecoration
{
    @Override
    public void getItemOffsets( Rect outRect, View view,  RecyclerView parent,
         RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set; the other sides keep what the default call gave.
        outRect.bottom = SizeUtils.dp2px(20.0f);
    }

    @Override
    public void onDrawOver( Canvas canvas,  RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(canvas, parent, state);
    }
}
