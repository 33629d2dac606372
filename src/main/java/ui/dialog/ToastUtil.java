/*
 * Shows custom centred toasts. The static makeToast and makeToastWithIcon build a Toast from an
 * inflated layout and leave showing it to the caller. The singleton's show method spaces messages
 * out: it remembers the last shown toast in a ToastRecord. While that toast is still within its
 * time window, show posts the new message to a main-looper handler with the remaining delay,
 * keeping only the newest pending message. When the handler fires, it calls show again with the
 * application context.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.mibetro.hiigge.intl.R;

public class ToastUtil {
    private static ToastUtil instance;
    private static int pendingWhat;
    private ToastRecord currentRecord;
    /**
     * Bound to the main looper, so delayed messages are handled on the UI thread whichever thread
     * called show.
     */
    private Handler handler = new ToastHandler(Looper.getMainLooper());
    /**
     * Guards currentRecord for the check-and-set in show.
     */
    private Object lock = new Object();

    private ToastUtil() {
    }

    /**
     * Creates the single instance lazily on the first call; later calls return the same one.
     */
    public static synchronized ToastUtil getInstance() {
        ToastUtil toastUtil;
        synchronized (ToastUtil.class) {
            if (instance == null) {
                instance = new ToastUtil();
            }
            toastUtil = instance;
        }
        return toastUtil;
    }

    private Context getContext() {
        return Utils.getApp();
    }

    private static View createToastView(Context context, int iconRes, CharSequence message) {
        TextView textView;
        View view;
        // A non-zero icon selects the dark layout with an icon; 0 selects the plain text layout.
        if (iconRes != 0) {
            view = LayoutInflater.from(context).inflate(R.layout.base_dark_toast, null);
            textView = view.findViewById(R.id.tv_message);
            ImageView imageView = view.findViewById(R.id.image_icon);
            imageView.setImageResource(iconRes);
            // Only the progress icon spins: one full turn about its own centre every 2000 ms,
            // repeating forever.
            if (iconRes == R.mipmap.base_ic_progress_circle) {
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(2000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                imageView.startAnimation(rotateAnimation);
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.toast_xml, null);
            textView = view.findViewById(R.id.tv_message);
        }
        textView.setText(message);
        return view;
    }

    public static Toast makeToastWithIcon(Context context, CharSequence message, int iconRes) {
        // The returned toast is not shown; the caller calls show and may change its duration
        // first.
        Toast toast = new Toast(context);
        toast.setView(createToastView(context, iconRes, message));
        // Centred, with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static Toast makeToast(Context context, CharSequence message) {
        return makeToastWithIcon(context, message, 0);
    }

    private void showToast(Context context, ToastRecord toastRecord) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        View createToastView = createToastView(context, 0, toastRecord.message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The duration comes from the record, whose constructor sets Toast.LENGTH_LONG, matching
        // the 3000 ms window that isExpired uses.
        toast.setDuration(toastRecord.duration);
        toast.setView(createToastView);
        toast.show();
    }

    public void show(Context context, String message) {
        ToastRecord toastRecord;
        synchronized (this.lock) {
            ToastRecord toastRecord2 = this.currentRecord;
            if (toastRecord2 == null || toastRecord2.isExpired()) {
                toastRecord = new ToastRecord(message);
                this.currentRecord = toastRecord;
            } else {
                // a toast is still visible: show this message once it has expired
                this.handler.removeMessages(pendingWhat);
                // The removal just above keeps only the latest waiting message: a third message
                // that arrives before the second is shown replaces it.
                Handler handler2 = this.handler;
                // Example: a toast shown at 0 ms and a new message at 1200 ms give a delay of 3000
                // - 1200 = 1800 ms. When it fires at 3000 ms the record is not yet expired,
                // because the test is strictly greater than 3000, so the delay is 0 and the
                // message is reposted at once.
                handler2.sendMessageDelayed(handler2.obtainMessage(pendingWhat, message), this.currentRecord.getRemainingDelay());
                return;
            }
        }
        // The toast is built and shown outside the lock, on the calling thread.
        showToast(context, toastRecord);
    }

    public void reset() {
        // The next show displays at once; a message already posted to the handler stays queued and
        // is still delivered.
        this.currentRecord = null;
    }

    private class ToastHandler extends Handler {
        public ToastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == ToastUtil.pendingWhat) {
                // Re-entering show rechecks expiry, so a message that fires before the window ends
                // is queued again instead of overlapping the current toast.
                ToastUtil.this.show(ToastUtil.this.getContext(), (String) message.obj);
            }
        }
    }

    public class ToastRecord {
        String message;
        int duration;
        long timestamp;

        public ToastRecord(String message) {
            this.message = message;
            // Toast.LENGTH_LONG is treated as 3000 ms on screen; any other value is treated as 1000 ms.
            this.duration = Toast.LENGTH_LONG;
            this.timestamp = System.currentTimeMillis();
        }

        private boolean isExpired() {
            if (this.duration == Toast.LENGTH_LONG) {
                return System.currentTimeMillis() - this.timestamp > 3000;
            }
            return System.currentTimeMillis() - this.timestamp > 1000;
        }

        private long getRemainingDelay() {
            long currentTimeMillis = System.currentTimeMillis() - this.timestamp;
            // A negative elapsed time, as after the system clock moves back, is clamped so the
            // delay never exceeds the full window of 3000 or 1000 ms.
            if (currentTimeMillis < 0) {
                currentTimeMillis = 0;
            }
            if (this.duration == Toast.LENGTH_LONG) {
                if (currentTimeMillis < 3000) {
                    return 3000 - currentTimeMillis;
                }
                return 0;
            } else if (currentTimeMillis < 1000) {
                return 1000 - currentTimeMillis;
            } else {
                return 0;
            }
        }
    }
}
