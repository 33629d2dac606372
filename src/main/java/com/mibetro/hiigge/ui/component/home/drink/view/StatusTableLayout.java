/*
 * Treats its StatusTextView children as a row of tabs with one selected index. currentTab, which
 * is -1 until known, and selectColor, which is -1 when unset, are pushed into the children on
 * every layout, and the setters call requestLayout so that this happens. A click on an unselected
 * tab moves the selection and reports onTabSelected, while a click on the selected tab reports
 * onTabReselected.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class StatusTableLayout extends LinearLayout {
    public int currentTab = -1;
    public int selectColor = -1;

    public StatusTableLayout(Context context) {
        super(context);
    }

    public StatusTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnTabSelectListener listener;

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Indexes are child positions, so children that are not tabs still count toward
        // currentTab.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StatusTextView) {
                StatusTextView tv = (StatusTextView) child;
                if (selectColor != -1) {
                    tv.selectColor = selectColor;
                }
                // While currentTab is -1, the first child with selectType 1 is adopted, and any
                // later child marked selected is reset to 0 in this same pass.
                if (currentTab == -1) {
                    if (tv.selectType == 1) {
                        currentTab = i;
                    }
                } else if (currentTab == i) {
                    tv.setSelectType(1);
                } else {
                    tv.setSelectType(0);
                }
            }
        }
        // The second pass clears every tab except currentTab and attaches a click listener again
        // on each layout, capturing the child's position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof StatusTextView) {
                StatusTextView tv = (StatusTextView) child;
                if (i != currentTab) {
                    tv.setSelectType(0);
                }
                final int idx = i;
                tv.setOnClickListener(v -> onTabClick(tv, idx, v));
            }

        }
    }

    private void onTabClick(StatusTextView tv, int idx, View v) {
        // A tab in state 0 becomes selected and the previous tab is cleared; any other state
        // counts as a reselect.
        if (tv.selectType == 0) {
            tv.setSelectType(1);
            StatusTextView selectTv = (StatusTextView) getChildAt(currentTab);
            // no tab may have been selected yet
            if (selectTv != null) {
                selectTv.setSelectType(0);
            }
            currentTab = idx;
            if (listener != null) {
                listener.onTabSelected(idx);
            }
        } else {
            if (listener != null) {
                listener.onTabReselected(idx);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect in onLayout, which requestLayout schedules.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        requestLayout();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        requestLayout();
    }

    public interface OnTabSelectListener {
        /**
         * 切换tab
         */
        void onTabSelected(int position);

        /**
         * 重新选择tab
         */
        void onTabReselected(int position);
    }
}
