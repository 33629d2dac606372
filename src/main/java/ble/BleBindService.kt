package ble

import android.bluetooth.BluetoothGatt
import android.util.Pair
import app.ble.ConnectionListener
import app.callback.ResponseCallback
import app.core.PacketFactory
import app.device.DeviceInfoStore
import com.blankj.utilcode.util.Utils
import com.mibetro.hiigge.device.data.caller.HiiggeBleCall
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.caller.BlePacketCaller
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import device.connect.CommonBindService
import kotlinx.coroutines.flow.Flow

/**
 * The bind service of a device reached over BLE: its packets go through a [BlePacketCaller] on the
 * device's BLE address; the key the auth sync derives encrypts the link from then on.
 */
class BleBindService(override val deviceApi: DeviceApi) : CommonBindService(deviceApi) {

    private var caller: BlePacketCaller? = null
    private var connected = false

    // Authentication packets (bind request and result, auth sync) go on the device's auth channel 3
    override suspend fun sendPacket(packet: SmartPacket, isBind: Boolean): SmartPacket? =
        sendPacket(packet, if (packet.type == SmartPacket.Type.AUTHENTICATION) 3 else 2, isBind)

    /** Sends on channel [type]; with [requireResponse] it waits for the device's answer (BleApiCore's flag of that name). */
    suspend fun sendPacket(packet: SmartPacket, type: Int, requireResponse: Boolean): SmartPacket? {
        val deviceId = deviceInfo?.deviceId ?: return null
        return caller?.call(deviceId, type, packet, requireResponse)
            ?.onFailure { AppLog.logSevereWithThrowable("BleBindService", it) }
            ?.getOrNull()
    }

    override suspend fun sendAuthPacket(packet: SmartPacket): SmartPacket? {
        val deviceId = deviceInfo?.deviceId ?: return null
        return caller?.call(deviceId, 3, packet, true)?.getOrNull()
    }

    /** The packets the device pushes on its own (scan results and reports). */
    suspend fun packetFlow(): Flow<SmartPacket>? = caller?.receive(deviceInfo?.deviceId.orEmpty())

    override fun isConnected(): Boolean = connected && caller != null

    /** Opens the link to the device's BLE address and checks that the device answers as itself. */
    override suspend fun verifyDevice(deviceTypeInfo: DeviceTypeInfo): Boolean {
        val mac = deviceTypeInfo.bleMac ?: return false
        caller?.onDestroy()
        caller = null
        connected = false
        if (!connectGatt(mac)) return false
        val bleCaller = BlePacketCaller(deviceTypeInfo.deviceId, mac)
        caller = bleCaller
        bleCaller.onConnected()
        val info = bleCaller.call(
            deviceTypeInfo.deviceId, 2,
            PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.GET_DEVICE_INFO), true
        ).getOrNull()?.system?.deviceInfo
        connected = info != null
        if (connected && deviceTypeInfo.deviceId.isBlank()) {
            deviceTypeInfo.deviceId = info!!.deviceId
        }
        // The channel the device reports is the one the cloud binds it under.
        if (connected) deviceTypeInfo.channel = info!!.deviceChannel.toLong()
        return connected
    }

    /** Connects to the device's GATT server, with notifications on the channels the caller uses; true once it is ready. */
    private suspend fun connectGatt(mac: String): Boolean = withTimeoutOrNull(CONNECT_TIME_OUT) {
        suspendCancellableCoroutine { cont ->
            val listener = object : ConnectionListener {
                override fun onConnected(name: String) {}
                override fun onReady(mac: String) { if (cont.isActive) cont.resume(true) }
                override fun onError(mac: String) { if (cont.isActive) cont.resume(false) }
                override fun onDisconnected(name: String) { connected = false }
            }
            DeviceInfoStore.getInstance().connect(
                Utils.getApp(), mac, HiiggeBleCall.BLE_NOTIFICATION_LIST,
                Pair(HiiggeBleCall.SERVICE_UUID, HiiggeBleCall.CHARACTER_VERSION_UUID), listener,
                object : ResponseCallback<BluetoothGatt> {
                    override fun onResponse(result: BluetoothGatt) {}
                    override fun onError(code: Int) { if (cont.isActive) cont.resume(false) }
                })
        }
    } ?: false

    override suspend fun saveDeviceInfo(deviceTypeInfo: DeviceTypeInfo) {
        AppLog.logInfoTagged("BleBindService", "bind ${deviceTypeInfo.bleMac}")
    }

    override fun saveAesKey(aesKey: String) {
        caller?.updateDeviceAesKey(aesKey)
    }

    fun close() {
        deviceInfo?.bleMac?.let { DeviceInfoStore.getInstance().disconnect(it) }
        caller?.onDestroy()
        caller = null
        connected = false
    }

    private companion object {
        const val CONNECT_TIME_OUT = 15_000L
    }
}
