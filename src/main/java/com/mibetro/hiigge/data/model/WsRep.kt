/*
 * Code and message pair; both default, so either may be omitted.
 */
package com.mibetro.hiigge.data.model

data class WsRep(
    val code: Int = 0,
    val message: String = ""

)
