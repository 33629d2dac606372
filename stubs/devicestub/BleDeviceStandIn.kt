// Stands in for a pet device's Bluetooth side (its firmware's GATT server): the service the app's
// BLE transport (HiiggeBleCall) talks to, taking the framed messages the app writes, answering
// AUTHENTICATION packets as a device does in binding (AUTH_SYNC derives the session key that then
// encrypts the proto channel, BIND_REQUEST is answered as CloudServer.answerBindRequest says) and
// handing every other packet to a DeviceStandIn model, whose answer goes back as a notification.
// It works on Android's plain GATT types: wrap() puts it between a BluetoothGatt and the app's
// callback, as Robolectric's ShadowBluetoothGatt carries a connection in tests.
package devicestub

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import app.channel.MassDataChannel
import app.channel.WriteCallback
import cloud.BindCerts
import cloud.CloudServer
import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication
import com.evvivo.smart.protobuf.AuthenticationProtos.Authentication.AuthenticationID
import com.evvivo.smart.protobuf.AuthenticationProtos.SyncInfo
import com.evvivo.smart.protobuf.SmartPacket
import com.google.protobuf.ByteString
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.UUID

class BleDeviceStandIn(
    val device: DeviceStandIn,
    private val privateKey: () -> PrivateKey? = { CloudServer.devicePrivateKey(device.deviceId) },
    version: ByteArray = byteArrayOf(1, 0, 0),
) {
    val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        listOf(PROTO_TX, PROTO_RX, MASS_TX, MASS_RX, VERSION).forEach { uuid ->
            addCharacteristic(BluetoothGattCharacteristic(uuid, PROPERTIES, PERMISSIONS).apply {
                addDescriptor(BluetoothGattDescriptor(CCCD, PERMISSIONS))
                if (uuid == VERSION) value = version
            })
        }
    }

    /** The session key AUTH_SYNC derived, as hex; null before. */
    @Volatile
    var sessionKey: String? = null
        private set
    private val handler = Handler(Looper.getMainLooper())
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null

    /** The device's end of the proto channel: the same framing as the app's, key and CRC rules of a merged auth channel. */
    private val channel = object : MassDataChannel() {
        override fun getStatusText() = sessionKey
        override fun onDataReceived(data: ByteArray, hand: Int) = answer(SmartPacket.parseFrom(data), hand)
        override fun writeData(frame: ByteArray, callback: WriteCallback?, pred: Boolean) {
            notifyApp(PROTO_RX, frame)
            if (!pred) callback?.onResult(0)
        }
        override fun isEnabledFor(hand: Int) = hand == 1 && sessionKey != null
        override fun isReadableFor(hand: Int) = hand != 2
        override fun isVersionSupported() = true
    }

    /** The callback to give the GATT in place of the app's: it passes everything on and answers writes. */
    fun wrap(gatt: BluetoothGatt, appCallback: BluetoothGattCallback): BluetoothGattCallback {
        this.gatt = gatt
        app = appCallback
        return object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) =
                appCallback.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = appCallback.onServicesDiscovered(g, status)
            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = appCallback.onMtuChanged(g, mtu, status)
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                appCallback.onCharacteristicRead(g, c, value, status)
            @Deprecated("Deprecated in Java")
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
                appCallback.onCharacteristicRead(g, c, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
                appCallback.onDescriptorWrite(g, d, status)
            override fun onDescriptorRead(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int, value: ByteArray) =
                appCallback.onDescriptorRead(g, d, status, value)
            override fun onReadRemoteRssi(g: BluetoothGatt, rssi: Int, status: Int) = appCallback.onReadRemoteRssi(g, rssi, status)
            override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) =
                appCallback.onCharacteristicChanged(g, c, value)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val frame = c.value?.copyOf()
                appCallback.onCharacteristicWrite(g, c, status)
                if (status == BluetoothGatt.GATT_SUCCESS && frame != null && c.uuid == PROTO_TX) {
                    handler.post { channel.handleIncoming(frame) }
                }
            }
        }
    }

    private fun answer(packet: SmartPacket, hand: Int) {
        val reply = if (packet.type == SmartPacket.Type.AUTHENTICATION) authenticate(packet) else device.handle(packet)
        channel.send(reply.toByteArray(), hand) {}
    }

    private fun authenticate(packet: SmartPacket): SmartPacket = when (AuthenticationID.forNumber(packet.id)) {
        AuthenticationID.AUTH_SYNC -> {
            val request = packet.authentication.syncInfoRequest
            val deviceRandom = ByteArray(16).also { SecureRandom().nextBytes(it) }
            sessionKey = BindCerts.sessionKey(
                requireNotNull(privateKey()) { "no key for ${device.deviceId}" }, request.companionCert,
                deviceRandom, request.companionRandom.toByteArray()
            )
            SmartPacket.newBuilder(packet).setAuthentication(
                Authentication.newBuilder().setSyncInfoResponse(
                    SyncInfo.Response.newBuilder().setDeviceRandom(ByteString.copyFrom(deviceRandom))
                )
            ).build()
        }
        AuthenticationID.BIND_REQUEST -> CloudServer.answerBindRequest(packet, device.deviceId, device.firmwareVersion)
        else -> SmartPacket.newBuilder().setType(packet.type).setId(packet.id).build()
    }

    private fun notifyApp(uuid: UUID, frame: ByteArray) {
        val g = gatt ?: return
        val c = service.getCharacteristic(uuid)
        @Suppress("DEPRECATION")
        c.value = frame
        app?.onCharacteristicChanged(g, c, frame)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("0000FD4E-0000-1000-8000-00805F9B34FB")
        val PROTO_TX: UUID = UUID.fromString("00000001-0000-1000-8000-00805F9B34FB")
        val PROTO_RX: UUID = UUID.fromString("00000002-0000-1000-8000-00805F9B34FB")
        val MASS_TX: UUID = UUID.fromString("00000006-0000-1000-8000-00805F9B34FB")
        val MASS_RX: UUID = UUID.fromString("00000007-0000-1000-8000-00805F9B34FB")
        val VERSION: UUID = UUID.fromString("00000008-0000-1000-8000-00805F9B34FB")
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
        private const val PROPERTIES = BluetoothGattCharacteristic.PROPERTY_READ or
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_NOTIFY
        private const val PERMISSIONS = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
    }
}
