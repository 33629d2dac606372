/*
 * Immutable holder of a required Int and Entity, plus an optional Int that defaults to null.
 */
package com.mibetro.hiigge.data.model

data class UrlParameter(
    val a: Int,
    val ch: Int?=null,
    val c: Entity
)
