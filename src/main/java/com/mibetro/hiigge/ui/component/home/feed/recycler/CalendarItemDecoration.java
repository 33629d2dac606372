/*
 * Adds 20 dp of space below every calendar row and draws nothing extra over the list.
 */
package com.mibetro.hiigge.ui.component.home.feed.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class CalendarItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Set after super, which zeroes the rect, so the bottom gap is the only offset. dp2px
        // converts the gap for screen density.
        outRect.bottom = SizeUtils.dp2px(20.0F);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
