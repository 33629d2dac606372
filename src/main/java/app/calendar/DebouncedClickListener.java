/*
 * Passes a click on to onSafeClick only when strictly more than 1000 ms have passed since the last
 * accepted click. For example, after an accepted click, clicks 600 ms and 1200 ms later give one
 * more call, for the second.
 */
package app.calendar;

import android.view.View;

public  abstract class DebouncedClickListener implements View.OnClickListener {
    private int intervalMillis = 1000; // 1秒的防抖间隔
    private long lastClickTime = 0;

    public abstract void onSafeClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > intervalMillis) {
            lastClickTime = currentTime;
            onSafeClick(v);
        }
    }

}
