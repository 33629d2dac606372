/*
 * Holds fixed sample values for a pet drinking fountain as protobuf messages and combines them
 * into one PetDrinkingFountainStatus. The parts are built first, and the status copies them when
 * the instance is created, so reassigning a part later leaves the status unchanged.
 */
package com.mibetro.hiigge.pi3501.data.repository.impl

import com.evvivo.smart.protobuf.CommonProtos
import com.evvivo.smart.protobuf.SystemProtos
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageGear
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.FilterElement
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus

class PI3501MockParameterInternal {

    var deviceStatus = SystemProtos.DeviceStatus.newBuilder()
        .setBattery(
            SystemProtos.DeviceStatus.Battery.newBuilder()
                .setCapacity(50)
                .setChargeStatus(SystemProtos.DeviceStatus.Battery.ChargeStatus.FULL)
                .build()
        )
        .build()

    /**
     * The window bounds are 28800 and 72000 seconds.
     */
    var quietMode = SystemProtos.QuietMode.newBuilder()
        .setEnable(false)
        .setTimedEnable(true)
        .setStartTimestamp(8 * 3600L)
        .setEndTimestamp(20 * 3600L)
        .build()

    /**
     * The start is epoch seconds twenty days ago: 20 * 24 * 3600 * 1000 = 1,728,000,000 ms is
     * subtracted from the current millis, then divided by 1000, and this is computed once per
     * instance.
     */
    var filterElement = FilterElement.newBuilder()
        .setTotalLifePeriod(100)
        .setStartTimestamp(
            (System.currentTimeMillis() - 20 * 24 * 3600 * 1000L) / 1000
        )
        .setDailyUsageCount(20)
        .setTotalUsageCount(300)
        .build()

    var drainageMode = DrainageMode.newBuilder()
        .setDrainageOn(true)
        .setMode(DrainageMode.Mode.INTELLIGENT_MODE)
        .build()

    private val drainageGear: DrainageGear = DrainageGear.newBuilder()
        .setLevel(DrainageGear.Level.HIGH)
        .build()

    var scourMode = CommonProtos.OptionalSwitcher.OFF

    var childMode = CommonProtos.OptionalSwitcher.OFF

    /**
     * Must stay declared after the parts it reads, since Kotlin runs property initializers in
     * order; the whole DeviceStatus fills the battery field.
     */
    var petDrinkingFountainStatus: PetDrinkingFountainStatus = PetDrinkingFountainStatus.newBuilder()
        .setDrainageMode(drainageMode)
        .setBattery(deviceStatus)
        .setQuietMode(quietMode)
        .setFilterElement(filterElement)
        .setWaterQualityAbnormal(false)
        .setWaterVolumeLow(true)
        .setFilterExpired(false)
        .setQuietModeEnabled(false)
        .setScourMode(scourMode)
        .setChildLockMode(childMode)
        .setLongEnduranceMode(CommonProtos.OptionalSwitcher.OFF)
        .setDrainageGear(drainageGear)
        .setWaterPumpBlock(false)
        .build()

}
