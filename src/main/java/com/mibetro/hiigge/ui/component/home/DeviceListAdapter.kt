/*
 * Declares a RecyclerView adapter with VH holders. RecyclerView uses getItemCount,
 * onCreateViewHolder and onBindViewHolder to size, create and fill its rows.
 */
package com.mibetro.hiigge.ui.component.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DeviceListAdapter: RecyclerView.Adapter<VH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        TODO("Not yet implemented")
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

}
