/*
 * Full-screen error state that fills in an icon, a message, an optional sub-message and an
 * optional action button, then makes itself visible. Child views are looked up after inflation, so
 * showError works only once the view has been inflated from a layout that contains those ids.
 */
package com.mibetro.hiigge.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibetro.hiigge.base.R;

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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.error_icon);
        messageView = findViewById(R.id.error_msg);
        subMessageView = findViewById(R.id.error_msg_sub);
        actionView = findViewById(R.id.error_action);
    }

    public void showError(Drawable icon, String message, String subMessage, String action, OnClickListener listener) {
        // A null icon keeps whatever image the view already shows.
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }
        this.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // A null or an empty sub-message hides that line.
        if (!TextUtils.isEmpty(subMessage)) {
            subMessageView.setVisibility(View.VISIBLE);
            subMessageView.setText(subMessage);
        } else {
            subMessageView.setVisibility(View.GONE);
        }

        // Only null hides the action; an empty string still shows the button, with no text.
        if (action != null) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(action);
        } else {
            actionView.setVisibility(View.GONE);
        }
        // Passing null removes any click listener set by an earlier call.
        if (listener != null) {
            actionView.setOnClickListener(listener);
        } else {
            actionView.setOnClickListener(null);
        }

        this.setClickable(false);
    }

}
