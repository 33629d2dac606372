/*
 * Parcelable generated by @Parcelize, holding an optional title, subtitle and drawable id, each
 * defaulting to null.
 */
package com.mibetro.hiigge.device.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BindSuccessHint(
    val title: String? = null,
    val subTitle: String? = null,
    val drawableId: Int? = null
) : Parcelable
