/*
 * Maps an image file's EXIF orientation to a clockwise rotation: 90, 180 or 270 degrees for the
 * three plain rotation values, and 0 for any other value, a missing tag or a read error.
 */
package com.mibetro.hiigge.base.utils;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Reads EXIF orientation info from local images.
 */
public abstract class ExifUtils {
    private static final String TAG = "Exif";

    public static int getExifDegree(String imagePath) {
        try {
            // A missing tag reads as ORIENTATION_UNDEFINED and ends at 0.
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            AppLog.logInfoTagged(TAG, "getDegree: ori = " + orientation);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (IOException ignored) {
            AppLog.logDebugTagged(TAG, "getDegree: " + ignored.getMessage());
        }
        return 0;
    }
}
