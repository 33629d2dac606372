package listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The stages of one image load: started, done with its bitmap, cancelled, or failed with a reason
 * code (0 I/O, 1 decoding, 2 network denied, 3 out of memory, 4 anything else).
 */
public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, int failReason);
}
