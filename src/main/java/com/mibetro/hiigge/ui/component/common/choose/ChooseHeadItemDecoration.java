/*
 * Draws section headers for a RecyclerView fed by a BaseChooseListAdapter. getItemOffsets leaves a
 * headerHeight gap above every section-start item, and onDraw paints the background and title into
 * those gaps. onDrawOver then paints a pinned header for the first visible item over the content,
 * pushing it up as the next section arrives. Both paints and the textBounds rect are shared by
 * every draw call, and onDrawOver needs a LinearLayoutManager.
 */
package com.mibetro.hiigge.ui.component.common.choose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibetro.hiigge.intl.R;

import java.util.Objects;

public class ChooseHeadItemDecoration extends RecyclerView.ItemDecoration {

  private final int headerHeight; // 头部高度
  private final int textOffsetX; // 文字偏移
  private final Paint backgroundPaint; // 背景 画笔
  private final Paint textPaint; // 文字 画笔
  private final Rect textBounds; // 文字区域
  private final BaseChooseListAdapter adapter;

  public ChooseHeadItemDecoration(Context context, BaseChooseListAdapter adapter) {
    super();
    // getDimension returns pixels as a float, truncated to int here.
    headerHeight = (int) context.getResources().getDimension(R.dimen.margin_40dp);
    textOffsetX = (int) context.getResources().getDimension(R.dimen.margin_30dp);
    backgroundPaint = new Paint();
    backgroundPaint.setColor(context.getColor(com.just.agentweb.R.color.white));
    textPaint = new Paint();
    textPaint.setColor(context.getColor(R.color.black_60_transparent));
    textPaint.setTextSize(context.getResources().getDimension(R.dimen.dimen_13sp));
    // Overwritten by each getTextBounds call, so its height is always that of the title measured
    // just before.
    textBounds = new Rect(0, 0, 0, 0);
    this.adapter = adapter;
  }

  @Override
  public void getItemOffsets(
      Rect outRect,
      View view,
      RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildLayoutPosition(view);
    // This gap is where onDraw paints the section band.
    if (adapter.isSectionStart(position)) { // 设置paddingTop
      outRect.set(0, headerHeight, 0, 0);
    } else {
      outRect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(canvas, parent, state);
    final int count = parent.getChildCount();

    final int paddingLeft = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    for (int i = 0; i < count; i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildLayoutPosition(child);
      // A band is drawn only if it lies fully below the top padding; e.g. padding 0, header 40,
      // child top 30 gives -10 and is skipped, leaving the pinned header to cover it.
      if (adapter.isSectionStart(position)
          && child.getTop() - headerHeight - parent.getPaddingTop() >= 0) { // 只画大于paddingTop的
        canvas.drawRect(
            paddingLeft,
            child.getTop() - headerHeight,
            right,
            child.getTop(),
            backgroundPaint); // 绘制背景
        String section = adapter.getSectionTitle(position);
        textPaint.getTextBounds(section, 0, section.length(), textBounds);
        // Baseline sits at the band centre plus half the text height; e.g. child top 100, header
        // 40, text height 12 gives 100 - 20 + 6 = 86.
        canvas.drawText(
            section,
            paddingLeft + textOffsetX,
            child.getTop() - headerHeight / 2f + textBounds.height() / 2f,
            textPaint);
      } else if (child.getTop() - headerHeight - parent.getPaddingTop() >= 0) {
        canvas.drawRect(paddingLeft, child.getTop(), right, child.getTop(), backgroundPaint);
      }
    }
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager == null) {
      return;
    }
    // The cast throws ClassCastException with any other layout manager.
    int firstItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    // With no view holder at that position, no pinned header is drawn.
    if (parent.findViewHolderForAdapterPosition(firstItemPos) == null) {
      return;
    }

    View childView =
        Objects.requireNonNull(parent.findViewHolderForAdapterPosition(firstItemPos)).itemView;
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight() - 30;
    final int top = parent.getPaddingTop();
    float textPosY;
    float txtTop;
    // If the next item starts a new section, the band is clipped to the first child's bottom. E.g.
    // padding 0, header 40, child bottom 25 gives a band from 0 to 25 with text centred at 5, so
    // the header slides up.
    if (adapter.isSectionStart(firstItemPos + 1)) { // 画当前悬浮的Header, 下一个Item是sectionStart
      txtTop = top + Math.min(headerHeight, childView.getBottom() - parent.getPaddingTop());
      canvas.drawRect(left, top, right, txtTop, backgroundPaint);
      textPosY = txtTop - headerHeight / 2f;

      String section = adapter.getSectionTitle(firstItemPos);
      textPaint.getTextBounds(section, 0, section.length(), textBounds);
      canvas.drawText(
          section, left + textOffsetX, textPosY + textBounds.height() / 2f, textPaint); // 绘制文本
    } else { // 同样的头部
      // Otherwise the full headerHeight band stays fixed at the top padding.
      txtTop = top;
      canvas.drawRect(left, txtTop, right, top + headerHeight, backgroundPaint);
      // Text is centred in the band here; with header 40 that is 20 px below the top,
      // plus half the text height.
      textPosY = txtTop + headerHeight / 2f;
      String section = adapter.getSectionTitle(firstItemPos);
      textPaint.getTextBounds(section, 0, section.length(), textBounds);
      canvas.drawText(section, left + textOffsetX, textPosY + textBounds.height() / 2f, textPaint);
    }
  }
}
