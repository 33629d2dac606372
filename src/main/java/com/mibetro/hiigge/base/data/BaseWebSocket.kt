/*
 * Opens an authenticated WebSocket session and hands later text messages to subclasses. On open it
 * sends a JSON auth record with the token and the current time. The first reply whose operateId
 * equals AUTH sets isAuth, starts a one-minute ping timer and posts an auth-success event; any
 * other reply posts auth-fail. After that, each message goes to onMessageInternal on the IO
 * dispatcher. onClose clears isAuth, stops the timer, posts a not-connected event and marks the
 * socket closed; BaseWebSocketClient polls these flags.
 */
package com.mibetro.hiigge.base.data

import com.mibetro.hiigge.base.data.event.WebSocketStatusEvent
import com.mibetro.hiigge.base.data.model.WsAuthInfo
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.util.concurrent.TimeUnit

open class BaseWebSocket(uri: URI, open val token: String, open val websocketAesKey: String) : WebSocketClient(uri) {
    /**
     * False until checkAuth sees an AUTH reply; onOpen and onClose reset it, and
     * BaseWebSocketClient.connect polls it while waiting.
     */
    var isAuth = false
    /**
     * Set by keepAlive after a successful auth and disposed in onClose, so the ping timer stops
     * with the connection.
     */
    private var keepAliveObservable: Disposable? = null

    private val receiveScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts true before any connection, is cleared in onOpen and is set again only as the last
     * step of onClose; sendPacket reconnects while it is true.
     */
    var webSocketClosed = true

    override fun onOpen(handshakedata: ServerHandshake?) {
        AppLog.logInfoTagged(TAG, "onOpen")
        webSocketClosed = false
        isAuth = false
        auth()
    }

    /**
     * The AUTH operateId marks this frame as an auth request, and checkAuth looks for the same
     * value in the server's reply.
     */
    private fun auth() {
        val authInfo = WsAuthInfo(AUTH, token, System.currentTimeMillis())
        AppLog.logInfoTagged(TAG, "auth info :operateId=${authInfo.operateId}")
        send(GsonUtils.toJson(authInfo))
    }

    override fun onMessage(message: String) {
        // The auth reply is handled on the socket's read thread, so isAuth is set before the next
        // message is read. Each later message gets its own coroutine on the IO dispatcher, so handling
        // order isn't guaranteed. The SupervisorJob and the catch keep one failing message from
        // stopping later ones; errors are only logged.
        if (!isAuth) {
            try {
                AppLog.logInfoTagged(TAG, "onMessage:$message")
                checkAuth(message)
            } catch (e: Throwable) {
                AppLog.logErrorWithThrowable(TAG, e)
            }
            return
        }
        receiveScope.launch {
            try {
                onMessageInternal(message)
            } catch (e: Throwable) {
                AppLog.logErrorWithThrowable(TAG, e)
            }
        }
    }

    // Handles messages received after authentication; subclasses override this
    open suspend fun onMessageInternal(message: String) {

    }

    /**
     * For example, a reply with operateId 10000000 sets isAuth and starts the keep-alive. Any
     * other value posts STATUS_AUTH_FAIL and leaves isAuth false, so the next message is also read
     * as an auth reply. A parse failure throws to onMessage's catch and leaves isAuth unchanged.
     */
    private fun checkAuth(message: String) {
        val authInfo = GsonUtils.fromJson(message, WsAuthInfo::class.java)
        isAuth = authInfo.operateId == AUTH
        if (isAuth) {
            AppLog.logInfoTagged(TAG, "authed")
            keepAlive()
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(WebSocketStatusEvent::class.java.name, WebSocketStatusEvent(WebSocketStatusEvent.STATUS_AUTH_SUCCESS), 0L)
        } else {
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(WebSocketStatusEvent::class.java.name, WebSocketStatusEvent(WebSocketStatusEvent.STATUS_AUTH_FAIL), 0L)
        }
    }

    /**
     * Observable.interval first emits one minute after subscribing and then every minute, counting
     * 0, 1, 2 and so on. It runs on RxJava's computation scheduler by default, not the socket
     * thread.
     */
    private fun keepAlive() {
        keepAliveObservable = Observable.interval(1, TimeUnit.MINUTES).subscribe {
            AppLog.logInfoTagged(TAG, "keepAlive:$it")
            onKeepAlive()
        }
    }

    /**
     * Sends a ping only while the connection is open, so a tick that races with a close sends
     * nothing; subclasses may replace this.
     */
    protected open fun onKeepAlive() {
        if (isOpen) {
            sendPing()
        }
    }

    /**
     * The timer is disposed and the status posted before webSocketClosed is set, so the flag turns
     * true only once cleanup is done.
     */
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        AppLog.logInfoTagged(TAG, "onClose:$reason code:$code")
        this.isAuth = false
        keepAliveObservable?.dispose()
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
            .postEvent(WebSocketStatusEvent::class.java.name, WebSocketStatusEvent(WebSocketStatusEvent.STATUS_NOT_CONNECTED), 0L)
        webSocketClosed = true
    }

    /**
     * Only logs here; auth and closed-state changes are handled in onClose.
     */
    override fun onError(ex: Exception?) {
        ex?.printStackTrace()
        AppLog.logInfoTagged(TAG, "onError :${ex?.message}")
    }

    companion object {
        const val TAG = "BaseWebSocket"
        /**
         * Used both as the operateId of the outgoing auth frame and as the value that marks a
         * successful reply.
         */
        const val AUTH = 10000000
    }
}
