/*
 * A list screen base that shows items from a subclass's loadData in a RecyclerView wrapped in a
 * SmartRefreshLayout with pull-to-refresh and load-more. onCreateView inflates the layout, wires
 * the adapter and both gesture listeners, then calls reload for the first page. Results come back
 * through renderUiState, which reads the shared loadType field to decide whether to append to the
 * adapter's list or replace it. Subclasses supply the item layout, the convert binding and
 * loadData, and can swap the layout manager, adapter or root container. A Compose error view with
 * a retry button that calls reload is built once and reused.
 */
package com.mibetro.hiigge.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.widget.CommonRefreshFooter
import com.mibetro.hiigge.base.ui.widget.CommonRefreshHeader
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.AppLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ext.resString
import theme.AppTheme
import theme.getTextOnSurface

abstract class BaseListVMFragment<T> : BaseFragment<List<T>>() {
    lateinit var mRv: RecyclerView
    lateinit var mSmartRefreshLayout: SmartRefreshLayout
    /**
     * Only the starting backing list handed to the adapter in createAdapter; after a RESET the
     * adapter holds its own copy, so read rows through getData instead.
     */
    private var items: MutableList<T> = mutableListOf()
    lateinit var mBaseAdapter: BaseQuickAdapter<T, BaseViewHolder>
    /**
     * Written just before every loadData call and read in renderUiState. If a refresh and a
     * load-more overlap, the later assignment decides how both results are applied.
     */
    private var loadType: DataLoadType = DataLoadType.RESET
    override fun getContainerLayoutRes(): Int {
        return R.layout.base_fragment_list
    }

    lateinit var headContainer: RelativeLayout

    abstract fun getItemLayoutId(): Int

    open fun isDataBindingEnabled(): Boolean {
        return false
    }

    abstract fun convert(holder: BaseViewHolder, item: T?)


    open fun isRefreshEnabled(): Boolean {
        return false
    }

    open fun isLoadMoreEnabled(): Boolean {
        return false
    }

    /**
     * Binds data binding for a new row only when the subclass enables it and the row's root view
     * has a tag. It forwards per-item binding to the fragment's convert.
     */
    inner class BaseAdapter constructor(layoutResId: Int, data: MutableList<T>?) :
        BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            if (isDataBindingEnabled() && viewHolder.itemView.tag != null) {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }
        }

        override fun convert(holder: BaseViewHolder, item: T) {
            this@BaseListVMFragment.convert(holder, item)
        }
    }

    /**
     * An override must return a BaseQuickAdapter<T, BaseViewHolder> subclass, because onCreateView
     * casts the result to that class.
     */
    open fun createAdapter(): RecyclerView.Adapter<*> {
        return BaseAdapter(getItemLayoutId(), items)
    }

    /**
     * Reload.
     * 重新加载列表数据
     */
    open fun reload() {
        // Sets the loadType field to RESET, so results of this call replace the list in renderUiState.
        loadType = DataLoadType.RESET
        loadData(loadType)
    }

    /**
     * Hands the view with id root to setContainer from the base class; it runs after
     * super.onCreateView and before the first reload.
     */
    open fun initRootView(contentView: View) {
        val rootLayout: ViewGroup = contentView.findViewById(R.id.root)
        setContainer(rootLayout)

    }

    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Views are looked up and listeners attached before reload, so a result that renders at once
     * finds the adapter and refresh layout ready.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val containerLayoutRes = getContainerLayoutRes()
        val view = inflater.inflate(containerLayoutRes, container, false)
        headContainer = view.findViewById(R.id.rlHeadContainer)
        mRv = view.findViewById(R.id.rv)
        mSmartRefreshLayout = view.findViewById(R.id.srl)
        mSmartRefreshLayout.setRefreshHeader(CommonRefreshHeader(requireContext()))
        mSmartRefreshLayout.setRefreshFooter(CommonRefreshFooter(requireContext()))
        // Set again by the isLoadMoreEnabled value below, so this line does not decide the final
        // state.
        mSmartRefreshLayout.setEnableLoadMore(true)
        mRv.layoutManager = createLayoutManager(requireContext())
        mBaseAdapter = createAdapter() as BaseQuickAdapter<T, BaseViewHolder>
        mRv.adapter = mBaseAdapter
        // 下拉刷新
        mSmartRefreshLayout.setOnRefreshListener {
            loadType = DataLoadType.RESET
            loadData(loadType)
        }
        // 上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener {
            loadType = DataLoadType.LOAD_MORE
            loadData(loadType)
        }
        super.onCreateView(inflater, container, savedInstanceState)
        initRootView(view)
        // reload sets the loadType field to RESET, so renderUiState replaces the list with the result.
        reload()
        // These run after reload, so they restore the subclass flags even if a loading state
        // already turned both gestures off.
        mSmartRefreshLayout.setEnableRefresh(isRefreshEnabled())
        mSmartRefreshLayout.setEnableLoadMore(isLoadMoreEnabled())
        return view
    }

    override fun renderUiState(uiState: UiState<*>) {
        super.renderUiState(uiState)
        // A null success payload skips all list changes; the loading and no-more-data checks below
        // still run.
        val items = uiState.isSuccess as List<T>?
        items?.let {
            // Turns gestures back on after a loading state switched them off, but only for the
            // gestures the subclass enables.
            if (isRefreshEnabled()) mSmartRefreshLayout.setEnableRefresh(isRefreshEnabled())
            if (isLoadMoreEnabled()) mSmartRefreshLayout.setEnableLoadMore(isLoadMoreEnabled())
            // Example: with 20 rows shown, a LOAD_MORE result of 10 leaves 30 rows, while a RESET
            // result of 20 leaves exactly those 20.
            if (loadType == DataLoadType.LOAD_MORE) {
                // Logs the row count before the new page is appended.
                AppLog.logInfo(mBaseAdapter.data.size.toString())
                mBaseAdapter.addData(it)
                mSmartRefreshLayout.finishLoadMore()
            }
            if (loadType == DataLoadType.RESET) {
                // Passes a copy, so the adapter owns a separate list from the one in the UI state.
                mBaseAdapter.setNewData(it.toMutableList())
                mSmartRefreshLayout.finishRefresh()
            }
        }
        // Blocks both gestures while a request runs, so a second load cannot start until a
        // successful result re-enables them.
        if (uiState.isLoading) {
            mSmartRefreshLayout.setEnableRefresh(false)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }

        // Only sets the no-more-data flag; this method never clears it.
        if (uiState.isNoMoreData) {
            mSmartRefreshLayout.setNoMoreData(true)
        }
    }

    /**
     * 加载数据
     */
    abstract fun loadData(loadType: DataLoadType)

    /**
     * Gets data.
     *
     * @return the data
     */
    fun getData(): MutableList<T> {
        // Returns the adapter's live list, which changes on every addData or setNewData call.
        return mBaseAdapter.data
    }

    /**
     * Add item decoration.
     *
     * @param itemDecoration the decorator
     */
    open fun addItemDecoration2(itemDecoration: RecyclerView.ItemDecoration) = mRv.addItemDecoration(itemDecoration)

    /**
     * Caches the error view so repeated getErrorView calls reuse one ComposeView.
     */
    private var errorView2 : View? = null

    /**
     * Builds the Compose error screen on first call: an image, an error message and a retry button
     * that calls reload. Because reload sets RESET, a successful retry replaces the list instead
     * of appending to it.
     */
    override fun getErrorView(): View {
            if (errorView2 == null) {
                errorView2 = ComposeView(requireContext()).apply {
                    setContent {
                        AppTheme {
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.surface),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(
                                    Modifier.fillMaxSize().padding(top = 120.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(modifier = Modifier.size(120.dp), painter = painterResource(id = R.drawable.ic_empty_network), contentDescription = null)
                                    Text(
                                        text = resString(R.string.common_error),
                                        color = getTextOnSurface(MaterialTheme.colorScheme),
                                        fontSize = 15.sp
                                    )
                                    mainButton(
                                        modifier = Modifier.padding(top = 20.dp),
                                        text = resString(R.string.common_error_retry)
                                    ) { reload() }
                                }
                            }
                        }
                    }
                }
            }
            // Not null here, because the branch above assigns it whenever it was null.
            return errorView2!!
        }
}
