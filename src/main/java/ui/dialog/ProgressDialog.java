/*
 * Shows a centred loading dialog whose image plays an animated GIF, and which a touch outside the
 * dialog does not close. The constructor picks the ProgressDialog style through BaseDialog.
 * initWindow finds the image view, then loadGif asks Glide to decode the resource as a GIF. When
 * the GIF is ready, it is put on that view and started.
 */
package ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import com.mibetro.hiigge.intl.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ProgressDialog extends BaseDialog {
    private ImageView loadingView;

    private void loadGif() {
        // loadingView must already be found, because the target writes into it when the resource
        // arrives; asGif makes the delivered resource a GifDrawable, which the cast below relies
        // on.
        Glide.with(getContext()).asGif().load(R.mipmap.bear_loading).into(new CustomTarget() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            public void showGif(GifDrawable gifDrawable, Transition transition) {
                ProgressDialog.this.loadingView.setImageDrawable(gifDrawable);
                // A GifDrawable set by hand through a custom target does not animate until start
                // is called.
                gifDrawable.start();
            }

            @Override
            public void onResourceReady(Object obj, Transition transition) {
                showGif((GifDrawable) obj, transition);
            }
        });
    }

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_bear_loading_dialog;
    }

    @Override
    public void initWindow(Window window) {
        // It overrides the bottom gravity that onCreate set just before calling initWindow.
        getWindow().setGravity(Gravity.CENTER);
        this.loadingView = window.findViewById(R.id.ivLoading);
        setCanceledOnTouchOutside(false);
        loadGif();
    }
}
