package callback;

import android.view.View;

/**
 * The click listener that a data binding class hands to its views: a click is passed to the binding
 * with the id of the view's handler.
 */
public final class GeneratedListener implements View.OnClickListener {
    private final Listener mListener;
    private final int mSourceId;

    public GeneratedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
