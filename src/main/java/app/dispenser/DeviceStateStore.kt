/*
 * Simulates fountain devices in memory. call() finds or creates a PetStatusHolder for the device
 * id, applies any SET or CLEAR request to a builder copy of its status, and stores the result. It
 * then builds the reply from the stored status. The reply copies the request packet, so its type
 * and id come back unchanged. receive() hands out one shared flow per device id, created on first
 * request.
 */
package app.dispenser

import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain.PetDrinkingFountainID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The mock mode's fountains by device id. Fountain packets are answered from (and SET packets
 * applied to) the held status; packets of other types are answered NOT_SUPPORT.
 */
class DeviceStateStore {
    /**
     * Public and mutable, so other code can read or seed a device's holder before call() creates
     * one.
     */
    val statusMap: MutableMap<String, PetStatusHolder> = mutableMapOf()

    private val pushed = mutableMapOf<String, MutableSharedFlow<SmartPacket>>()

    fun call(deviceId: String, type: Int, packet: SmartPacket, expectResult: Boolean): Result<SmartPacket> {
        // The holder is created before the type check, so even a rejected packet registers the
        // device with default status.
        val holder = statusMap.getOrPut(deviceId) { PetStatusHolder() }
        if (packet.type != SmartPacket.Type.PET_DRINKING_FOUNTAIN) {
            // The NOT_SUPPORT reply keeps every other field of the request.
            return Result.success(SmartPacket.newBuilder(packet).setErrorCode(CommonProtos.ErrorCode.NOT_SUPPORT).build())
        }
        val sent = packet.petDrinkingFountain
        // Changes go to a builder copy. The holder keeps its old status until update() is called
        // below.
        val status = holder.status.toBuilder()
        // forNumber gives null for an unknown id, which falls to else and changes nothing.
        when (PetDrinkingFountainID.forNumber(packet.id)) {
            PetDrinkingFountainID.SET_DRAINAGE_MODE -> status.drainageMode = sent.drainageMode
            PetDrinkingFountainID.SET_SCOUR_MODE -> status.scourMode = sent.scourMode
            PetDrinkingFountainID.SET_CHILD_LOCK_MODE -> status.childLockMode = sent.childLockMode
            PetDrinkingFountainID.SET_LONG_ENDURANCE_MODE -> status.longEnduranceMode = sent.longEnduranceMode
            PetDrinkingFountainID.SET_DRAINAGE_GEAR -> status.drainageGear = sent.drainageGear
            PetDrinkingFountainID.SET_PET_COLOR -> status.petColor = sent.petColor
            PetDrinkingFountainID.SET_LED_QUIET -> status.ledQuiet = sent.ledQuiet
            // A reset cartridge starts its life now.
            PetDrinkingFountainID.SET_FILTER_ELEMENT -> status.filterElement =
                status.filterElement.toBuilder().setStartTimestamp(System.currentTimeMillis() / 1000).build()
            // Clearing the low-water flag reads no value from the request.
            PetDrinkingFountainID.CLEAR_WATER_VOLUME_LOW_STATUS -> status.waterVolumeLow = false
            else -> {}
        }
        // Written back for every id, including GETs, where the status is unchanged.
        holder.update(status.build())
        val current = holder.status
        val reply = PetDrinkingFountain.newBuilder()
        // A GET and its matching SET both echo only that one field, so a SET reply shows the
        // stored value. For example, SET_SCOUR_MODE replies with just scourMode. Any other id,
        // including an unknown one, gets the full status.
        when (PetDrinkingFountainID.forNumber(packet.id)) {
            PetDrinkingFountainID.GET_DRAINAGE_MODE, PetDrinkingFountainID.SET_DRAINAGE_MODE -> reply.drainageMode = current.drainageMode
            PetDrinkingFountainID.GET_SCOUR_MODE, PetDrinkingFountainID.SET_SCOUR_MODE -> reply.scourMode = current.scourMode
            PetDrinkingFountainID.GET_CHILD_LOCK_MODE, PetDrinkingFountainID.SET_CHILD_LOCK_MODE -> reply.childLockMode = current.childLockMode
            PetDrinkingFountainID.GET_LONG_ENDURANCE_MODE, PetDrinkingFountainID.SET_LONG_ENDURANCE_MODE -> reply.longEnduranceMode = current.longEnduranceMode
            PetDrinkingFountainID.GET_DRAINAGE_GEAR, PetDrinkingFountainID.SET_DRAINAGE_GEAR -> reply.drainageGear = current.drainageGear
            PetDrinkingFountainID.GET_PET_COLOR, PetDrinkingFountainID.SET_PET_COLOR -> reply.petColor = current.petColor
            PetDrinkingFountainID.GET_LED_QUIET, PetDrinkingFountainID.SET_LED_QUIET -> reply.ledQuiet = current.ledQuiet
            PetDrinkingFountainID.GET_FILTER_ELEMENT, PetDrinkingFountainID.SET_FILTER_ELEMENT -> reply.filterElement = current.filterElement
            else -> reply.petDrinkingFountainStatus = current
        }
        return Result.success(SmartPacket.newBuilder(packet).setPetDrinkingFountain(reply.build()).build())
    }

    /**
     * MutableSharedFlow() has no replay, so collectors see only packets emitted after they
     * subscribe.
     */
    fun receive(deviceId: String): Flow<SmartPacket> = pushed.getOrPut(deviceId) { MutableSharedFlow() }
}
