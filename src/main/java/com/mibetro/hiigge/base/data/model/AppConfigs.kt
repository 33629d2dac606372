/*
 * Gson-mapped app configuration: server choices, version limits, contact details, H5 links and
 * per-device configs.
 */
package com.mibetro.hiigge.base.data.model

import com.google.gson.annotations.SerializedName

data class AppConfigs(
    var currentInterface: Server? = null,
    @SerializedName("agreementVersion")
    var agreementVersion: Int = 0,
    @SerializedName("minVersionOrder")
    var minVersion: String? = null,
    @SerializedName("server")
    var server: Server? = null,
    @SerializedName("servers")
    var servers: List<Server>? = null,
    @SerializedName("websit")
    var webSit: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("h5Url")
    var h5Url: H5Url? = null,
    @SerializedName("deviceConfigs")
    var deviceConfigs: List<DeviceConfig>? = null
)
