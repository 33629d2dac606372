package fendano.wheelpicker

import com.mibetro.hiigge.data.model.FendaNoTemplate

/** A tap on one template of the template grid. */
interface FendaNoTemplateSelectListener {
    fun onTemplateSelected(fendaNoTemplate: FendaNoTemplate)
}
