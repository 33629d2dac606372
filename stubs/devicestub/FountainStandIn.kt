// Stands in for the PI3501 and PI3505 drinking fountains (their firmware): PET_DRINKING_FOUNTAIN
// packets set and read drainage, scour, child lock, filter, long endurance, gear, pet colour and
// LED quiet settings. Only the PI3501 has the TDS water-quality sensor.
package devicestub

import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetColorConfig
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountain.PetDrinkingFountainID as Id
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.evvivo.smart.protobuf.hiigge.pi3501.WaterQuality

class FountainStandIn private constructor(deviceId: String, deviceType: Int, private val hasTdsSensor: Boolean) :
    DeviceStandIn(deviceId, deviceType) {

    override val ownType = SmartPacket.Type.PET_DRINKING_FOUNTAIN

    var drainageMode: DrainageMode = DrainageMode.newBuilder().setDrainageOn(true).setMode(DrainageMode.Mode.INTELLIGENT_MODE).build()
    var scourMode = OptionalSwitcher.OFF
    var childLockMode = OptionalSwitcher.OFF
    var longEnduranceMode = OptionalSwitcher.OFF
    var filterElement: FilterElement = FilterElement.newBuilder().setTotalLifePeriod(30)
        .setStartTimestamp(java.lang.System.currentTimeMillis() / 1000).setDailyUsageCount(0).setTotalUsageCount(0).build()
    var drainageGear: DrainageGear = DrainageGear.newBuilder().setLevel(DrainageGear.Level.MIDDLE).build()
    var petColor: PetColorConfig = PetColorConfig.newBuilder().setColor(0).build()
    var ledQuiet: LedQuietMode = LedQuietMode.newBuilder().setEnable(false).build()
    /** Parts per million the TDS sensor measures on START_TDS_DETECT. */
    var tds = 0
    var waterQuality: WaterQuality? = null
    var waterVolumeLow = false
    var waterPumpBlock = false

    fun status(): PetDrinkingFountainStatus = PetDrinkingFountainStatus.newBuilder()
        .setTimestamp(java.lang.System.currentTimeMillis() / 1000)
        .setDrainageMode(drainageMode).setBattery(deviceStatus()).setQuietMode(quietMode)
        .setFilterElement(filterElement)
        .apply { this@FountainStandIn.waterQuality?.let { setWaterQuality(it) } }
        .setWaterVolumeLow(waterVolumeLow)
        .setFilterExpired(filterExpired())
        .setQuietModeEnabled(quietMode.enable)
        .setScourMode(scourMode).setChildLockMode(childLockMode).setLongEnduranceMode(longEnduranceMode)
        .setDrainageGear(drainageGear).setWaterPumpBlock(waterPumpBlock)
        .setPetColor(petColor).setLedQuiet(ledQuiet).setLedQuietEnabled(ledQuiet.enable)
        .build()

    private fun filterExpired(): Boolean {
        val days = (java.lang.System.currentTimeMillis() / 1000 - filterElement.startTimestamp) / 86400
        return days >= filterElement.totalLifePeriod
    }

    override fun handleOwn(packet: SmartPacket, reply: SmartPacket.Builder) {
        val inp = packet.petDrinkingFountain
        val out = PetDrinkingFountain.newBuilder()
        when (Id.forNumber(packet.id)) {
            Id.GET_PET_DRINKING_FOUNTAIN_STATUS -> out.setPetDrinkingFountainStatus(status())
            Id.GET_DRAINAGE_MODE -> out.setDrainageMode(drainageMode)
            Id.SET_DRAINAGE_MODE -> {
                if (!inp.hasDrainageMode()) return invalid(reply)
                drainageMode = inp.drainageMode
                out.setDrainageMode(drainageMode)
            }
            Id.GET_SCOUR_MODE -> out.setScourMode(scourMode)
            Id.SET_SCOUR_MODE -> {
                if (!inp.hasScourMode()) return invalid(reply)
                scourMode = inp.scourMode
                out.setScourMode(scourMode)
            }
            Id.GET_CHILD_LOCK_MODE -> out.setChildLockMode(childLockMode)
            Id.SET_CHILD_LOCK_MODE -> {
                if (!inp.hasChildLockMode()) return invalid(reply)
                childLockMode = inp.childLockMode
                out.setChildLockMode(childLockMode)
            }
            Id.GET_FILTER_ELEMENT -> out.setFilterElement(filterElement)
            Id.SET_FILTER_ELEMENT -> {
                // Sent bare, it resets the cartridge: a new one starts its life now.
                filterElement = if (inp.hasFilterElement()) inp.filterElement else filterElement.toBuilder()
                    .setStartTimestamp(java.lang.System.currentTimeMillis() / 1000).setDailyUsageCount(0).setTotalUsageCount(0).build()
                out.setFilterElement(filterElement)
            }
            Id.START_TDS_DETECT -> {
                if (!hasTdsSensor) return notSupported(reply)
                waterQuality = WaterQuality.newBuilder().setTds(tds).build()
                out.setWaterQuality(waterQuality)
            }
            Id.GET_LONG_ENDURANCE_MODE -> out.setLongEnduranceMode(longEnduranceMode)
            Id.SET_LONG_ENDURANCE_MODE -> {
                if (!inp.hasLongEnduranceMode()) return invalid(reply)
                longEnduranceMode = inp.longEnduranceMode
                out.setLongEnduranceMode(longEnduranceMode)
            }
            Id.GET_DRAINAGE_GEAR -> out.setDrainageGear(drainageGear)
            Id.SET_DRAINAGE_GEAR -> {
                if (!inp.hasDrainageGear()) return invalid(reply)
                drainageGear = inp.drainageGear
                out.setDrainageGear(drainageGear)
            }
            Id.GET_PET_COLOR -> out.setPetColor(petColor)
            Id.SET_PET_COLOR -> {
                if (!inp.hasPetColor()) return invalid(reply)
                petColor = inp.petColor
                out.setPetColor(petColor)
            }
            Id.CLEAR_WATER_VOLUME_LOW_STATUS -> {
                waterVolumeLow = false
                out.setPetDrinkingFountainStatus(status())
            }
            Id.GET_LED_QUIET -> out.setLedQuiet(ledQuiet)
            Id.SET_LED_QUIET -> {
                if (!inp.hasLedQuiet()) return invalid(reply)
                ledQuiet = inp.ledQuiet
                out.setLedQuiet(ledQuiet)
            }
            else -> return notSupported(reply)
        }
        reply.setPetDrinkingFountain(out)
    }

    override fun reset(mode: SystemProtos.ResetMode) {
        super.reset(mode)
        if (mode == SystemProtos.ResetMode.ERASE_ALL) {
            scourMode = OptionalSwitcher.OFF
            childLockMode = OptionalSwitcher.OFF
            longEnduranceMode = OptionalSwitcher.OFF
            ledQuiet = LedQuietMode.newBuilder().setEnable(false).build()
        }
    }

    companion object {
        /** Device types as the app's DeviceConstants names them. */
        const val PI3501_TYPE = 78
        const val PI3505_TYPE = 84

        fun pi3501(deviceId: String) = FountainStandIn(deviceId, PI3501_TYPE, hasTdsSensor = true)
        fun pi3505(deviceId: String) = FountainStandIn(deviceId, PI3505_TYPE, hasTdsSensor = false)
    }
}
