/*
 * Three-tab header whose labels switch between two period sets and whose selected index lives in
 * the inner StatusTableLayout. Every constructor inflates the layout into this view, and the tab
 * views are looked up in onFinishInflate, which the other methods rely on.
 */
package com.mibetro.hiigge.ui.component.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mibetro.hiigge.intl.R;

public class DataTitleBarView extends LinearLayout {
    public StatusTableLayout tabLayout;
    private StatusTextView firstTab;
    private StatusTextView secondTab;
    private StatusTextView thirdTab;

    public DataTitleBarView(Context context) {
        super(context);
        inflateLayout();
    }

    private void inflateLayout() {
        View.inflate(getContext(), R.layout.layout_data_title_bar_feed, this);
    }

    public int getPosition() {
        return tabLayout.currentTab;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups only happen here, when the view finishes inflating from XML; until then
        // every field is null and the methods that use them would throw NullPointerException.
        tabLayout = findViewById(R.id.tl_container);
        firstTab = findViewById(R.id.tl_1);
        secondTab = findViewById(R.id.tl_2);
        thirdTab = findViewById(R.id.tl_3);
    }

    /**
     * Registers directly on the layout, so tab taps reach the listener without passing through
     * this view.
     */
    public void setOnTabSelectListener(StatusTableLayout.OnTabSelectListener listener) {
        tabLayout.setOnTabSelectListener(listener);
    }

    public void setPosition(int position) {
        tabLayout.setCurrentTab(position);
    }

    public void setType(int type) {
        // type 0: day / week / month
        // type 1: week / month / year
        if (type == 0) {
            firstTab.setText(R.string.common_date_day);
            secondTab.setText(R.string.common_date_week);
            thirdTab.setText(R.string.common_date_month);
        } else if (type == 1) {
            firstTab.setText(R.string.common_date_week);
            secondTab.setText(R.string.common_date_month);
            thirdTab.setText(R.string.common_date_year);
        }
        // Any type other than 0 or 1 leaves the current labels unchanged; invalidate still
        // requests a redraw.
        invalidate();
    }

    public DataTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public DataTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }
}
