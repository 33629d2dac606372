/*
 * Reads the head of an incoming hex-ASCII packet and turns any parse failure into an IOException
 * after logging it.
 */
package app.wifi.protocol

import com.mibetro.hiigge.base.utils.AppLog
import java.io.IOException
import java.nio.ByteOrder

internal class WifiReadProtocol {

    fun getHeaderSize(): Int {
        // The five head bytes arrive as ten hex characters.
        return 5*2
    }

    fun readContentLength(header: ByteArray, byteOrder: ByteOrder): Int {
        return try {
            WifiBindHead.fromBytes(ProtocolCipher.decode(header), byteOrder).contentLength
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable("WifiOnlyReadProtocol", e)
            throw IOException(e)
        }
    }
}
