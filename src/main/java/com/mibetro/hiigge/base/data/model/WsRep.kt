/*
 * Reply holding a numeric code and a message, with zero and empty defaults.
 */
package com.mibetro.hiigge.base.data.model

data class WsRep(
    val code: Int = 0,
    val message: String = ""
)
