/*
 * Installs a global RxJava error handler for errors that no subscriber could receive. I/O and
 * interruption errors are dropped. Null-pointer, illegal-argument and illegal-state errors are
 * treated as crashes through CrashHandler. Anything else is only logged.
 */
package app.support;

import app.util.AppUtils;
import app.util.AppLog;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

public abstract class RxErrorHandler {

    /**
     * Registers a global handler that routes otherwise unhandled errors.
     */
    public static void registerErrorHandler() {
        RxJavaPlugins.setErrorHandler(RxErrorHandler::routeError);
    }

    private static void routeError(Throwable e) {
        // RxJava wraps such errors in UndeliverableException, so the cause is what gets
        // classified.
        if (e instanceof UndeliverableException) {
            e = e.getCause();
        }

        if (e instanceof IOException || e instanceof SocketException) {
            return;
        }

        if (e instanceof InterruptedException) {
            return;
        }

        if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
            // CrashHandler writes the trace, then passes it to the earlier default handler, or
            // ends the process if there is none.
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
            return;
        }

        if (e instanceof IllegalStateException) {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
            return;
        }

        AppLog.debug("|UndeliverableException|" + AppUtils.getStackTraceText(e));
    }
}
