/*
 * Passes a click to onDebouncedClick only when more than 1000 ms have passed since the last passed
 * click. After one at 5000 ms, a click at 6000 is dropped and one at 6001 passes.
 */
package widget;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private int clickInterval = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > clickInterval) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View view);
}
