/*
 * Glide bitmap transformation that circle-crops the image with Glide's own helper and then strokes
 * a ring along the edge. The dp width is converted to pixels once, in the constructor. That pixel
 * width and the colour form both the disk-cache key and the equals/hashCode pair, which Glide uses
 * to tell transformations apart when caching.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to a circle and rings it with a border borderWidthDp wide
 * in borderColor.
 */
public class CircleBorderTransform extends BitmapTransformation {
    private final float borderWidth;
    private final int borderColor;

    public CircleBorderTransform(Context context, int borderWidthDp, int borderColor) {
        // For example, 2dp on a screen of density 3 becomes 6px.
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // whole ring inside the bitmap. With a 100px crop and a 6px border, the circle is drawn at
        // radius 47 and the ring covers 44 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("transform.CircleBorderTransform" + borderWidth + "/" + borderColor).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleBorderTransform && ((CircleBorderTransform) o).borderWidth == borderWidth
                && ((CircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(borderWidth) * 31 + borderColor;
    }
}
