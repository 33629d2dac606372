/*
 * Wraps a dialog cancel listener so the delegate runs at most once and is then dropped. After
 * onCancel forwards one cancel, or after attachToDialog sees the dialog's decor view leave its
 * window, the reference is cleared and later cancels do nothing.
 */
package app.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

public class CancelListenerWrapper implements DialogInterface.OnCancelListener {
    private DialogInterface.OnCancelListener delegate;

    private CancelListenerWrapper(DialogInterface.OnCancelListener delegate) {
        this.delegate = delegate;
    }

    public static CancelListenerWrapper of(DialogInterface.OnCancelListener delegate) {
        return new CancelListenerWrapper(delegate);
    }

    /**
     * Only watches for window detach so the delegate can be released; the wrapper still has to be
     * set as the dialog's cancel listener separately, and the dialog's getWindow() must not be
     * null.
     */
    public void attachToDialog(Dialog dialog) {
        dialog.getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {

                    }

                    @Override
                    public void onWindowDetached() {
                        if (delegate != null) {
                            delegate = null;
                        }
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (delegate == null) {
            return;
        }

        delegate.onCancel(dialog);

        delegate = null;
    }
}
