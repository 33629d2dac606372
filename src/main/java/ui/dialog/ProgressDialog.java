package ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;

import com.mibetro.midrive.base.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import target.ResourceTarget;

import transition.Transition;

public class ProgressDialog extends BaseDialog {
    private ImageView loadingView;

    private void loadGif() {
        // Loads the loading animation into a custom target. The resource must decode as a
        // GifDrawable because onResourceReady casts it.
        com.bumptech.glide.b_2.t(getContext()).l().H0(R.mipmap.bear_loading).C0(new ResourceTarget() {
            @Override
            public void onLoadCleared(Drawable drawable) {
            }

            public void showGif(GifDrawable gifDrawable, Transition transition) {
                ProgressDialog.this.loadingView.setImageDrawable(gifDrawable);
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
        // 17 is Gravity.CENTER. It overrides the bottom gravity that onCreate set just before
        // calling initWindow.
        getWindow().setGravity(17);
        // loadingView must be assigned before loadGif, because the load callback writes into it.
        this.loadingView = (ImageView) window.findViewById(R.id.ivLoading);
        setCanceledOnTouchOutside(false);
        loadGif();
    }
}
