/*
 * Holds DID and sid strings, both empty by default, plus required code and status.
 */
package com.mibetro.hiigge.data.model

data class Config(
    val DID: String = "",
    val sid: String = "",
    val code: Int,
    val status: Int
)
