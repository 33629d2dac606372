/*
 * Decodes, rotates and encodes Android bitmaps. rotateBitmapByExif asks ExifUtils for the
 * orientation, decodes a smaller copy through decodeSampledBitmap, rotates it and writes it back
 * over the same path with saveBitmapAsPng. createThumbnailAsync scales and compresses on a new
 * thread and delivers the bytes through a main-looper Handler.
 */
package com.mibetro.hiigge.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lightweight bitmap helpers.
 */
public abstract class BitmapUtils {
    public static Bitmap decodeSampledBitmap(File file, int targetSize) {
        try {
            int sampleSize = 1;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: it fills outWidth and outHeight without allocating pixels and uses
            // up the stream, so a second stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            int safeTarget = targetSize <= 0 ? 70 : targetSize;
            int width = options.outWidth;
            int height = options.outHeight;
            // With a 4000x3000 image and target 540 the loop halves to 2000x1500, then 1000x750,
            // and stops since 500 < 540, leaving sampleSize 4.
            while (width / 2 >= safeTarget && height / 2 >= safeTarget) {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }
            // Backing off one step turns that 4 into 2, giving a 2000x1500 decode.
            int finalSampleSize = sampleSize >= 2 ? sampleSize / 2 : sampleSize;
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = finalSampleSize;
            FileInputStream decodeStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
            decodeStream.close();
            return bitmap;
        } catch (IOException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * Overwrites outputPath; errors are printed and swallowed, so callers get no failure signal.
     */
    private static void saveBitmapAsPng(Bitmap bitmap, String outputPath) {
        try (FileOutputStream out = new FileOutputStream(new File(outputPath))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void rotateBitmapByExif(String imagePath) {
        int degree = ExifUtils.getExifDegree(imagePath);
        // The degree is 0, 90, 180 or 270, and 0 leaves the file untouched.
        if (degree > 0) {
            Bitmap sourceBitmap = decodeSampledBitmap(new File(imagePath), 540);
            if (sourceBitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate((float) degree);
            Bitmap rotated = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            // Replaces the original with a downsampled PNG, whatever the file's extension.
            saveBitmapAsPng(rotated, imagePath);
        }
    }

    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    /**
     * Off the main thread, scales the bitmap to fit maxWidth x maxHeight and compresses it as JPEG
     * until it is at most maxKb kilobytes (a share thumbnail); the callback gets the bytes, or null,
     * on the main thread.
     */
    public static void createThumbnailAsync(Bitmap bitmap, float maxWidth, float maxHeight, float maxKb,
                                            Function1<byte[], Unit> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            byte[] bytes = null;
            try {
                // Never upscales: a 2000x1000 bitmap with limits 500x500 gets min(0.25, 0.5) =
                // 0.25 and becomes 500x250.
                float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                int quality = 90;
                // Quality steps from 90 and 80 down to 10; if quality 10 still exceeds maxKb *
                // 1024 bytes, those bytes are returned anyway.
                do {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                    bytes = bos.toByteArray();
                    quality -= 10;
                } while (bytes.length > maxKb * 1024 && quality > 0);
            } catch (RuntimeException e) {
                bytes = null;
            }
            // A final copy is needed because the posted lambda can only capture effectively final
            // locals.
            byte[] result = bytes;
            main.post(() -> callback.invoke(result));
        }).start();
    }
}
