/*
 * Keeps one TCP connection to a device, writes encoded packets to it and pairs each write with the
 * next decoded reply. connect opens the socket, through the given Network when there is one, and
 * starts a background loop. That loop reads a fixed-size header and then a body of the length the
 * header declares, decodes the body and passes it on through a one-slot channel. sendPacketBytes
 * clears stale replies, writes the request and waits on that channel. call wraps this in a
 * timeout, parses the reply and checks its type, id and error code.
 */
package app.wifi.protocol

import android.net.Network
import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.PacketCaller
import com.blankj.utilcode.util.GsonUtils
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import kotlinx.coroutines.Dispatchers
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.Socket
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class TcpSocketManager : PacketCaller {

  private var socket: Socket? = null
  private var reader: BufferedReader? = null
  private var writer: BufferedWriter? = null
  private var readJob: Job? = null

  private var connected = false
  private val tag = "TcpSocketManager"
  /**
   * With capacity 1, the reader loop suspends on a second reply until a sender takes the first
   * one.
   */
  private var sendChannel: Channel<ByteArray> = Channel(1)

  private fun writeRaw(msg: String?) {
    if (!msg.isNullOrBlank() && writer != null) {
      try {
        AppLog.logWarnTagged(tag, "writeMsgInternal::$msg")
        writer?.write(msg)
        writer?.flush()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  private fun closeSocket(s: Socket?) {
    runCatching { s?.close() }
  }

  suspend fun connect(network: Network?, host: String, port: Int): Boolean {
    // The old read loop is cancelled and its socket closed before a new connection replaces them,
    // so only one loop feeds sendChannel.
    readJob?.cancel()
    closeSocket(socket)
    connected = false
    try {
      socket =
          if (network == null) {
            Socket(host, port)
          } else {
            try {
              // If the network's factory throws, the code falls back to a plain socket. That
              // socket does not go through this network.
              network.socketFactory?.createSocket(host, port)
            } catch (e: Exception) {
              AppLog.logErrorWithThrowable(tag, e)
              Socket(host, port)
            }
          }
      writer = socket?.outputStream?.run { BufferedWriter(OutputStreamWriter(this, Charsets.UTF_8), 8192) }
      reader =
          socket?.inputStream?.run { BufferedReader(InputStreamReader(this, Charsets.UTF_8), 8192) }
      // The loop runs in its own IO scope rather than the caller's, so it outlives the connect
      // call until the next connect cancels it or the socket closes.
      readJob = CoroutineScope(Dispatchers.IO).launch { readMessage() }
      connected = true
    } catch (e: Exception) {
      AppLog.logErrorWithThrowable(tag, e)
      closeSocket(socket)
      socket = null
    }
    // Reports the socket state; a socket whose later setup step threw is closed and cleared. connected
    // is only set when every step succeeded.
    return socket?.isConnected == true
  }

  suspend fun readMessage() {
    val bindHead = WifiReadProtocol()
    // The socket and reader are captured once, so a loop left over from an older connection only
    // ever reads its own socket.
    val own = socket
    val ownReader = reader
    while (true) {
      // A socket that is not connected or is already closed ends the loop.
      if (own?.isConnected != true || own?.isClosed != false) return
      try {
        // readContent loops over short reads, so a partial header is completed. End of stream
        // closes this socket and ends the loop.
        val ch =
            ownReader?.let { readContent(it, bindHead.getHeaderSize()) }?.toCharArray()
                ?: run {
                  closeSocket(own)
                  return
                }
        val headLength = ch.size
        if (headLength == bindHead.getHeaderSize()) {
          AppLog.logWarnTagged(tag, "readMsgInternal:: head == ${String(ch)}")
          val headerBytes = String(ch).toByteArray()
          // Header and body sizes are counted in chars, because readContent reads through a UTF-8
          // Reader rather than raw bytes.
          val contentLength = bindHead.readContentLength(headerBytes, WifiBindHead.getByteOrder())
          val body = ownReader?.let { readContent(it, contentLength) }
          if (body != null) {
            AppLog.logWarnTagged(tag, "readMsgInternal:: body == $body")
            val decodedBody = ProtocolCipher.decode(body.toByteArray())
            // send suspends here if an earlier reply is still waiting in the slot.
            sendChannel.send(decodedBody)
          }
        }
      } catch (e: IOException) {
        AppLog.logErrorWithThrowable(tag, e)
        closeSocket(own)
        return
      } catch (e: Exception) {
        // Other failures, such as a bad header or decode error, are logged and the loop moves on
        // to the next header.
        AppLog.logErrorWithThrowable(tag, e)
      }
    }
  }

  private fun readContent(reader: BufferedReader, length: Int): String? {
    // A length of 0 builds a zero-size chunk, skips the loop and returns an empty string.
    if (length < 0) return null
    val content = StringBuilder()
    val chunk = CharArray(minOf(length, 8192))
    while (content.length < length) {
      // Each read is capped at the chunk size and the chars still missing. For example, length
      // 20000 reads up to 8192, 8192, then 3616.
      val count = reader.read(chunk, 0, minOf(chunk.size, length - content.length))
      if (count < 0) break
      content.append(chunk, 0, count)
    }
    // A stream that ended early yields null instead of a partial string.
    return if (content.length == length) content.toString() else null
  }

  suspend fun sendPacketBytes(array: ByteArray): ByteArray? {
    // Returns null until a connect has fully succeeded.
    if (!connected) return null
    // A reply left over from an earlier call that timed out is dropped.
    while (sendChannel.tryReceive().isSuccess) {}
    writeRaw(
      PacketEncoder(array, mode = 2).encode().toString(Charset.defaultCharset())
    )
    // waiting for the feedback
    val start = System.currentTimeMillis()
    while (System.currentTimeMillis() - start < 8000) {
      runCatching {
          // receiveCatching suspends until a reply arrives, so the 200 ms delay only runs after a
          // failed or closed result. The 8000 ms limit in call can cancel this wait first.
          val data = sendChannel.receiveCatching().getOrNull()
          if (data != null) return data
        }
        .onFailure { AppLog.logErrorWithThrowable(tag, it) }

      // If we didn't get a successful result, wait before the next check
      delay(200)
    }
    return null
  }

  override suspend fun call(
    host: String,
    port: Int,
    packet: SmartPacket,
    ignoreReceive: Boolean,
  ): Result<SmartPacket> =
    kotlin.runCatching {
      withTimeout(8000) {
        val result = sendPacketBytes(packet.toByteArray())
        // The reply must echo the request's type and id and carry NO_ERROR; otherwise its error
        // code is raised as DeviceCodeException inside the Result.
        val response = SmartPacket.parseFrom(result)
        AppLog.logInfo(GsonUtils.toJson(response))

        if (
          packet.type != response.type ||
            packet.id != response.id ||
            response.errorCode != CommonProtos.ErrorCode.NO_ERROR
        ) {
          throw DeviceCodeException(response.errorCode.number, response.toString())
        }
        response
      }
    }

  /**
   * No unsolicited packets are delivered; the returned flow completes without emitting anything.
   */
  override suspend fun receive(host: String): Flow<SmartPacket> = flow { }
}
