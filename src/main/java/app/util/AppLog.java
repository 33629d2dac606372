package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static logging facade. Every call is dropped until initLogger has run.
 */
public abstract class AppLog {
    public static String TAG = "MDApp";

    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean verboseEnabled = true;

    private static Boolean mInitialized = false;

    /**
     * debug true logs all levels into the external log dir. debug false filters below level 4 and
     * writes to the internal log dir. The file is named "MDApp.log". 8 * 1024 * 1024 is 8,388,608.
     */
    public static void initLogger(String appName, boolean debug) {
        mInitialized = true;
        // 调试时输出全部级别日志，否则过滤掉低级别日志
        int level = Integer.MIN_VALUE;
        if (!debug) {
            level = 4;
        }

        e7.e_2.f(new e7.a_2.a_3().r(Integer.MIN_VALUE).s(TAG).p(), new FilteringLogger(level),
                new r7.a_2.b_2(FileUtil.getLogDirPath(debug)).c(new t7.a_2(String.format("%s.log", TAG)))
                        .a(new s7.b_2(8 * 1024 * 1024)).e((iLevel, tag, msg) -> {
                            return formatMessage(appName, iLevel, tag, msg);
                        }).b());
    }

    public static void debug(String msg) {
        if (mInitialized)
            e7.e_2.b(msg);
    }

    public static void debug(String tag, String mgs) {
        if (mInitialized)
            e7.e_2.b(String.format("%s|%s", tag, mgs));
    }

    public static void error(String tag, String mgs, Throwable t) {
        if (mInitialized)
            e7.e_2.c(String.format("%s|%s", tag, mgs), t);
    }

    public static void error(String mgs, Throwable t) {
        if (mInitialized)
            e7.e_2.c(mgs, t);
    }

    public static void info(String tag, String mgs) {
        if (mInitialized)
            e7.e_2.d(String.format("%s|%s", tag, mgs));
    }

    public static void warn(String mgs, Throwable t) {
        if (mInitialized)
            e7.e_2.e(mgs, t);
    }

    /**
     * Produces "time|app|level|tag|msg". A new SimpleDateFormat is made per call because that
     * class is not thread-safe.
     */
    private static CharSequence formatMessage(String AppName, int level, String tag, String msg) {
        return String.format("%s|%s|%s|%s|%s",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SS").format(new Date()),
                AppName, e7.c_2.a(level), tag, msg);
    }

    public static void verbose(String tag, String mgs) {
        if (mInitialized)
            e7.e_2.g(String.format("%s|%s", tag, mgs));
    }
}
