package wifi

import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.evvivo.smart.protobuf.SmartPacket
import device.connect.CommonBindService
import kotlinx.coroutines.delay

/**
 * The bind service of a Wi-Fi device: once the device has joined the home network it is reached
 * through the cloud's device websocket by its id, so its packets go through [deviceWebSocketClient].
 */
class WifiTransferer(
    override val deviceApi: DeviceApi,
    private val deviceWebSocketClient: DeviceWebSocketClient,
) : CommonBindService(deviceApi) {

    // The id of the device the cloud last reported connected; the link counts as up only for it
    private var onlineDeviceId: String? = null

    override suspend fun sendPacket(packet: SmartPacket, isBind: Boolean): SmartPacket? {
        val deviceId = deviceInfo?.deviceId ?: return null
        return deviceWebSocketClient.requestProtobuf(deviceId, packet)
    }

    override suspend fun sendAuthPacket(packet: SmartPacket): SmartPacket? = sendPacket(packet, false)

    override fun isConnected(): Boolean =
        deviceWebSocketClient.isAuth() && onlineDeviceId != null && onlineDeviceId == deviceInfo?.deviceId

    /**
     * Waits up to [ONLINE_WAIT_MILLIS] for the cloud to report the device connected, after it was
     * given the home network's settings.
     */
    override suspend fun verifyDevice(deviceTypeInfo: DeviceTypeInfo): Boolean {
        if (deviceTypeInfo.deviceId.isBlank()) return false
        if (!deviceWebSocketClient.isAuth()) {
            deviceWebSocketClient.connect()
        }
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < ONLINE_WAIT_MILLIS) {
            val result = runCatching { deviceApi.getDeviceConnectedWhenBinding(deviceTypeInfo.deviceId) }
                .onFailure { AppLog.logSevereWithThrowable("WifiTransferer", it) }
                .getOrNull()
            if (result?.isSuccess == true && result.resultBodyObject == true) {
                onlineDeviceId = deviceTypeInfo.deviceId
                return deviceWebSocketClient.isAuth()
            }
            delay(1000)
        }
        return false
    }

    // A Wi-Fi device is reached by its id, which deviceInfo already holds
    override suspend fun saveDeviceInfo(deviceTypeInfo: DeviceTypeInfo) {
        AppLog.logInfoTagged("WifiTransferer", "bind ${deviceTypeInfo.deviceId}")
    }

    // The websocket encrypts with its own session key, so the device key is not used on this link
    override fun saveAesKey(aesKey: String) {
        AppLog.logInfoTagged("WifiTransferer", "aes key for ${deviceInfo?.deviceId}")
    }

    private companion object {
        const val ONLINE_WAIT_MILLIS = 60_000L
    }
}
