/*
 * Centered progress dialog. setupWindow wires the layout's views from the current Config: it spins
 * the icon when progress is shown and applies the message, the close icon and the outside-cancel
 * behaviour. dismiss keeps the dialog up for at least 150 ms after its window was set up and
 * defers the real dismissal when called sooner.
 */
package com.mibetro.hiigge.base.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.mibetro.hiigge.base.R;
import com.mibetro.midrive.base.ui.widget.RoundProgressBar;

/**
 * <p>Description  : 加载提示框 .</p>
 */
public class LoadingDialog extends BaseDialog {
    private ImageView iconView;
    private RoundProgressBar progressBar;
    private TextView messageView;
    private ImageView statusIcon;

    /**
     * Set in setupWindow, which runs from onCreate on the first show, and read by dismiss to
     * enforce the minimum display time.
     */
    private long startTime;


    private Config config = new Config();
    private ImageView closeIcon;

    public LoadingDialog(Context context) {
        super(context, com.mibetro.hiigge.intl.R.style.ProgressDialog);
    }

    /**
     * Display options read once by setupWindow; after setup only the message can still change,
     * through setMessage.
     */
    public static class Config {
        /**
         * Color, icon and text size fields hold resource ids; an iconRes of 0 skips setting the
         * icon.
         */
        private int textColor = R.color.white;
        String message;
        private int iconRes = R.drawable.ic_loading_white;
        private int textSizeRes = com.mibetro.hiigge.intl.R.dimen.font_size_15sp;
        private boolean showProgress = true;
        private boolean closeable = false;
        private View.OnClickListener closeClickListener = null;
        private boolean cancelableOutside = false;

    }


    /**
     * Wired only when a close listener was present at setup, so the listener is non-null here.
     */
    private void onCloseClick(View view) {
        config.closeClickListener.onClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hiigge_base_progress_dialog;
    }

    @Override
    public void setupWindow(Window window) {
        // Forces center gravity, replacing the bottom gravity inherited from the base constructor.
        getWindow().setGravity(Gravity.CENTER);
        startTime = System.currentTimeMillis();
        progressBar = window.findViewById(R.id.progress_bar);
        messageView = window.findViewById(R.id.tv_message);
        iconView = window.findViewById(R.id.image_icon);
        statusIcon = window.findViewById(R.id.status_icon);
        closeIcon = window.findViewById(R.id.img_close);

        closeIcon.setVisibility(config.closeable ? View.VISIBLE : View.GONE);
        if(config.closeClickListener!=null){
            closeIcon.setOnClickListener(view -> onCloseClick(view));
        }

        progressBar.setVisibility(config.showProgress ? View.INVISIBLE : View.VISIBLE);
        iconView.setVisibility(config.showProgress ? View.VISIBLE : View.GONE);
        if(config.showProgress) {
            // Rotates around the icon's center, one full turn every 2000 ms, repeating without
            // end.
            Animation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(2000);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            iconView.startAnimation(rotateAnim);
        }

        if (config.iconRes != 0) {
            iconView.setImageResource(config.iconRes);
        }

        // Text size, color and message are applied only when a message is set; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(config.message)) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelOffset(config.textSizeRes));
            messageView.setTextColor(ResourcesCompat.getColor(getContext().getResources(), config.textColor, null));
            messageView.setText(config.message);
        }
        // Outside taps cancel the dialog only when cancelableOutside is true; it defaults to
        // false.
        setCanceledOnTouchOutside(config.cancelableOutside);
    }

    @Override
    public void dismiss() {
        // Example: dismiss called 40 ms after setup posts a retry 110 ms later on the message
        // view; the retry sees at least 150 ms elapsed and dismisses for real.
        long usedTime = System.currentTimeMillis() - startTime;
        if (usedTime < 150) {
            messageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 150 - usedTime);

        } else {
            try {
                super.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Before setup the text is only stored for setupWindow; after setup it is also shown directly,
     * without reapplying size or color.
     */
    public void setMessage(String message) {
        this.config.message = message;
        if (this.messageView != null) {
            messageView.setText(config.message);
        }
    }
}
