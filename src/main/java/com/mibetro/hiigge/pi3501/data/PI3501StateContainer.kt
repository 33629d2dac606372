/*
 * A serializable, mutable holder for the fountain's current state: the working status (EMPTY by
 * default) plus a protobuf status, a device status event and a water quality list, which are
 * nullable and start as null.
 */
package com.mibetro.hiigge.pi3501.data

import com.mibetro.hiigge.base.data.model.WaterQualityList
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import java.io.Serializable

data class PI3501StateContainer(
    var workingStatus: PI3501WorkingStatus = PI3501WorkingStatus.EMPTY,
    var dispenserProtoStatus: PetDrinkingFountainStatus? = null,
    var deviceStatusEvent: DeviceStatusEvent? = null,
    var waterQualityList: WaterQualityList? = null
) : Serializable
