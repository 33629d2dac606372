package app.support;

import app.util.AppUtils;
import exceptions.WrappedException;
import hooks.ErrorHooks;
import app.util.AppLog;

import java.io.IOException;
import java.net.SocketException;

public abstract class RxErrorHandler {

    /**
     * Registers a global handler that routes otherwise unhandled errors.
     */
    public static void registerErrorHandler() {
        ErrorHooks.setErrorHandler(RxErrorHandler::routeError);
    }

    /**
     * Unwraps one WrappedException layer first. IO and interruption errors are dropped.
     * NullPointer, IllegalArgument and IllegalState go to the crash handler. Everything else is
     * only logged.
     */
    private static void routeError(Throwable e) {
        if (e instanceof WrappedException) {
            e = e.getCause();
        }

        if (e instanceof IOException || e instanceof SocketException) {
            return;
        }

        if (e instanceof InterruptedException) {
            return;
        }

        if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
            return;
        }

        if (e instanceof IllegalStateException) {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
            return;
        }

        AppLog.log("|UndeliverableException|" + AppUtils.getStackTraceText(e));
    }
}
