package fendano.wheelpicker

import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * What the plan template dialog asks of its screen: a first page of templates (refresh), the next
 * page (load more), and the template the user picked.
 */
interface LoadDataListener {
    fun onRefresh(refreshLayout: SmartRefreshLayout, success: Boolean)

    fun onLoadMore(refreshLayout: SmartRefreshLayout)

    fun onFendaNoClick(fendaNoTemplate: FendaNoTemplate)
}
