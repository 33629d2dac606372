package com.mibetro.hiigge.base.data.downloadx

/**
 * Bytes saved so far and the file's length; totalSize is 0 while the server has not told it.
 */
data class Progress(val downloadSize: Long = 0, val totalSize: Long = 0) {
    fun percent(): Double = if (totalSize <= 0) 0.0 else downloadSize * 100.0 / totalSize
}
