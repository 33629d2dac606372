/*
 * Base for dialogs anchored by gravity, bottom by default. Subclasses supply a layout and wire its
 * views, while this class makes the window titleless, applies the gravity and, on each show,
 * stretches the window to full width and shifts it vertically by offsetY.
 */
package com.mibetro.hiigge.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mibetro.hiigge.base.R;

/**
 * <p>Description  : 封装的dialog基类 .</p>
 */
public abstract class BaseDialog extends Dialog implements DialogInterface {

    private int offsetY;

    private int gravity;

    private Context context;

    /**
     * Defaults to the BaseAlertDialog style, bottom gravity and no vertical offset.
     */
    protected BaseDialog(Context context) {
        this(context, R.style.BaseAlertDialog);
    }

    protected BaseDialog(Context context, int style) {
        this(context, style, Gravity.BOTTOM, 0);
    }

    protected BaseDialog(Context context, int style, int gravity, int offsetY) {
        super(context, style);

        this.context = context;
        this.gravity = gravity;
        this.offsetY = offsetY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before content is set, so this step runs first.
        // setupWindow runs after the layout is in place, so subclasses can find its views.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(gravity);
        getWindow().setContentView(getLayoutId());
        setupWindow(getWindow());
    }

    @Override
    public void show() {
        super.show();

        // Attributes are applied after super.show(). With bottom gravity, y moves the window up
        // from the bottom edge by offsetY pixels.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.y = offsetY;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
    }

    public abstract int getLayoutId();

    public abstract void setupWindow(Window window);
}
