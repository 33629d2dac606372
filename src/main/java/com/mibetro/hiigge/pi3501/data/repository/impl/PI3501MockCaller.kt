/*
 * call creates a PI3501MockParameterInternal the first time it sees a device id, then routes by
 * packet type to callSystem or callPet; any other type gets a new packet holding only NOT_SUPPORT.
 * GET requests are answered with a copy of the request whose payload holds the stored value. SET
 * requests store the value taken from the request and echo the request back. State lives in the
 * public didMap, so it persists across calls for the life of this instance and can be read or
 * seeded from outside. receive never emits.
 */
package com.mibetro.hiigge.pi3501.data.repository.impl

import com.mibetro.hiigge.device.data.PacketCaller
import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Answers device packets locally from in-memory state kept per device id.
 */
class PI3501MockCaller : PacketCaller {
    /**
     * Per-device state keyed by did. Entries are added only by call and never removed, so the
     * private handlers that call reaches can use !! on lookups.
     */
    val didMap: MutableMap<String, PI3501MockParameterInternal> = mutableMapOf()

    /**
     * Dispatches on packet.id, and each matched branch returns from inside run. Only unknown ids
     * fall past the when.
     */
    private fun callPet(did: String, packet: SmartPacket): Result<SmartPacket> {
        val par = didMap[did]
        when (packet.id) {
            PetDrinkingFountain.PetDrinkingFountainID.GET_PET_DRINKING_FOUNTAIN_STATUS.number -> {
                // newBuilder(packet) copies the request, so the reply keeps the request's fields
                // and only the petDrinkingFountain payload is replaced with the stored status.
                SmartPacket.newBuilder(packet).apply {
                    setPetDrinkingFountain(
                        PetDrinkingFountain.newBuilder()
                            .setPetDrinkingFountainStatus(
                                par!!.petDrinkingFountainStatus
                            )
                            .build()
                    )
                }.run {
                    return Result.success(build())
                }
            }

            // SET branches write into the stored parameters and reply with the unchanged request.
            // For example, a SET_SCOUR_MODE request is echoed as is after par.scourMode is
            // updated, and a later GET_SCOUR_MODE returns that value.
            PetDrinkingFountain.PetDrinkingFountainID.SET_DRAINAGE_MODE.number -> {
                par!!.drainageMode = packet.petDrinkingFountain.drainageMode
                return Result.success(packet)
            }

            PetDrinkingFountain.PetDrinkingFountainID.GET_DRAINAGE_MODE.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setPetDrinkingFountain(
                        PetDrinkingFountain.newBuilder().setDrainageMode(par!!.drainageMode).build()
                    )
                }.run {
                    return Result.success(build())
                }
            }

            PetDrinkingFountain.PetDrinkingFountainID.SET_SCOUR_MODE.number -> {
                par!!.scourMode = packet.petDrinkingFountain.scourMode
                return Result.success(packet)
            }

            PetDrinkingFountain.PetDrinkingFountainID.GET_SCOUR_MODE.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setPetDrinkingFountain(
                        PetDrinkingFountain.newBuilder().setScourMode(par!!.scourMode).build()
                    )
                }.run {
                    return Result.success(build())
                }
            }

            PetDrinkingFountain.PetDrinkingFountainID.SET_CHILD_LOCK_MODE.number -> {
                // The packet's childLockMode is stored under childMode, which GET_CHILD_LOCK_MODE
                // reads back.
                par!!.childMode = packet.petDrinkingFountain.childLockMode
                return Result.success(packet)
            }

            PetDrinkingFountain.PetDrinkingFountainID.GET_CHILD_LOCK_MODE.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setPetDrinkingFountain(
                        PetDrinkingFountain.newBuilder().setChildLockMode(par!!.childMode).build()
                    )
                }.run {
                    return Result.success(build())
                }
            }
            PetDrinkingFountain.PetDrinkingFountainID.SET_FILTER_ELEMENT.number -> {
                par!!.filterElement = packet.petDrinkingFountain.filterElement
                return Result.success(packet)
            }

            PetDrinkingFountain.PetDrinkingFountainID.GET_FILTER_ELEMENT.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setPetDrinkingFountain(
                        PetDrinkingFountain.newBuilder().setFilterElement(par!!.filterElement)
                            .build()
                    )
                }.run {
                    return Result.success(build())
                }
            }
            // Replies with an empty fountain payload; no stored state is read or changed.
            PetDrinkingFountain.PetDrinkingFountainID.START_TDS_DETECT.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setPetDrinkingFountain(
                        PetDrinkingFountain.newBuilder().build()
                    )
                }.run {
                    return Result.success(build())
                }
            }
        }
        // Unknown ids get a fresh packet, not a copy of the request, so it holds only the
        // NOT_SUPPORT error code, and it is still wrapped in Result.success.
        SmartPacket.newBuilder().apply {
            setErrorCode(CommonProtos.ErrorCode.NOT_SUPPORT)
        }.run {
            return Result.success(build())
        }
    }

    /**
     * Unlike callPet, unknown ids and SET_QUIET_MODE fall through to the final echo of the
     * unchanged request instead of a NOT_SUPPORT reply.
     */
    private fun callSystem(did: String, packet: SmartPacket): Result<SmartPacket> {
        val par = didMap[did]
        when (packet.id) {
            SystemProtos.System.SystemID.GET_DEVICE_STATUS.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setSystem(
                        SystemProtos.System.newBuilder()
                            .setDeviceStatus(par!!.deviceStatus).build()
                    )
                }.run {
                    return Result.success(build())
                }
            }

            SystemProtos.System.SystemID.GET_QUIET_MODE.number -> {
                SmartPacket.newBuilder(packet).apply {
                    setSystem(
                        SystemProtos.System.newBuilder().setQuietMode(par!!.quietMode).build()
                    )
                }.run {
                    return Result.success(build())
                }
            }
            SystemProtos.System.SystemID.SET_QUIET_MODE.number->{
                // Looks the entry up in didMap again rather than using par; both refer to the same
                // stored object.
                didMap[did]!!.quietMode = packet.system.quietMode
            }
        }
        // Reached after SET_QUIET_MODE and for any unmatched SYSTEM id.
        return Result.success(packet)
    }

    override suspend fun call(
        did: String,
        index: Int,
        packet: SmartPacket,
        needExtra: Boolean
    ): Result<SmartPacket> {
        // Seeds default parameters before dispatch, so the handlers' !! lookups find an entry for
        // a first-seen did. The index and needExtra arguments are not used.
        if (didMap[did] == null) {
            didMap[did] = PI3501MockParameterInternal()
        }
        when (packet.type) {
            SmartPacket.Type.SYSTEM -> {
                return callSystem(did, packet)
            }

            SmartPacket.Type.PET_DRINKING_FOUNTAIN -> {
                return callPet(did, packet)
            }

            else -> {
                SmartPacket.newBuilder().apply {
                    setErrorCode(CommonProtos.ErrorCode.NOT_SUPPORT)
                }.run {
                    return Result.success(build())
                }
            }
        }
    }

    /**
     * The returned flow completes without emitting, so collectors never see pushed packets from
     * this caller.
     */
    override suspend fun receive(did: String): Flow<SmartPacket> {
        return flow { }
    }
}
