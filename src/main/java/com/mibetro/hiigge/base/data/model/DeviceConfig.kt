/*
 * Describes one device type's configuration as Gson parses it: the type and optional model,
 * per-channel settings, and help and guide strings.
 */
package com.mibetro.hiigge.base.data.model

import com.google.gson.annotations.SerializedName

data class DeviceConfig(
    @SerializedName("type")
    var type: Long,
    @SerializedName("model")
    var model: Long? = null,
    @SerializedName("channelConfigs")
    var channelConfigs: List<ChannelConfig>? = null,
    @SerializedName("userGuide")
    var userGuide: String? = null,
    @SerializedName("helpWash")
    var cleanGuide: String? = null,
    @SerializedName("helpTdsTooHigh")
    var helpTdsTooHigh: String? = null,
    @SerializedName("helpTdsChangeWater")
    var helpTdsChangeWater: String? = null,
    @SerializedName("helpFilterChange")
    var helpFilterChange: String? = null,
    @SerializedName("helpFilterBuy")
    var helpFilterBuy: String? = null,
    @SerializedName("help24gWifi")
    var help24gWifi: String? = null,
    @SerializedName("helpWhatIsTds")
    var helpWhatIsTds: String? = null,
    @SerializedName("bleChooseHelpUrl")
    var bleChooseHelpUrl: String? = null
)
