/*
 * Binds the rows of a single-choice device list and keeps track of which row is selected. Each row
 * shows a name, a shared label and a check mark. A click moves selectedPosition, rebinds every row
 * and reports the new position to the listener.
 */
package com.mibetro.hiigge.ui.component.mine.notification

import android.graphics.Color
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.intl.R

/**
 * Rows of the message centre's device filter: each item is a Pair of the device name and whether
 * the device is shared with this account. The selected row shows a check mark.
 */
class NotificationDeviceAdapter(
    private val items: List<Any>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<NotificationDeviceAdapter.Holder>() {

    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val shared: TextView = itemView.findViewById(R.id.tvShared)
        val check: ImageView = itemView.findViewById(R.id.iv_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_notification_device_item, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val pair = item as? Pair<*, *>
        // A Pair supplies its first value as the name. Any other item is shown by its own
        // toString, and a null name becomes an empty string.
        holder.name.text = (pair?.first ?: item)?.toString() ?: ""
        // The shared label appears only when the second value is exactly true. It stays hidden for
        // false, null or non-Pair items.
        holder.shared.visibility = if (pair?.second == true) View.VISIBLE else View.GONE
        val selected = position == selectedPosition
        holder.check.visibility = if (selected) View.VISIBLE else View.GONE
        holder.name.setTextColor(if (selected) SELECTED_COLOR else Color.BLACK)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, because the position given at bind time
            // can be stale by then.
            selectedPosition = holder.bindingAdapterPosition
            // Rebinding every row is what hides the check mark on the previously selected row.
            notifyDataSetChanged()
            listener?.invoke(selectedPosition)
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.rgb(0x2E, 0x7D, 0x32)
    }
}
