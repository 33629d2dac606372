package com.mibetro.hiigge.base.data.model

/**
 * A cloud call that came back with error set (or no body): the server's code and message.
 * getDisplayErrorStr (ErrorMapperKt) turns the code into the text shown to the user.
 */
class NetworkCodeException(val code: Int, message: String?) : Exception(message)
