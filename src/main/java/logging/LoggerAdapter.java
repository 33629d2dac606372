/*
 * Logger that records each supported error and trace call as a LogEvent on a caller-supplied queue
 * instead of writing anything out. Every public logging method funnels through log into enqueue
 * with no marker, and the logger name is read once in the constructor.
 */
package logging;

import java.util.Queue;

import org.slf4j.helpers.e_2;

import log.Logger;
import log.Marker;

public class LoggerAdapter implements Logger {

    e_2 logger;
    String loggerName;

    Queue queue;

    public LoggerAdapter(e_2 logger, Queue queue) {
        this.logger = logger;
        this.loggerName = logger.getName();
        this.queue = queue;
    }

    /**
     * Timestamp and thread name are taken here, at call time on the calling thread. Queue.add
     * throws if a capacity-bounded queue is full.
     */
    private void enqueue(Level level, Marker marker, String message, Object[] args, Throwable t) {
        LogEvent logEvent = new LogEvent();
        logEvent.setTimestamp(System.currentTimeMillis());
        logEvent.setLevel(level);
        logEvent.setLogger(logger);
        logEvent.setLoggerName(loggerName);

        logEvent.setMarker(marker);
        logEvent.setMessage(message);
        logEvent.setArguments(args);
        logEvent.setThrowable(t);

        String threadName = Thread.currentThread().getName();
        logEvent.setThreadName(threadName);
        queue.add(logEvent);
    }

    private void log(Level level, String message, Object[] args, Throwable t) {
        enqueue(level, null, message, args, t);
    }

    @Override
    public String getName() {
        return loggerName;
    }

    @Override
    public void error(String message, Throwable t) {
        log(Level.ERROR, message, null, t);
    }

    @Override
    public void error(String message) {
        log(Level.ERROR, message, null, null);
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(Level.TRACE, format, new Object[]{arg1, arg2}, null);
    }

    @Override
    public boolean isTraceEnabled() {
        // Always true, so callers guarding trace output with this check always build and enqueue
        // the event.
        return true;
    }

    @Override
    public void trace(String message, Throwable t) {
        log(Level.TRACE, message, null, t);
    }

    @Override
    public void trace(String format, Object arg) {
        log(Level.TRACE, format, new Object[]{arg}, null);
    }

    @Override
    public void trace(String message) {
        log(Level.TRACE, message, null, null);
    }
}
