/*
 * Picks one printer per process at class load. If android.os.Build can be loaded it uses
 * AndroidLogPrinter, which writes through Log.w with tag XLog; otherwise it uses a plain printer
 * that writes to System.out.
 */
package app.log;

import android.util.Log;

public class LogPrinter {
    private static final LogPrinter INSTANCE = createPrinter();

    private static LogPrinter createPrinter() {
        try {
            Class.forName("android.os.Build");
            return new AndroidLogPrinter();
        } catch (ClassNotFoundException e) {
            return new LogPrinter();
        }
    }

    public static LogPrinter getInstance() {
        return INSTANCE;
    }

    /**
     * Both printers return System.lineSeparator(), so the separator is the same whichever printer
     * is chosen.
     */
    String getLineSeparator() {
        return System.lineSeparator();
    }

    public void print(String content) {
        System.out.println(content);
    }

    static class AndroidLogPrinter extends LogPrinter {

        @Override
        String getLineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public void print(String content) {
            Log.w("XLog", content);
        }
    }
}
