// Stands in for the PI2501 pet feeder (its firmware): PET_FEEDER packets set and read the LED quiet
// mode, child lock, drying box, extra-meal notice, pet colour, grain compensation, stacking-up mode
// and the feeding plan; START_REMOTE_GRAIN drops grain portions into the bowl from the hopper.
package devicestub

import com.evvivo.smart.protobuf.CommonProtos.OptionalSwitcher
import com.evvivo.smart.protobuf.SmartPacket
import com.evvivo.smart.protobuf.hiigge.feeder.DryingBox
import com.evvivo.smart.protobuf.hiigge.feeder.ExtraMealsNotifyConfig
import com.evvivo.smart.protobuf.hiigge.feeder.FeederLedQuietMode
import com.evvivo.smart.protobuf.hiigge.feeder.FeederPetColorConfig
import com.evvivo.smart.protobuf.hiigge.feeder.FoodBowlWeight
import com.evvivo.smart.protobuf.hiigge.feeder.FoodProductionSchedule
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeeder.PetHiiggeFeederID as Id
import com.evvivo.smart.protobuf.hiigge.feeder.PetHiiggeFeederStatus

class FeederStandIn(deviceId: String) : DeviceStandIn(deviceId, PI2501_TYPE) {
    override val ownType = SmartPacket.Type.PET_FEEDER

    var ledQuiet: FeederLedQuietMode = FeederLedQuietMode.newBuilder().setEnable(false).build()
    var childLockMode = OptionalSwitcher.OFF
    var grainCompensation = OptionalSwitcher.OFF
    var grainStackingUpMode = OptionalSwitcher.OFF
    var dryingBox: DryingBox = DryingBox.newBuilder().setTotalLifePeriod(30)
        .setStartTimestamp(java.lang.System.currentTimeMillis() / 1000).build()
    var extraMealsNotify: ExtraMealsNotifyConfig = ExtraMealsNotifyConfig.newBuilder().setEnable(false).setVacantTime(0).build()
    var petColor: FeederPetColorConfig = FeederPetColorConfig.newBuilder().setColor(0).build()
    var schedule: FoodProductionSchedule? = null
    /** Grain portions left in the hopper, and what one portion weighs in grams. */
    var hopperPortions = 100
    var gramsPerPortion = 5
    var bowlGrams = 0
    var emptyFoodBowl = true

    fun status(): PetHiiggeFeederStatus = PetHiiggeFeederStatus.newBuilder()
        .setTimestamp(java.lang.System.currentTimeMillis() / 1000)
        .setBattery(deviceStatus()).setFeederLedQuietMode(ledQuiet).setDryingBox(dryingBox)
        .setFoodBowlWeight(FoodBowlWeight.newBuilder().setFoodWeight(bowlGrams))
        .setFeederPetColor(petColor)
        .apply { this@FeederStandIn.schedule?.let { setFoodProductionSchedule(it) } }
        .setChildLockMode(childLockMode).setExtraMealsNotify(extraMealsNotify)
        .setGrainCompensation(grainCompensation).setGrainStackingUpMode(grainStackingUpMode)
        .setQuietModeEnabled(ledQuiet.enable)
        .setGrainLack(hopperPortions == 0).setEmptyFoodBowl(emptyFoodBowl)
        .build()

    override fun handleOwn(packet: SmartPacket, reply: SmartPacket.Builder) {
        val inp = packet.petHiiggeFeeder
        val out = PetHiiggeFeeder.newBuilder()
        when (Id.forNumber(packet.id)) {
            Id.GET_PET_HIIGGE_FEEDER_STATUS -> out.setPetHiiggeFeederStatus(status())
            Id.GET_LED_QUIET -> out.setFeederLedQuietMode(ledQuiet)
            Id.SET_LED_QUIET -> {
                if (!inp.hasFeederLedQuietMode()) return invalid(reply)
                ledQuiet = inp.feederLedQuietMode
                out.setFeederLedQuietMode(ledQuiet)
            }
            Id.GET_CHILD_LOCK_MODE -> out.setChildLockMode(childLockMode)
            Id.SET_CHILD_LOCK_MODE -> {
                if (!inp.hasChildLockMode()) return invalid(reply)
                childLockMode = inp.childLockMode
                out.setChildLockMode(childLockMode)
            }
            Id.GET_DRYING_BOX -> out.setDryingBox(dryingBox)
            Id.SET_DRYING_BOX -> {
                if (!inp.hasDryingBox()) return invalid(reply)
                dryingBox = inp.dryingBox
                out.setDryingBox(dryingBox)
            }
            Id.GET_EXTRA_MEALS_NOTIFY -> out.setExtraMealsNotify(extraMealsNotify)
            Id.SET_EXTRA_MEALS_NOTIFY -> {
                if (!inp.hasExtraMealsNotify()) return invalid(reply)
                extraMealsNotify = inp.extraMealsNotify
                out.setExtraMealsNotify(extraMealsNotify)
            }
            Id.GET_PET_COLOR -> out.setFeederPetColor(petColor)
            Id.SET_PET_COLOR -> {
                if (!inp.hasFeederPetColor()) return invalid(reply)
                petColor = inp.feederPetColor
                out.setFeederPetColor(petColor)
            }
            Id.GET_GRAIN_COMPENSATION -> out.setGrainCompensation(grainCompensation)
            Id.SET_GRAIN_COMPENSATION -> {
                if (!inp.hasGrainCompensation()) return invalid(reply)
                grainCompensation = inp.grainCompensation
                out.setGrainCompensation(grainCompensation)
            }
            Id.GET_GRAIN_STACKING_UP_MODE -> out.setGrainStackingUpMode(grainStackingUpMode)
            Id.SET_GRAIN_STACKING_UP_MODE -> {
                if (!inp.hasGrainStackingUpMode()) return invalid(reply)
                grainStackingUpMode = inp.grainStackingUpMode
                out.setGrainStackingUpMode(grainStackingUpMode)
            }
            Id.SET_PLAN_GRAIN -> {
                if (!inp.hasFoodProductionSchedule()) return invalid(reply)
                schedule = inp.foodProductionSchedule
                out.setFoodProductionSchedule(inp.foodProductionSchedule)
            }
            Id.START_REMOTE_GRAIN -> {
                if (!inp.hasRemoteGrain()) return invalid(reply)
                val portions = minOf(inp.remoteGrain.grainNumber, hopperPortions)
                hopperPortions -= portions
                bowlGrams += portions * gramsPerPortion
                if (portions > 0) emptyFoodBowl = false
                out.setPetHiiggeFeederStatus(status())
            }
            Id.START_CALIBRATION_WEIGHT -> {
                bowlGrams = 0
                out.setPetHiiggeFeederStatus(status())
            }
            Id.SET_EMPTY_FOOD_BOWL_REMOVED -> {
                emptyFoodBowl = false
                out.setPetHiiggeFeederStatus(status())
            }
            else -> return notSupported(reply)
        }
        reply.setPetHiiggeFeeder(out)
    }

    companion object {
        const val PI2501_TYPE = 88
    }
}
