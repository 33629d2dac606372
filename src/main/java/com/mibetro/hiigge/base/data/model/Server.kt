/*
 * Host and server strings read from JSON keys of the same name, both nullable.
 */
package com.mibetro.hiigge.base.data.model

import com.google.gson.annotations.SerializedName

data class Server(
    @SerializedName("host")
    var host: String? = null,
    @SerializedName("server")
    var server: String? = null
)
