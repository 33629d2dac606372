package com.mibetro.midrive.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root view of the base screen layouts: the title bar, the content and the error view sit in it.
 */
public class CustomRootView extends FrameLayout {
    public CustomRootView(Context context) {
        super(context);
    }

    public CustomRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
