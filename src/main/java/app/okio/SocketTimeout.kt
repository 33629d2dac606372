/*
 * Adapts the base timeout to a socket: on expiry it builds the exception to throw, keeping any
 * underlying cause, and closes the socket. Close failures are logged instead of propagated.
 */
package app.okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * An [AsyncTimeout] that closes [socket] when it times out and reports the timeout
 * as a [SocketTimeoutException].
 */
internal class SocketTimeout(private val socket: Socket) : AsyncTimeout() {
    /**
     * The optional cause is chained, so callers catch a SocketTimeoutException while the original
     * error stays reachable through getCause.
     */
    override fun newTimeoutException(e: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (e != null) {
            ioe.initCause(e)
        }
        return ioe
    }

    override fun closeSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            Platform.get().log(
                Level.WARNING,
                "Failed to close timed out socket $socket", e
            )
        } catch (e: AssertionError) {
            // Only AssertionErrors matched by isAndroidGetsocknameError are logged; any other is
            // rethrown.
            if (!isAndroidGetsocknameError(e)) throw e
            Platform.get()
                .log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
