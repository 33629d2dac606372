package chartformat;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * The date texts of the record charts, from a bar's timestamp in seconds.
 */
public final class ChartTexts {
    private ChartTexts() {
    }

    static ZonedDateTime at(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault());
    }

    /** "08:05" */
    public static String hourMinute(long seconds) {
        return at(seconds).format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** "12/17" */
    public static String monthDay(long seconds) {
        return at(seconds).format(DateTimeFormatter.ofPattern("MM/dd"));
    }

    /** "17" */
    public static String dayOfMonth(long seconds) {
        return String.valueOf(at(seconds).getDayOfMonth());
    }

    /** "Thu" in the default locale. */
    public static String weekday(long seconds) {
        return at(seconds).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    /** The label of a selected bar: value and title joined by "&"; mode 0 is a day, 1 a week, 2 a month. */
    public static String valueLabel(float value, long seconds, int mode) {
        String title = mode == 0 ? hourMinute(seconds) : monthDay(seconds) + (mode == 1 ? " " + weekday(seconds) : "");
        return (int) value + "&" + title;
    }
}
