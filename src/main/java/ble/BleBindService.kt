package ble

import app.core.PacketFactory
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

    override suspend fun sendPacket(packet: SmartPacket, isBind: Boolean): SmartPacket? = sendPacket(packet, 2, isBind)

    /** Sends on channel [type]; bind packets go out unencrypted, as no key is agreed yet. */
    suspend fun sendPacket(packet: SmartPacket, type: Int, isBind: Boolean): SmartPacket? {
        val deviceId = deviceInfo?.deviceId ?: return null
        return caller?.call(deviceId, type, packet, !isBind)
            ?.onFailure { AppLog.logSevereWithThrowable("BleBindService", it) }
            ?.getOrNull()
    }

    override suspend fun sendAuthPacket(packet: SmartPacket): SmartPacket? = sendPacket(packet, 2, true)

    /** The packets the device pushes on its own (scan results and reports). */
    suspend fun packetFlow(): Flow<SmartPacket>? = caller?.receive(deviceInfo?.deviceId.orEmpty())

    override fun isConnected(): Boolean = connected && caller != null

    /** Opens the link to the device's BLE address and checks that the device answers as itself. */
    override suspend fun verifyDevice(deviceTypeInfo: DeviceTypeInfo): Boolean {
        val mac = deviceTypeInfo.bleMac ?: return false
        caller?.onDestroy()
        val bleCaller = BlePacketCaller(deviceTypeInfo.deviceId, mac)
        caller = bleCaller
        bleCaller.onConnected()
        val info = bleCaller.call(
            deviceTypeInfo.deviceId, 2,
            PacketFactory.buildSystemPacket(SystemProtos.System.SystemID.GET_DEVICE_INFO), false
        ).getOrNull()?.system?.deviceInfo
        connected = info != null
        if (connected && deviceTypeInfo.deviceId.isBlank()) {
            deviceTypeInfo.deviceId = info!!.deviceId
        }
        return connected
    }

    override suspend fun saveDeviceInfo(deviceTypeInfo: DeviceTypeInfo) {
        AppLog.logInfoTagged("BleBindService", "bind ${deviceTypeInfo.bleMac}")
    }

    override fun saveAesKey(aesKey: String) {
        caller?.updateDeviceAesKey(aesKey)
    }

    fun close() {
        caller?.onDestroy()
        caller = null
        connected = false
    }
}
