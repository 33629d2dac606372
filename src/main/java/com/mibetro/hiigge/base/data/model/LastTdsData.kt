/*
 * Holds lastWaterQuality and lastWaterQualityTs, both defaulting to zero, in a Serializable class.
 */
package com.mibetro.hiigge.base.data.model

import java.io.Serializable

data class LastTdsData(val lastWaterQuality:Int=0,
                       val lastWaterQualityTs:Long=0L): Serializable {
}
