/*
 * A LinearLayout that inflates layout_data_title_bar and wraps a three-label tab bar. The tab
 * position and the select listener are passed through to StatusTableLayout, and setType picks the
 * label set.
 */
package com.mibetro.hiigge.ui.component.home.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mibetro.hiigge.intl.R;

public class DataTitleBarView extends LinearLayout {

    public DataTitleBarView(Context context) {
        super(context);
        inflateLayout();
    }

    public DataTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public DataTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        View.inflate(getContext(), R.layout.layout_data_title_bar, this);
    }

    public int getPosition() {
        return tableLayout.currentTab;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen only here, and Android calls onFinishInflate after XML inflation,
        // so tableLayout and the labels stay null for a view built in code.
        tableLayout = findViewById(R.id.tl_container);
        firstText = findViewById(R.id.tl_1);
        secondText = findViewById(R.id.tl_2);
        thirdText = findViewById(R.id.tl_3);
    }

    public void setOnTabSelectListener(StatusTableLayout.OnTabSelectListener listener) {
        tableLayout.setOnTabSelectListener(listener);
    }

    public void setPosition(int position) {
        tableLayout.setCurrentTab(position);
    }

    /**
     * Type 0 labels the tabs day, week, month, and type 1 labels them week, month, year; any other
     * type leaves the labels as they are.
     */
    public void setType(int type) {
        if (type == 0) {
            firstText.setText(R.string.common_date_day);
            secondText.setText(R.string.common_date_week);
            thirdText.setText(R.string.common_date_month);
        } else if (type == 1) {
            firstText.setText(R.string.common_date_week);
            secondText.setText(R.string.common_date_month);
            thirdText.setText(R.string.common_date_year);
        }
        invalidate();
    }

    public StatusTableLayout tableLayout;
    private StatusTextView firstText;
    private StatusTextView secondText;
    private StatusTextView thirdText;
}
