/*
 * Pairs a tab's fragment with a name, drawable icon and optional view. The second constructor uses
 * an empty name and icon 0.
 */
package com.mibetro.hiigge.base.data.model

import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

data class TabInfo (
    val name: String,
    @DrawableRes val icon: Int,
    val fragment: Fragment,
    val tabView: View? = null
) {
    constructor(fragment: Fragment, view: View?): this(
        "", 0, fragment, view
    )
}
