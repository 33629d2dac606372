/*
 * Turns any source that the wrapped Bitmap decoder accepts into a BitmapDrawable resource. handles
 * defers entirely to that decoder. decode runs it and wraps the result through
 * BitmapDrawableResource.obtain with the stored Resources.
 */
package app.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Decodes a {@link Bitmap} with the wrapped decoder and wraps it in a {@link BitmapDrawable}.
 */
public class DrawableResourceDecoder implements ResourceDecoder<Object, BitmapDrawable> {
    private final ResourceDecoder<Object, Bitmap> decoder;
    private final Resources resources;

    public DrawableResourceDecoder(Resources resources, ResourceDecoder<Object, Bitmap> decoder) {
        this.resources = Preconditions.checkNotNull(resources);
        this.decoder = Preconditions.checkNotNull(decoder);
    }

    @Override
    public boolean handles(Object source, Options options) throws IOException {
        return decoder.handles(source, options);
    }

    @Override
    public Resource<BitmapDrawable> decode(Object source, int width, int height, Options options)
            throws IOException {
        // If the inner decoder returns null, obtain returns null too, so the failure reaches the
        // caller as null rather than as an empty wrapper.
        Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
        return BitmapDrawableResource.obtain(resources, bitmapResource);
    }
}
