/*
 * A ProgressBar subclass with no behaviour of its own: its three constructors only pass context,
 * attributes and style attribute to ProgressBar, so its layout and theme style it.
 */
package com.mibetro.midrive.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round spinning progress mark of the loading dialog.
 */
public class RoundProgressBar extends ProgressBar {
    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
