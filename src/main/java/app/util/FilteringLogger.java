package app.util;

import com.elvishew.xlog.printer.AndroidPrinter;

/**
 * Prints to the Android log the entries at or above a level (AppLog passes Integer.MIN_VALUE for
 * all of them).
 */
public class FilteringLogger extends AndroidPrinter {
    private final int minLevel;

    public FilteringLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        if (logLevel >= minLevel) {
            super.println(logLevel, tag, msg);
        }
    }
}
