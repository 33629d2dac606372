/*
 * Turns dispenser reads and writes into request/reply exchanges with a device. Most methods build
 * a SmartPacket of type PET_DRINKING_FOUNTAIN with a command id, hand it to the inherited call,
 * and map the Result. Setters also add a PetDrinkingFountain message that holds just the new
 * value. A reply that has an error code other than NO_ERROR becomes a DeviceCodeException failure.
 * Any other reply yields one field read from the reply's fountain message. The class holds no
 * field besides the DeviceApi it passes to BaseDeviceRepository.
 */
package com.mibetro.hiigge.dispenser.data.repository.impl

import com.mibetro.hiigge.base.data.model.DeviceCodeException
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.repository.impl.BaseDeviceRepository
import com.mibetro.hiigge.dispenser.data.repository.IDispenserRepository
import com.evvivo.smart.protobuf.CommonProtos.ErrorCode
import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetColorConfig
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain.PetDrinkingFountainID
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.WaterQuality

/**
 * The class is abstract, so it is used through subclasses. It overrides deviceApi, so the same
 * instance serves as its own property and as the one given to the base repository.
 */
abstract class DispenserRepository(
    override val deviceApi: DeviceApi,
) : BaseDeviceRepository(deviceApi), IDispenserRepository {

    /**
     * The packet id is id.number, and the type is always PET_DRINKING_FOUNTAIN. Because apply runs
     * on the builder, a getter that passes no payload sends no fountain field at all, not an empty
     * message.
     */
    protected fun dispenserPacket(
        id: PetDrinkingFountainID,
        fountain: PetDrinkingFountain? = null,
    ): SmartPacket =
        SmartPacket.newBuilder()
            .setId(id.number)
            .setType(SmartPacket.Type.PET_DRINKING_FOUNTAIN).apply {
                // The null check is needed because protobuf-java builder setters reject null with
                // a NullPointerException.
                if (fountain != null) {
                    setPetDrinkingFountain(fountain)
                }
            }.build()

    /**
     * Sends GET_CHILD_LOCK_MODE with no payload. A failure from call passes through unchanged,
     * because mapCatching runs its block only on success.
     */
    override suspend fun getChildLockMode(deviceId: String): Result<OptionalSwitcher> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_CHILD_LOCK_MODE)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                // Presence is tested first, so a reply without the error-code field counts as
                // success. If errorCode is set to any other value, the throw is caught by
                // mapCatching and becomes Result.failure(DeviceCodeException(code number, reply
                // text)).
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                // If the reply carries no fountain message, protobuf getters return default
                // instances, so this yields a default value instead of a failure.
                return@mapCatching it.petDrinkingFountain.childLockMode
            }
    }

    /**
     * Follows the same pattern as getChildLockMode, but reads drainageGear from the reply.
     */
    override suspend fun getDrainageGear(deviceId: String): Result<DrainageGear> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_DRAINAGE_GEAR)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.drainageGear
            }
    }

    /**
     * Same pattern, with the reply's drainageMode as the result.
     */
    override suspend fun getDrainageMode(deviceId: String): Result<DrainageMode> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_DRAINAGE_MODE)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.drainageMode
            }
    }

    /**
     * Same pattern, returning the FilterElement message from the reply's fountain payload.
     */
    override suspend fun getFilterElement(deviceId: String): Result<FilterElement> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_FILTER_ELEMENT)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.filterElement
            }
    }

    override suspend fun getLedQuietMode(deviceId: String): Result<LedQuietMode> {
        TODO("Not yet implemented")
    }

    /**
     * Unwraps the Int color from the nested PetColorConfig, so callers never see the config
     * message itself.
     */
    override suspend fun getPetColorConfig(deviceId: String): Result<Int> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_PET_COLOR)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.petColor.color
            }
    }

    /**
     * Returns the whole PetDrinkingFountainStatus message, not a single value, using the same
     * error-code check as the other getters.
     */
    override suspend fun getPetDrinkingFountainStatus(deviceId: String): Result<PetDrinkingFountainStatus> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_PET_DRINKING_FOUNTAIN_STATUS)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.petDrinkingFountainStatus
            }
    }

    /**
     * Same pattern as the other getters, reading scourMode from the reply.
     */
    override suspend fun getScourMode(deviceId: String): Result<OptionalSwitcher> {
        val packet = dispenserPacket(PetDrinkingFountainID.GET_SCOUR_MODE)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.scourMode
            }
    }

    /**
     * The returned mode comes from the reply, not from the mode argument, so it shows what the
     * device reports back.
     */
    override suspend fun setChildLockMode(
        deviceId: String,
        mode: OptionalSwitcher
    ): Result<OptionalSwitcher> {
        // The payload builder sets only childLockMode, so every other fountain field is sent
        // unset.
        val packet = dispenserPacket(
            PetDrinkingFountainID.SET_CHILD_LOCK_MODE,
            PetDrinkingFountain.newBuilder().setChildLockMode(mode).build()
        )
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.childLockMode
            }
    }

    /**
     * Sends SET_DRAINAGE_GEAR with the gear as the only payload field, and returns the gear echoed
     * in the reply.
     */
    override suspend fun setDrainageGear(
        deviceId: String,
        gear: DrainageGear
    ): Result<DrainageGear> {
        val packet = dispenserPacket(
            PetDrinkingFountainID.SET_DRAINAGE_GEAR,
            PetDrinkingFountain.newBuilder().setDrainageGear(gear).build()
        )
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.drainageGear
            }
    }

    /**
     * Works like setDrainageGear, but for drainageMode. The result is taken from the reply rather
     * than from mode.
     */
    override suspend fun setDrainageMode(deviceId: String, mode: DrainageMode): Result<DrainageMode> {
        val packet = dispenserPacket(
            PetDrinkingFountainID.SET_DRAINAGE_MODE,
            PetDrinkingFountain.newBuilder().setDrainageMode(mode).build()
        )
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.drainageMode
            }
    }

    /**
     * Unlike the other setters, it takes no value and sends no payload, only the
     * SET_FILTER_ELEMENT id. It returns the reply's FilterElement.
     */
    override suspend fun setFilterElement(deviceId: String): Result<FilterElement> {
        val packet = dispenserPacket(PetDrinkingFountainID.SET_FILTER_ELEMENT)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.filterElement
            }
    }

    override suspend fun setLedQuietMode(
        deviceId: String,
        mode: LedQuietMode
    ): Result<LedQuietMode> {
        TODO("Not yet implemented")
    }

    /**
     * No matching getter exists in this class. The result is read from the reply's
     * longEnduranceMode field.
     */
    override suspend fun setLongEnduranceMode(
        deviceId: String,
        mode: OptionalSwitcher
    ): Result<OptionalSwitcher> {
        val packet = dispenserPacket(
            PetDrinkingFountainID.SET_LONG_ENDURANCE_MODE,
            PetDrinkingFountain.newBuilder().setLongEnduranceMode(mode).build()
        )
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.longEnduranceMode
            }
    }

    override suspend fun setPetColorConfig(deviceId: String, color: Int): Result<Int> {
        // The color is nested two levels deep. For example, color 3 is sent as
        // petDrinkingFountain.petColor.color = 3, and the Int is read back from the same path in
        // the reply.
        val packet = dispenserPacket(
            PetDrinkingFountainID.SET_PET_COLOR,
            PetDrinkingFountain.newBuilder().setPetColor(PetColorConfig.newBuilder().setColor(color).build()).build()
        )
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.petColor.color
            }
    }

    /**
     * Sends SET_SCOUR_MODE with the new mode as the only payload field. The value returned is the
     * reply's scourMode.
     */
    override suspend fun setScourMode(
        deviceId: String,
        mode: OptionalSwitcher
    ): Result<OptionalSwitcher> {
        val packet = dispenserPacket(
            PetDrinkingFountainID.SET_SCOUR_MODE,
            PetDrinkingFountain.newBuilder().setScourMode(mode).build()
        )
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                return@mapCatching it.petDrinkingFountain.scourMode
            }
    }

    /**
     * Sends START_TDS_DETECT without a payload and returns the WaterQuality message from the
     * reply.
     */
    override suspend fun startTdsDetect(deviceId: String): Result<WaterQuality> {
        val packet = dispenserPacket(PetDrinkingFountainID.START_TDS_DETECT)
        return call(deviceId, 2, packet, true)
            .mapCatching {
                if (it.hasErrorCode() && it.errorCode != ErrorCode.NO_ERROR) {
                    throw DeviceCodeException(it.errorCode.number, it.toString())
                }
                // Reached when the reply carries no error code or NO_ERROR, so either yields a
                // reading.
                return@mapCatching it.petDrinkingFountain.waterQuality
            }
    }
}
