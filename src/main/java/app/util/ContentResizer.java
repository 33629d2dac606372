package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen (immersive) page's content above the soft keyboard: while the keyboard
 * covers more than a quarter of the window, the content view is shrunk to the visible part.
 */
public final class ContentResizer {
    private final View child;
    private int previousHeight;

    private ContentResizer(View child) {
        this.child = child;
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public static void assist(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            new ContentResizer(content.getChildAt(0));
        }
    }

    private void resize() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usable = visible.bottom;
        if (usable == previousHeight) {
            return;
        }
        previousHeight = usable;
        int full = child.getRootView().getHeight();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.height = full - usable > full / 4 ? usable : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
    }
}
