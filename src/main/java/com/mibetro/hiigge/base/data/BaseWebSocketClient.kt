/*
 * Manages a BaseWebSocket created by subclasses in initConfig, connecting on demand and sending
 * requests as encrypted, checksummed frames. sendPacket reconnects when there is no socket or it
 * is closed. It builds a JSON WsRequestInfo with a timestamp, command, device type, fresh UUID,
 * code and encoded data, and encrypts it with websocketAesKey. It then appends a 4-byte checksum,
 * encodes the frame and sends it under a per-command Mutex. Finally it returns what
 * onSendMessageInternal yields for that command and UUID. Connection status changes are posted to
 * the application-scope event bus.
 */
package com.mibetro.hiigge.base.data

import app.base.BaseApplication
import com.mibetro.hiigge.base.data.event.WebSocketStatusEvent
import com.mibetro.hiigge.base.data.model.WsRequestInfo
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.blankj.utilcode.util.GsonUtils
import crypto.AesCipher
import crypto.ByteCodec
import crypto.Checksum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import java.net.URISyntaxException
import java.util.UUID

open class BaseWebSocketClient {
    /**
     * sendPacket reads this when encrypting; only subclasses assign it.
     */
    protected var websocketAesKey: String? = null
    /**
     * Created by subclasses and cleared by disconnect; when it is null, the next sendPacket calls
     * connect.
     */
    protected var socket: BaseWebSocket? = null
    /**
     * Read once when the client is built and sent in every request.
     */
    private val type = BaseApplication.getInstance().deviceType
    /**
     * One Mutex per command string, created on first use and kept for the client's lifetime.
     */
    private val sendLock = mutableMapOf<String, Mutex>()

    // Prepares the socket before connecting; subclasses override this
    @Throws(URISyntaxException::class)
    open suspend fun initConfig() {

    }

    /**
     * Synchronized because coroutines on different threads can ask for the same command at once;
     * getOrPut then gives all of them one shared Mutex.
     */
    private fun getSendLock(command: String): Mutex {
        synchronized(sendLock) {
            return sendLock.getOrPut(command) { Mutex() }
        }
    }

    /**
     * connectBlocking blocks the calling thread during the handshake. The loop then checks isAuth
     * every 100 ms until it is true or more than timeout ms have passed (8000 by default, about 80
     * checks). A timeout returns quietly, so callers must check isAuth().
     */
    open suspend fun connect(timeout: Int = 1000 * 8) {
        try {
            initConfig()
            socket?.connectBlocking()
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(WebSocketStatusEvent::class.java.name, WebSocketStatusEvent(WebSocketStatusEvent.STATUS_CONNECTING), 0L)
            val startTime = System.currentTimeMillis()
            delay(100)
            while (socket?.isAuth != true && (System.currentTimeMillis() - startTime) <= timeout) {
                delay(100)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .postEvent(WebSocketStatusEvent::class.java.name, WebSocketStatusEvent(WebSocketStatusEvent.STATUS_NOT_CONNECTED), 0L)
            AppLog.logErrorWithThrowable(TAG, e)
        }
    }

    /**
     * Setting socket to null makes the next sendPacket build and connect a new socket.
     */
    fun disconnect() {
        socket?.close()
        socket = null
        AppLog.logInfoTagged(TAG, "socket close")
    }

    fun isAuth(): Boolean {
        return socket?.isAuth == true
    }

    fun isConnected(): Boolean {
        return socket?.isOpen == true
    }

    /**
     * By default this returns success with an empty string at once. It runs while the command's
     * lock is held, so an override that waits here delays the next send of the same command.
     */
    protected open suspend fun onSendMessageInternal(command: String, uuid: String): ResponseResult<String> {
        return ResponseResult.success("")
    }

    /**
     * Returns null if the socket is still not authenticated after an optional connect, or if any
     * step throws. For example, a 48-byte ciphertext becomes a 52-byte frame with the checksum in
     * bytes 48 to 51.
     */
    suspend fun sendPacket(command: String = "", code: Int = 0, data: ByteArray): ResponseResult<String>? {
        if ((socket == null) || socket!!.webSocketClosed) {
            connect()
        }
        val uuid = UUID.randomUUID().toString()
        try {
            if (!isAuth()) {
                return null
            }
            val requestInfo = WsRequestInfo(System.currentTimeMillis(), command, type, uuid, code, ByteCodec.encode(data))
            val req = GsonUtils.toJson(requestInfo)
            val array = req.toByteArray()
            val sendArray = AesCipher.encrypt(websocketAesKey, array)
            // Encrypted payload followed by a 4-byte checksum of it
            val targetData = sendArray.copyOf(sendArray.size + 4)
            // Only the first 4 bytes of the checksum are copied into the frame tail.
            val crcArray = Checksum.of(sendArray)
            System.arraycopy(crcArray, 0, targetData, sendArray.size, 4)
            // The lock is taken after encryption, so only the send and result handling are
            // serialized per command; different commands do not block each other.
            val lock = getSendLock(command)
            lock.lock()
            try {
                AppLog.logInfoTagged(TAG, "send message:$req")
                socket?.send(ByteCodec.encode(targetData))
                return onSendMessageInternal(command, uuid)
            } finally {
                lock.unlock()
            }
        } catch (e: java.lang.Exception) {
            AppLog.logDebugTagged(TAG, "send data error:${e.message}")
        }
        return null
    }

    companion object {
        const val TAG = "WEB_SOCKET"
    }
}
