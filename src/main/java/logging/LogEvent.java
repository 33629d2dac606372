/*
 * Mutable record of one logging call, filled field by field through setters: timestamp, level,
 * logger and its name, thread name, message, arguments and throwable. Only the logger has a getter
 * here.
 */
package logging;

import org.slf4j.helpers.e_2;

import log.Marker;

public class LogEvent implements LoggingEvent {

    long timestamp;
    String message;
    Level level;
    String loggerName;
    e_2 logger;
    String threadName;
    /**
     * Null when the call passed no format arguments.
     */
    Object[] arguments;
    /**
     * Null when no throwable was logged.
     */
    Throwable throwable;

    public LogEvent() {
    }

    public e_2 getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(e_2 logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    // The marker is not kept.
    public void setMarker(Marker marker) {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
