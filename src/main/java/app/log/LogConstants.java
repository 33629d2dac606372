/*
 * LINE_SEPARATOR is read once, at class load, from LogPrinter's singleton.
 */
package app.log;

public abstract class LogConstants {

    /** 行分隔符 */
    public static String LINE_SEPARATOR = LogPrinter.getInstance().getLineSeparator();
}
