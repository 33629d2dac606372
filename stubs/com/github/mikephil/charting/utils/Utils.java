// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Utils {
    public static final float FDEG2RAD = (float) (Math.PI / 180.0);

    public static float convertDpToPixel(float dp) {
        // Uses the system density and needs no Utils.init call, whereas the library returns dp
        // unconverted until init has been called.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    public static FSize calcTextSize(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return new FSize(r.width(), r.height());
    }

    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics m = paint.getFontMetrics();
        return m.descent - m.ascent;
    }

    /** Size of a width x height rectangle turned by the angle. */
    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double r = degrees * FDEG2RAD;
        return new FSize((float) (Math.abs(width * Math.cos(r)) + Math.abs(height * Math.sin(r))),
                (float) (Math.abs(width * Math.sin(r)) + Math.abs(height * Math.cos(r))));
    }

    /** Draws text with its anchor (0..1 of its width and height) at (x, y). */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        Paint.Align saved = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float width = paint.measureText(text);
        float lineHeight = getLineHeight(paint);
        float drawX = x - width * anchor.x;
        float drawY = y - paint.getFontMetrics().ascent - lineHeight * anchor.y;
        // Rotated text keeps the unrotated anchor offsets and turns about (x, y), whereas the
        // library anchors the rotated bounding box instead.
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, drawX, drawY, paint);
        }
        paint.setTextAlign(saved);
    }
}
