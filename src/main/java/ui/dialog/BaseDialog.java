/*
 * Base for full-width dialogs that, by default, sit at the bottom of the screen. Subclasses supply
 * a layout id and an initWindow hook; the base class builds the window in onCreate and sizes it in
 * show. Gravity and vertical offset come from the constructor and default to bottom and 0, with
 * the AlertDialog style.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mibetro.hiigge.intl.R;

public abstract class BaseDialog extends Dialog implements DialogInterface {
    private Context context;
    private int offsetY;
    private int gravity;

    /**
     * Delegates through the style constructor, which in turn sets bottom gravity and a zero
     * offset.
     */
    protected BaseDialog(Context context) {
        this(context, R.style.AlertDialog);
    }

    public abstract int getLayoutId();

    public abstract void initWindow(Window window);

    @Override
    protected void onCreate(Bundle bundle) {
        // requestFeature must run before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Subclasses may override it in initWindow, which runs after this.
        getWindow().setGravity(this.gravity);
        // The content is set before initWindow, so subclasses can look up their views from the
        // window inside that hook.
        getWindow().setContentView(getLayoutId());
        initWindow(getWindow());
    }

    @Override
    public void show() {
        // Layout params are applied after super.show(), for full width and wrap-content height.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The constructor's offset becomes the window's y offset; width fills the parent and
        // height wraps the content on every show, not only the first.
        attributes.y = this.offsetY;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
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
}
