/*
 * Wraps XLog as static app-wide logging: initLogger sets up one file printer plus a
 * FilteringLogger, and the level methods forward to XLog only after that call. Messages sent
 * before initLogger are dropped silently, because every method checks mInitialized first. Tagged
 * variants fold the caller's tag into the message as "tag|message", while XLog's own tag stays
 * TAG. The file flattener then writes each line as time|appName|level|TAG|message.
 */
package app.util;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AppLog {
    public static String TAG = "MDApp";

    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean verboseEnabled = true;

    private static Boolean mInitialized = false;

    public static void initLogger(String appName, boolean debug) {
        mInitialized = true;
        // 调试时输出全部级别日志，否则过滤掉低级别日志
        int level = Integer.MIN_VALUE;
        if (!debug) {
            level = 4;
        }

        // The configuration itself passes every level, so any filtering is left to the printers.
        // Debug runs write to the external files log directory and other runs to the internal one.
        // All runs use the single file TAG.log, which is backed up once it passes 8 MiB (8 * 1024
        // * 1024 = 8388608 bytes).
        XLog.init(new LogConfiguration.Builder().logLevel(Integer.MIN_VALUE).tag(TAG).build(), new FilteringLogger(level),
                new FilePrinter.Builder(FileUtil.getLogDirPath(debug)).fileNameGenerator(new ChangelessFileNameGenerator(String.format("%s.log", TAG)))
                        .backupStrategy(new FileSizeBackupStrategy(8 * 1024 * 1024)).logFlattener((iLevel, tag, msg) -> {
                            return formatMessage(appName, iLevel, tag, msg);
                        }).build());
    }

    public static void debug(String msg) {
        if (mInitialized)
            XLog.d(msg);
    }

    public static void debug(String tag, String mgs) {
        if (mInitialized)
            XLog.d(String.format("%s|%s", tag, mgs));
    }

    public static void error(String tag, String mgs, Throwable t) {
        if (mInitialized)
            XLog.e(String.format("%s|%s", tag, mgs), t);
    }

    public static void error(String mgs, Throwable t) {
        if (mInitialized)
            XLog.e(mgs, t);
    }

    public static void info(String tag, String mgs) {
        if (mInitialized)
            XLog.i(String.format("%s|%s", tag, mgs));
    }

    public static void warn(String mgs, Throwable t) {
        if (mInitialized)
            XLog.w(mgs, t);
    }

    /**
     * A new SimpleDateFormat on each call means no formatter is shared between threads. For
     * example, info("Net", "up") with appName "MyApp" writes time|MyApp|level|MDApp|Net|up.
     */
    private static CharSequence formatMessage(String AppName, int level, String tag, String msg) {
        return String.format("%s|%s|%s|%s|%s",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SS").format(new Date()),
                AppName, LogLevel.getShortLevelName(level), tag, msg);
    }

    public static void verbose(String tag, String mgs) {
        if (mInitialized)
            XLog.v(String.format("%s|%s", tag, mgs));
    }
}
