package device.scan;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Text paint helpers of the charts and calendars: fonts, colours, text heights and baselines.
 */
public final class PaintUtils {
    private PaintUtils() {
    }

    /** The text with every occurrence of each highlight drawn in the colour resource colorRes. */
    public static CharSequence getHighlightText(Context context, int colorRes, String text, String... highlights) {
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        for (String highlight : highlights) {
            if (highlight == null || highlight.isEmpty()) {
                continue;
            }
            int from = text.indexOf(highlight);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(color), from, from + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = text.indexOf(highlight, from + highlight.length());
            }
        }
        return span;
    }

    /** Sets the font resource fontId on the paint; an unknown font leaves the paint as it is. */
    public static void applyFont(Paint paint, int fontId) {
        try {
            Typeface typeface = ResourcesCompat.getFont(Utils.getApp(), fontId);
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
        } catch (RuntimeException ignored) {
            // Resources.NotFoundException: the paint keeps its typeface.
        }
    }

    public static void applyPaintStyle(Paint paint, int fontId) {
        applyFont(paint, fontId);
    }

    /** Sets a Typeface style (Typeface.BOLD, ...) on the paint's current typeface. */
    public static void applyTextStyle(Paint paint, int style) {
        paint.setTypeface(Typeface.create(paint.getTypeface(), style));
    }

    public static void applyTextColor(Paint paint, int color) {
        paint.setColor(color);
    }

    public static void applyHighlightColor(Paint paint, int color) {
        paint.setColor(color);
    }

    /** Height of a line of text: descent minus ascent. */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** Full height of the font: bottom minus top. */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    /** The baseline that centres a line of text vertically in rect. */
    public static float getBaseline(RectF rect, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return rect.centerY() - (metrics.top + metrics.bottom) / 2;
    }

    public static float getTextBaseline(RectF rect, Paint paint) {
        return getBaseline(rect, paint);
    }
}
