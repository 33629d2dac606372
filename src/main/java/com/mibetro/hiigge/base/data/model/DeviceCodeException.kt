/*
 * Carries a numeric code and description, both also put into the exception message.
 */
package com.mibetro.hiigge.base.data.model

class DeviceCodeException(val code: Int, val description: String) : IllegalStateException("code == $code, description == $description")
