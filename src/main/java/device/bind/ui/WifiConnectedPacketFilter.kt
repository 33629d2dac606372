/*
 * Tells whether a packet is a system packet with id 23 whose Wi-Fi connect result reports
 * CONNECTED; a missing system or result gives false.
 */
package device.bind.ui

import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos

internal class WifiConnectedPacketFilter {
    suspend fun filterPacket(packet: SmartPacket): Boolean {
        return packet.type == SmartPacket.Type.SYSTEM &&
            packet.id == 23 &&
            packet.system?.wifiConnectResult?.connectionState == SystemProtos.WiFiConfig.ConnectionState.CONNECTED
    }
}
