/*
 * Makes its StatusTextView children behave as single-choice tabs. Each layout pass pushes the
 * select color to the children and brings their selectType in line with currentTab. It also sets a
 * click listener on each child again. A click on an unselected tab selects it, clears the old one
 * and reports onTabSelected. A click on the selected tab reports onTabReselected.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class StatusTableLayout extends LinearLayout {

    public StatusTableLayout(Context context) {
        super(context);
    }

    public StatusTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Child index of the selected tab, counted over all children; -1 means it is taken from the
     * children's own selectType on the next layout.
     */
    public int currentTab = -1;
    /**
     * -1 leaves each child's own selectedColor untouched.
     */
    public int selectColor = -1;
    OnTabSelectListener tabListener;

    /**
     * selectType 0 means not selected. When set, currentTab must point at a StatusTextView child,
     * because the old tab is cast and cleared here.
     */
    private void onTabClicked(StatusTextView statusTextView, int i, View v) {
        if (statusTextView.selectType == 0) {
            statusTextView.setSelectType(1);
            // Unlike setCurrentTab, the click path updates both tabs directly without a layout
            // pass, and the listener sees the new currentTab.
            if (currentTab != -1) {
                ((StatusTextView) getChildAt(currentTab)).setSelectType(0);
            }
            currentTab = i;
            if (tabListener != null) {
                tabListener.onTabSelected(i);
            }
        } else {
            if (tabListener != null) {
                tabListener.onTabReselected(i);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int childCount = getChildCount();
        // apply the select color and sync the current tab
        for (int i = 0; i < childCount; i++) {
            View tabView = getChildAt(i);
            if (tabView instanceof StatusTextView) {
                StatusTextView statusTextView = (StatusTextView) tabView;
                if (selectColor != -1) {
                    statusTextView.selectedColor = selectColor;
                }
                // While currentTab is -1, the first child with selectType 1 is adopted. Later
                // children then fall to the branches below, so any other selected child is
                // cleared.
                if (currentTab == -1) {
                    if (statusTextView.selectType == 1) {
                        currentTab = i;
                    }
                } else if (currentTab == i) {
                    statusTextView.setSelectType(1);
                } else {
                    statusTextView.setSelectType(0);
                }
            }
        }


        // reset the other tabs and attach click listeners
        for (int i = 0; i < childCount; i++) {
            View tabView = getChildAt(i);
            if (tabView instanceof StatusTextView) {
                StatusTextView statusTextView = (StatusTextView) tabView;
                if (i != currentTab) {
                    statusTextView.setSelectType(0);
                }
                int position = i;
                // Listeners are replaced on every layout pass, and position is copied because the
                // lambda needs an effectively final index.
                statusTextView.setOnClickListener(v -> onTabClicked(statusTextView, position, v));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentTab(int position) {
        // Takes effect in onLayout. An index that matches no child clears every tab, while -1
        // adopts the first child still showing selectType 1.
        currentTab = position;
        requestLayout();
    }

    /**
     * Children receive this color only on the next onLayout, so a layout pass is requested.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        requestLayout();
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }
}
