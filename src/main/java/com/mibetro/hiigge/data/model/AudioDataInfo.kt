/*
 * Carries a chunk of audio bytes with its timestamp and a mutable length that is kept apart from
 * the array's size.
 */
package com.mibetro.hiigge.data.model

data class AudioDataInfo(
    val data: ByteArray,
    val timestamp: Long,//时间戳
    var length: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != AudioDataInfo::class.java) return false

        other as AudioDataInfo

        // The generated data-class equals compares arrays by reference, so the byte contents are
        // compared here instead.
        if (!data.contentEquals(other.data)) return false
        if (timestamp != other.timestamp) return false
        if (length != other.length) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the array contents so it stays consistent with equals.
        var result = data.contentHashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + length
        return result
    }
}
