package app.chart;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Number rules of the record charts: the tallest bar, the float comparisons that decide whether a
 * bar lies inside the visible area, and the duration text.
 */
public final class DrinkStatsUtils {
    private static final float EPSILON = 0.001f;

    private DrinkStatsUtils() {
    }

    /** The largest y of the entries; 0 when there are none. */
    public static float getMaxValue(List<? extends Entry> entries) {
        float max = 0f;
        if (entries != null) {
            for (Entry entry : entries) {
                if (entry != null && entry.getY() > max) {
                    max = entry.getY();
                }
            }
        }
        return max;
    }

    public static float maxValue(List<? extends Entry> entries) {
        return getMaxValue(entries);
    }

    /** The longest drink (the bars' y are seconds). */
    public static float maxDuration(List<? extends Entry> entries) {
        return getMaxValue(entries);
    }

    /** a >= b, where values closer than EPSILON count as equal. */
    public static boolean greaterOrEqual(float a, float b) {
        return a > b || Math.abs(a - b) < EPSILON;
    }

    /** a <= b, where values closer than EPSILON count as equal. */
    public static boolean lessOrEqual(float a, float b) {
        return a < b || Math.abs(a - b) < EPSILON;
    }

    public static boolean isGreaterOrEqual(float a, float b) {
        return greaterOrEqual(a, b);
    }

    public static boolean isLessOrEqual(float a, float b) {
        return lessOrEqual(a, b);
    }

    /** A duration in seconds as text, rounded: 12.4 gives "12s", 75 gives "1m15s". */
    public static String formatDuration(float seconds) {
        int total = Math.round(seconds);
        if (total < 60) {
            return total + "s";
        }
        return total / 60 + "m" + (total % 60 == 0 ? "" : total % 60 + "s");
    }
}
