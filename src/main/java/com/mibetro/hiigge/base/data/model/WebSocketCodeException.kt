/*
 * Exception carrying a numeric code and description, both embedded in its message text.
 */
package com.mibetro.hiigge.base.data.model

class WebSocketCodeException(
    val code: Int,
    val description: String = ""
) : IllegalStateException("code == $code, description == $description")
