/*
 * Wraps a single string id in a data class.
 */
package com.mibetro.hiigge.data.model

data class ReadMessage(
    val id: String
)
