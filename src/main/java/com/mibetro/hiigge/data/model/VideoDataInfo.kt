/*
 * Holds a byte payload with a timestamp, number and I-frame flag, and overrides equals and
 * hashCode because the generated versions would compare the array by reference.
 */
package com.mibetro.hiigge.data.model

data class VideoDataInfo(
    val data: ByteArray,
    val timestamp: Long,
    val number: Int,
    val isIFrame: Boolean
) {
    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals a base one.
        if (javaClass != other?.javaClass) return false

        other as VideoDataInfo

        if (!data.contentEquals(other.data)) return false
        if (timestamp != other.timestamp) return false
        if (number != other.number) return false
        return isIFrame == other.isIFrame
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order equals checks them, so equal instances
        // share a hash.
        var result = data.contentHashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + number
        result = 31 * result + isIFrame.hashCode()
        return result
    }
}
