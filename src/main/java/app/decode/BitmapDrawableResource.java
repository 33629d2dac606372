/*
 * Adapts a Glide Bitmap resource into a BitmapDrawable resource. Size, initialization and
 * recycling pass straight through to the wrapped Bitmap resource. get builds a new BitmapDrawable
 * around that resource's bitmap on every call. obtain returns null instead of a wrapper when there
 * is no bitmap resource, so a null decode result stays null.
 */
package app.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource that wraps an {@link android.graphics.drawable.BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    private final Resources resources;
    private final Resource<Bitmap> bitmapResource;

    private BitmapDrawableResource(Resources resources,
                                   Resource<Bitmap> bitmapResource) {
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    /**
     * Only bitmapResource is checked for null here; a null resources argument still fails in the
     * constructor's checkNotNull.
     */
    public static Resource<BitmapDrawable> obtain(Resources resources,
                                                  Resource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }

        return new BitmapDrawableResource(resources, bitmapResource);
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Each call allocates a new drawable, and every drawable wraps whatever bitmap the wrapped
        // resource currently returns, so they all depend on that one resource until it is
        // recycled.
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public void initialize() {
        // A wrapped resource that is not Initializable is left untouched.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }

    @Override
    public void recycle() {
        bitmapResource.recycle();
    }
}
