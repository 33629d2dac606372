/*
 * A LinearLayoutManager that always refuses vertical scrolling, so a list using it cannot scroll
 * vertically.
 */
package com.mibetro.hiigge.ui.component.home.weight

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }
}
