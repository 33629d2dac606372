/*
 * Holds a width and height pair that parcelize writes and reads.
 */
package com.mibetro.hiigge.base.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Size(val width: Int, val height: Int) : Parcelable
