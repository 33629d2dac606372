/*
 * Gson model holding an optional numeric channel, null when the key is absent.
 */
package com.mibetro.hiigge.base.data.model

import com.google.gson.annotations.SerializedName

class ChannelConfig (
    @SerializedName("channel")
    var channel: Long? = null
)
