/*
 * Encodes a BitmapDrawable resource to a file in three steps. It pulls out the drawable's Bitmap,
 * wraps it in a Glide BitmapResource backed by the given pool, and hands that to the wrapped
 * Bitmap encoder. Both the encode strategy and the success flag come from the inner encoder, so
 * this class only changes the resource type it accepts.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.File;

/**
 * Writes the {@link android.graphics.Bitmap} held by a
 * {@link android.graphics.drawable.BitmapDrawable BitmapDrawable} resource to a {@link File}.
 */
public class DrawableFileEncoder implements ResourceEncoder<BitmapDrawable> {
    private final BitmapPool bitmapPool;
    private final ResourceEncoder<Bitmap> encoder;

    public DrawableFileEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> encoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public boolean encode(Resource<BitmapDrawable> data, File file,
                          Options options) {
        return encodeDrawable(data, file, options);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return encoder.getEncodeStrategy(options);
    }

    public boolean encodeDrawable(Resource<BitmapDrawable> data, File file,
                                  Options options) {
        boolean result;

        // data.get() is called here, so for a BitmapDrawableResource this builds a new drawable
        // only to read its bitmap back out.
        BitmapResource bitmapResource =
                new BitmapResource(data.get().getBitmap(), bitmapPool);
        result = encoder.encode(bitmapResource, file, options);
        return result;
    }
}
