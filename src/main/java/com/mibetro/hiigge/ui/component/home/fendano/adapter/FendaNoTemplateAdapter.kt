/*
 * Shows a list of templates as RecyclerView rows, each with a name and an image loaded through
 * Glide, and passes a tapped row's template to the listener. The list set through setItems is what
 * the binding and the item count read.
 */
package com.mibetro.hiigge.ui.component.home.fendano.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import com.bumptech.glide.Glide
import fendano.wheelpicker.FendaNoTemplateSelectListener
import transform.ImageTransform

class FendaNoTemplateAdapter(
    private val context: Context,
    private val listener: FendaNoTemplateSelectListener
) :
    RecyclerView.Adapter<FendaNoTemplateAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<FendaNoTemplate> = mutableListOf()

    /**
     * Keeps the given list reference as is, and later binds read from it.
     */
    fun setItems(list: List<FendaNoTemplate>) {
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.item_pet_plan_template, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val template = items[position]
        holder.nameView.text = template.templateName
        // Loads the template's downloadUrl through ImageTransform into the row icon.
        Glide.with(context).load(template.downloadUrl).transform(ImageTransform())
            .into(holder.iconView)
        // A new listener is set on every bind, so a reused row reports the template it shows now.
        holder.itemView.setOnClickListener { listener.onTemplateSelected(template) }
    }

    /**
     * Finds both views once, when the row is inflated, so that binds can reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView: ImageView
        val nameView: TextView

        init {
            iconView = itemView.findViewById(R.id.iv_icon)
            nameView = itemView.findViewById(R.id.tv_plan_name)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
