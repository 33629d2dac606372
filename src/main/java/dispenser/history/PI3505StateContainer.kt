/*
 * Holds one state snapshot for a PI3505 dispenser: whether a user triggered the refresh, the
 * working status, the protobuf status, the status event and the drink record. It is Serializable,
 * and only dispenserProtoStatus can be reassigned.
 */
package dispenser.history

import com.mibetro.hiigge.device.data.model.DeviceStatusEvent
import com.mibetro.hiigge.dispenser.data.model.DailyDrinkRecord
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import java.io.Serializable

data class PI3505StateContainer(
    val refreshByUser: Boolean = false,

    val workingStatus: PI3505WorkingStatus = PI3505WorkingStatus.EMPTY,
    var dispenserProtoStatus: PetDrinkingFountainStatus? = null,
    val deviceStatusEvent: DeviceStatusEvent? = null,
    val drinkRecord: DailyDrinkRecord? = null,


    ) : Serializable
