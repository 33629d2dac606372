/*
 * A LinearLayout that, once its children are inflated from XML, keeps references to its icon,
 * message, sub-message and action views, found by id.
 */
package com.mibetro.midrive.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibetro.midrive.base.R;

public class FullscreenErrorView extends LinearLayout {

    private ImageView iconView;

    private TextView messageView;

    private TextView subMessageView;

    private TextView actionView;

    public FullscreenErrorView(Context context) {
        super(context);
    }

    public FullscreenErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * onFinishInflate runs only after inflation from XML, so a view built in code without these
     * children keeps all four fields null; an id missing from the layout also leaves its field
     * null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (ImageView) findViewById(R.id.error_icon);
        messageView = (TextView) findViewById(R.id.error_msg);
        subMessageView = (TextView) findViewById(R.id.error_msg_sub);
        actionView = (TextView)findViewById(R.id.error_action);
    }

}
