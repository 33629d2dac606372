/*
 * Shows a full-screen-height dialog with a two-column template grid that supports pull-to-refresh
 * and load-more, and hands all data loading to an externally set LoadDataListener. setupWindow
 * wires the views and starts an initial refresh. The listener later pushes results back through
 * setTemplates, and a tapped template reaches the listener through onTemplateSelected. If no
 * listener is set when setupWindow runs, the initial load does nothing.
 */
package fendano.dialog

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.base.ui.widget.BaseDialog
import com.mibetro.hiigge.base.ui.widget.CommonRefreshFooter
import com.mibetro.hiigge.base.ui.widget.CommonRefreshHeader
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.fendano.adapter.FendaNoTemplateAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import fendano.wheelpicker.LoadDataListener
import fendano.wheelpicker.FendaNoTemplateSelectListener

class FendaNoTemplateDialog constructor(context: Context) : BaseDialog(context), View.OnClickListener,
    FendaNoTemplateSelectListener {

    private var adapter: FendaNoTemplateAdapter? = null
    private var listener: LoadDataListener? = null
    override fun getLayoutId(): Int =
        R.layout.pet_plan_template_layout

    override fun setupWindow(window: Window?) {
        val container = window?.findViewById<ConstraintLayout>(R.id.root)
        val params = container?.layoutParams
        // The layout params are assigned back so the container applies the new height.
        params?.height = ScreenUtils.getScreenHeight()
        container?.layoutParams = params

        val smartRefreshLayout = window?.findViewById<SmartRefreshLayout>(R.id.srl)

        val rv = window?.findViewById<RecyclerView>(R.id.rv)
        val ivClose = window?.findViewById<ImageView>(R.id.iv_close)
        ivClose?.setOnClickListener {
            onCloseClick(it)
        }
        smartRefreshLayout?.apply {
            setRefreshHeader(
                CommonRefreshHeader(context)
            )
            setRefreshFooter(
                CommonRefreshFooter(context)
            )
            setEnableLoadMore(true)
            setOnRefreshListener {
                // false marks a user pull, unlike the true passed for the initial load below.
                listener?.onRefresh(this, false)
            }
            setOnLoadMoreListener {
                listener?.onLoadMore(this)
            }
        }
        rv?.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = FendaNoTemplateAdapter(context, this@FendaNoTemplateDialog)
        }?.also {
            this@FendaNoTemplateDialog.adapter = it.adapter as FendaNoTemplateAdapter?
        }

        // initial load
        smartRefreshLayout?.let {
            listener?.onRefresh(it, true)
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    fun setTemplates(templates: List<FendaNoTemplate>) {
        adapter?.setItems(templates)
        // The whole grid is redrawn, since the new list may differ at every position.
        adapter?.notifyDataSetChanged()
    }

    fun setLoadDataListener(loadDataListener: LoadDataListener) {
        this@FendaNoTemplateDialog.listener = loadDataListener
    }


    /**
     * Any view that uses this dialog as its click listener closes it, just like the close icon.
     */
    override fun onClick(v: View) {
        dismiss()
    }


    /**
     * The adapter calls this because it got this dialog as its select listener. The choice is
     * forwarded without closing the dialog.
     */
    override fun onTemplateSelected(fendaNoTemplate: FendaNoTemplate) {
        listener?.onFendaNoClick(fendaNoTemplate)
    }

}
