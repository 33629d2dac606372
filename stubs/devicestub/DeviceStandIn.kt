// Stands in for a real pet device (its firmware) behind the cloud's websocket: it takes the
// SmartPacket the app sends, applies SET commands to its own state and answers GET commands from
// it. This file holds what every device model shares: the System commands.
package devicestub

import com.evvivo.smart.protobuf.CommonProtos.ErrorCode
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.SystemProtos.System.SystemID

abstract class DeviceStandIn(val deviceId: String, val deviceType: Int, val channel: Int = 1) {
    /** The packet types this model answers besides SYSTEM. */
    protected abstract val ownType: SmartPacket.Type

    var battery: SystemProtos.DeviceStatus.Battery = SystemProtos.DeviceStatus.Battery.newBuilder()
        .setCapacity(80).setChargeStatus(SystemProtos.DeviceStatus.Battery.ChargeStatus.NOT_CHARGING).build()
    /** Quiet mode as it leaves the factory: off, with its window (midnight to 07:00) kept. */
    private val factoryQuiet = SystemProtos.QuietMode.newBuilder().setEnable(false).setTimedEnable(true)
        .setStartTimestamp(0).setEndTimestamp(7 * 3600).build()
    var quietMode: SystemProtos.QuietMode = factoryQuiet
    var systemTime: SystemProtos.SystemTime? = null
    var networkConfig: SystemProtos.NetworkConfig? = null
    var wifiConfig: SystemProtos.WiFiConfig? = null
    var firmwareVersion = "1.0.0"
    var otaStarted: SystemProtos.Ota.Start? = null
    /** Why the last update the device was sent failed (fetching or checking the image); null while none has. */
    @Volatile
    var otaFailure: SystemProtos.Ota.Code? = null
    val reportedLogs = mutableListOf<String>()
    /** The networks this device sees when asked to scan. */
    val visibleNetworks = mutableListOf<SystemProtos.WiFiConfig.ScanRecord>()

    /** Every packet handled, in order, for checks of what the app sent. */
    val received = mutableListOf<SmartPacket>()

    @Synchronized
    fun handle(packet: SmartPacket): SmartPacket {
        received += packet
        val reply = SmartPacket.newBuilder().setType(packet.type).setId(packet.id)
        when (packet.type) {
            SmartPacket.Type.SYSTEM -> handleSystem(packet, reply)
            ownType -> handleOwn(packet, reply)
            else -> notSupported(reply)
        }
        return reply.build()
    }

    protected abstract fun handleOwn(packet: SmartPacket, reply: SmartPacket.Builder)

    /** The status this device reports (GET_DEVICE_STATUS, and inside its own status message). */
    protected fun deviceStatus(): SystemProtos.DeviceStatus = SystemProtos.DeviceStatus.newBuilder().setBattery(battery).build()

    private fun handleSystem(packet: SmartPacket, reply: SmartPacket.Builder) {
        val sys = packet.system
        val out = SystemProtos.System.newBuilder()
        when (SystemID.forNumber(packet.id)) {
            SystemID.GET_DEVICE_INFO -> out.setDeviceInfo(
                SystemProtos.DeviceInfo.newBuilder().setDeviceId(deviceId).setDeviceType(deviceType)
                    .setDeviceChannel(channel).setFirmwareVersion(firmwareVersion)
            )
            SystemID.GET_DEVICE_STATUS -> out.setDeviceStatus(deviceStatus())
            SystemID.GET_QUIET_MODE -> out.setQuietMode(quietMode)
            SystemID.SET_QUIET_MODE -> {
                if (!sys.hasQuietMode()) return invalid(reply)
                quietMode = sys.quietMode
                out.setQuietMode(quietMode)
            }
            SystemID.SET_SYSTEM_TIME -> {
                if (!sys.hasSystemTime()) return invalid(reply)
                systemTime = sys.systemTime
                out.setSystemTime(systemTime)
            }
            SystemID.SET_NETWORK_CONFIG -> {
                if (!sys.hasNetworkConfig()) return invalid(reply)
                networkConfig = sys.networkConfig
                out.setNetworkConfig(networkConfig)
            }
            SystemID.START_WIFI_SCAN -> out.setWifiScanRecordList(
                SystemProtos.WiFiConfig.ScanRecord.List.newBuilder().addAllList(visibleNetworks)
            )
            SystemID.SET_WIFI_CONFIG -> {
                if (!sys.hasWifiConfig()) return invalid(reply)
                wifiConfig = sys.wifiConfig
                val seen = visibleNetworks.any { it.basicInfo.ssid == sys.wifiConfig.basicInfo.ssid }
                out.setWifiConnectResult(
                    SystemProtos.WiFiConfig.ConnectResult.newBuilder().setConnectionState(
                        if (seen) SystemProtos.WiFiConfig.ConnectionState.CONNECTED
                        else SystemProtos.WiFiConfig.ConnectionState.NOT_FOUND
                    )
                )
            }
            SystemID.OTA_START -> {
                if (!sys.hasOtaStart()) return invalid(reply)
                val low = battery.lowBatteryStatus == SystemProtos.DeviceStatus.Battery.LowBatteryStatus.LOW
                val progress = SystemProtos.Ota.Progress.newBuilder().setPercent(0)
                if (low && !sys.otaStart.force) {
                    progress.setCode(SystemProtos.Ota.Code.LOW_BATTERY)
                } else {
                    otaStarted = sys.otaStart
                    otaFailure = null
                    install(sys.otaStart)
                    progress.setCode(SystemProtos.Ota.Code.OK)
                }
                out.setOtaProgress(progress)
            }
            SystemID.RESET -> {
                if (!sys.hasResetMode()) return invalid(reply)
                reset(sys.resetMode)
                out.setResetMode(sys.resetMode)
            }
            SystemID.REPORT_DATA -> {
                if (!sys.hasReportData()) return invalid(reply)
                reportedLogs += sys.reportData.id
                out.setReportData(sys.reportData)
            }
            else -> return notSupported(reply)
        }
        reply.setSystem(out)
    }

    /** Fetches the image the start names, checks its length and MD5, and runs it, on a thread of its own as a device does. */
    private fun install(start: SystemProtos.Ota.Start) = kotlin.concurrent.thread(isDaemon = true) {
        val image = runCatching { java.net.URL(start.url).readBytes() }.getOrNull()
        val md5 = image?.let { java.security.MessageDigest.getInstance("MD5").digest(it).joinToString("") { b -> "%02x".format(b) } }
        synchronized(this) {
            when {
                image == null || image.size != start.dataLength -> otaFailure = SystemProtos.Ota.Code.DOWNLOAD_FAILED
                !md5.equals(start.fileMd5, ignoreCase = true) -> otaFailure = SystemProtos.Ota.Code.CHECK_FAILED
                else -> firmwareVersion = start.firmwareVersion
            }
        }
    }

    /** ERASE_NETWORK forgets the network settings; ERASE_ALL also the model's own settings. */
    protected open fun reset(mode: SystemProtos.ResetMode) {
        wifiConfig = null
        networkConfig = null
        if (mode == SystemProtos.ResetMode.ERASE_ALL) {
            quietMode = factoryQuiet
        }
    }

    protected fun notSupported(reply: SmartPacket.Builder) {
        reply.setErrorCode(ErrorCode.NOT_SUPPORT)
    }

    protected fun invalid(reply: SmartPacket.Builder) {
        reply.setErrorCode(ErrorCode.INVALID_PARAM)
    }
}
