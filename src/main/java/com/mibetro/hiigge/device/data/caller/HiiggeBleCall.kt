/*
 * Configures the BLE device base class for one GATT service. It supplies the service UUID plus the
 * proto and mass characteristic UUIDs the base class asks for. The auth, default and OTA getters
 * return null, so no characteristic is given for those channels. It also reports MTU support and
 * sets mergeAuth2Proto to true.
 */
package com.mibetro.hiigge.device.data.caller

import android.util.Pair
import com.mibetro.ble.core.AbstractBleDevice
import java.util.UUID
import app.version.ServiceVersion

class HiiggeBleCall(mac: String): AbstractBleDevice(mac) {


    companion object {

        val SERVICE_UUID: UUID =
            UUID.fromString("0000FD4E-0000-1000-8000-00805F9B34FB")

        val CHARACTER_PROTO_TX_UUID: UUID =
            UUID.fromString("00000001-0000-1000-8000-00805F9B34FB")
        val CHARACTER_PROTO_RX_UUID: UUID =
            UUID.fromString("00000002-0000-1000-8000-00805F9B34FB")

        val CHARACTER_MASS_TX_UUID: UUID =
            UUID.fromString("00000006-0000-1000-8000-00805F9B34FB")
        val CHARACTER_MASS_RX_UUID: UUID =
            UUID.fromString("00000007-0000-1000-8000-00805F9B34FB")

        val CHARACTER_VERSION_UUID: UUID =
            UUID.fromString("00000008-0000-1000-8000-00805F9B34FB")

        /**
         * Characteristics to subscribe to, covering both directions of the proto and mass
         * channels. The version characteristic is not in this list.
         */
        val BLE_NOTIFICATION_LIST = listOf<Pair<UUID, UUID>>(
            Pair(SERVICE_UUID, CHARACTER_PROTO_RX_UUID),
            Pair(SERVICE_UUID, CHARACTER_PROTO_TX_UUID),
            Pair(SERVICE_UUID, CHARACTER_MASS_TX_UUID),
            Pair(SERVICE_UUID, CHARACTER_MASS_RX_UUID),
        )

    }


    /**
     * Used as the service version when none is otherwise given, per the override name.
     */
    override fun defaultServiceVersion() = ServiceVersion.ServiceVersion_V1

    override fun getAuthProtoRXCharacteristicUUID(): UUID? {
        return null
    }

    override fun getAuthProtoTXCharacteristicUUID(): UUID? {
        return null
    }

    override fun getBaseServiceUUID(): UUID? {
        return SERVICE_UUID
    }

    override fun getDefaultRXCharacteristicUUID(): UUID? {
        return null
    }

    override fun getDefaultTXCharacteristicUUID(): UUID? {
        return null
    }

    /**
     * Only the mass TX characteristic is reported here; mass RX appears only in the notification
     * list.
     */
    override fun getMassCharacteristicUUID(): UUID? {
        return CHARACTER_MASS_TX_UUID
    }

    override fun getOtaRXCharacteristicUUID(): UUID? {
        return null
    }

    override fun getOtaTXCharacteristicUUID(): UUID? {
        return null
    }

    override fun getProtoRXCharacteristicUUID(): UUID? {
        return CHARACTER_PROTO_RX_UUID
    }

    override fun getProtoTXCharacteristicUUID(): UUID? {
        return CHARACTER_PROTO_TX_UUID
    }

    /**
     * Returns true, which lines up with both auth characteristic getters returning null.
     */
    override fun mergeAuth2Proto(): Boolean = true
    override fun supportMtu(): Boolean = true

}
