/*
 * Pairs an item string, empty by default, with an untyped optional config.
 */
package com.mibetro.hiigge.data.model

data class RequestBodyObjectItem(
    val item: String = "",
    val config: Any? = null
)
