package app.dispenser

import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.LedQuietMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.mibetro.hiigge.pi3501.data.repository.impl.PI3501MockParameterInternal

/**
 * One fountain's state in the mock mode, starting from the PI3501 mock's status; every change
 * replaces the whole status.
 */
class PetStatusHolder {
    var status: PetDrinkingFountainStatus = PI3501MockParameterInternal().petDrinkingFountainStatus
        private set

    val drainageMode: DrainageMode get() = status.drainageMode

    val ledQuietMode: LedQuietMode get() = status.ledQuiet

    fun update(newStatus: PetDrinkingFountainStatus) {
        status = newStatus
    }
}
