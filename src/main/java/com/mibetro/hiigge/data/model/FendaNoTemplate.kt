/*
 * Holds a plan template's identifiers, pet fields, cycle settings and texts.
 */
package com.mibetro.hiigge.data.model

data class FendaNoTemplate(
        var templateId: Long,
        val petType: Int,
        val sterilization: Int,
        var downloadUrl: String?,
        var planName: String,
        var encouragement: String,
        var cycleType: Int,
        var cycleLength: Int,
        var planId: String,
        var templateName: String
) {
        /**
         * The no-argument form sets every number to -1 and every text to empty.
         */
        constructor() : this(-1, -1, -1, "", "", "", -1, -1, "", "")
}
