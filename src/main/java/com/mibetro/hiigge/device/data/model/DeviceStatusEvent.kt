/*
 * Parcelable status hint with main text, optional subtext, an optional route path with a Bundle,
 * and flags; only bundle and routeActivity can be reassigned.
 */
package com.mibetro.hiigge.device.data.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceStatusEvent(
    val hintStr: String,
    val subHintStr: String? = null,
    val routePath: String? = null,
    var bundle: Bundle? = null,
    var routeActivity: Boolean = false,
    val canDismiss: Boolean = false,
) : Parcelable
