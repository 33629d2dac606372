package com.mibetro.hiigge.base.data.model

import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingDetail(
    val icon: String = "",
    val title: String = "",
    val items: List<SettingItem>? = null,
    val desc: String? = null,
    val paddingValues: Padding? = null
) : Parcelable {

    /**
     * Rebuilt from paddingValues by the constructor after unparceling. Start and end swap under
     * RTL.
     */
    @IgnoredOnParcel
    val composePaddingValues = paddingValues?.let {
        PaddingValues(start = it.start.dp, top = it.top.dp, end = it.end.dp, bottom = it.bottom.dp)
    }
}
