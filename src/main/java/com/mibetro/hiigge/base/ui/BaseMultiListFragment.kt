/*
 * Shows a paged list: a SmartRefreshLayout wraps a RecyclerView whose multi-type adapter is filled
 * from the subclass's data. createContentView wires the views, the adapter and the pull listeners,
 * then starts a reset load. Each pull stores its DataLoadType in loadType before calling loadData.
 * When a UiState arrives, renderUiState reads loadType to either append converted items or replace
 * the list, and ends the matching refresh or load-more animation. Subclasses supply convertItems
 * to wrap raw items in ItemWrapper, and getItemBindings to map each itemType to a layout and a
 * binder.
 */
package com.mibetro.hiigge.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.ui.widget.CommonRefreshFooter
import com.mibetro.hiigge.base.ui.widget.CommonRefreshHeader
import com.mibetro.hiigge.base.utils.AppLog
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import registrar.ModuleRegistrar
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表样式页面
 */
abstract class BaseMultiListFragment<T> : BaseFragment<List<T>>() {

    private lateinit var mRv: RecyclerView
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    /**
     * Assigned in createContentView. Because the property is lateinit, reading it earlier, as
     * isOverlayEnabled does, throws.
     */
    lateinit var mBaseAdapter: BaseMultiAdapter

    /**
     * Remembers which request is in flight so renderUiState knows whether to append or replace. It
     * is set before every loadData call made from this class.
     */
    private var loadType: DataLoadType = DataLoadType.RESET


    /**
     * The overlay is allowed only while the adapter holds no items. Once rows are shown, this
     * returns false.
     */
    override fun isOverlayEnabled(): Boolean = mBaseAdapter.data.isEmpty()



    override fun getContainerLayoutRes(): Int = R.layout.base_fragment_list

    /**
     * 分页只会有两种请求类型，一个是刷新，一个是加载更多请求
     */
    abstract fun loadData(type: DataLoadType)


    /**
     * The success data is cast to List<T>. With loadType LOAD_MORE and 10 rows already shown, a
     * new page of 10 is converted and appended, giving 20 rows, while RESET replaces the whole
     * list. A loading state turns off both pull gestures, and a later success turns back on only
     * the gestures whose disabled hook returns false.
     */
    override fun renderUiState(uiState: UiState<*>) {
        super.renderUiState(uiState)
        (uiState.isSuccess as List<T>?)?.let {
            if (refreshDisabled().not()) {
                mSmartRefreshLayout.setEnableRefresh(refreshDisabled().not())
            }
            if (loadMoreDisabled().not()) {
                mSmartRefreshLayout.setEnableLoadMore(loadMoreDisabled().not())
            }
            if (loadType == DataLoadType.LOAD_MORE) {
                AppLog.logInfo(mBaseAdapter.data.size.toString())
                mBaseAdapter.addData(convertItems(it))
                mSmartRefreshLayout.finishLoadMore()
            }
            if (loadType == DataLoadType.RESET) {
                mBaseAdapter.setList(convertItems(it))
                mSmartRefreshLayout.finishRefresh()
            }
        }
        // This runs after the success branch, so if a state reports both success and loading, the
        // gestures end up off.
        if (uiState.isLoading) {
            mSmartRefreshLayout.setEnableRefresh(false)
            mSmartRefreshLayout.setEnableLoadMore(false)
        }

        // Once set, the footer stops offering load more. Nothing in this class clears the flag
        // again.
        if (uiState.isNoMoreData) {
            mSmartRefreshLayout.setNoMoreData(true)
        }

    }

    open fun loadMoreDisabled(): Boolean = false

    open fun refreshDisabled(): Boolean = false

    /**
     * Sets loadType together with the request so that the result is rendered as a replacement of
     * the list.
     */
    open fun refreshData() {
        loadType = DataLoadType.RESET
        loadData(DataLoadType.RESET)
    }

    open fun bindContentView(contentView: View) {
        setContainer(contentView.findViewById(R.id.root))
    }

    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Called once per rendered page. For LOAD_MORE it receives only the new page, not the whole
     * list.
     */
    abstract fun convertItems(items: List<T>): List<ItemWrapper>
    /**
     * Read once, when the adapter is constructed. Each key is a view type, and its registrar
     * supplies the layout and the binder.
     */
    abstract fun getItemBindings(): Map<Int, ModuleRegistrar<BaseViewHolder, Any>>
    open fun useDataBinding(): Boolean {
        return false
    }

    /**
     * The adapter and the refresh layout are assigned before refreshData starts the first load,
     * because renderUiState and isOverlayEnabled read them.
     */
    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) {
        val view = inflater!!.inflate(getContainerLayoutRes(), container, false)
        mRv = view.findViewById(R.id.rv)
        mSmartRefreshLayout = view.findViewById(R.id.srl)
        mSmartRefreshLayout.setRefreshHeader(CommonRefreshHeader(requireContext()))
        mSmartRefreshLayout.setRefreshFooter(CommonRefreshFooter(requireContext()))
        mSmartRefreshLayout.setEnableLoadMore(true)
        mRv.layoutManager = createLayoutManager(requireContext())
        mBaseAdapter = BaseMultiAdapter(mutableListOf())
        mRv.adapter = mBaseAdapter
        mSmartRefreshLayout.setOnRefreshListener {
            loadType = DataLoadType.RESET
            loadData(loadType)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            loadType = DataLoadType.LOAD_MORE
            loadData(loadType)
        }
        mSmartRefreshLayout.setEnableRefresh(refreshDisabled().not())
        mSmartRefreshLayout.setEnableLoadMore(loadMoreDisabled().not())
        super.onCreateView(inflater, container, savedInstanceState)
        bindContentView(view)
        // The first page is always requested as a reset when the view is created.
        refreshData()
    }

    /**
     * Declared inner so it can call the fragment's getItemBindings and useDataBinding.
     */
    inner class BaseMultiAdapter(data: MutableList<ItemWrapper>) : BaseMultiItemQuickAdapter<ItemWrapper, BaseViewHolder>(data) {
        private val itemBindings = getItemBindings()

        init {
            // Each key becomes a view type with its layout. The itemType of every
            // ItemWrapper must be one of these keys.
            for (itemBinding in itemBindings) {
                addItemType(itemBinding.key, itemBinding.value.layoutResId())
            }
        }

        override fun convert(holder: BaseViewHolder, item: ItemWrapper) {
            // An itemType with no registered binder leaves the row unbound. The binder receives
            // the raw payload, which may be null.
            itemBindings[item.itemType]?.binder()?.invoke(holder, item.getData())
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // A binding is attached only when the subclass opts in and the item view carries a
            // tag.
            if (useDataBinding() && viewHolder.itemView.tag != null) {
                DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
            }
        }
    }

    /**
     * Pairs a view type with any payload. itemType is the type the adapter uses to pick a layout
     * and binder.
     */
    open class ItemWrapper(itemType: Int, data: Any?) : MultiItemEntity {
        /**
         * Marked final so that subclasses of ItemWrapper cannot override the type the adapter
         * dispatches on.
         */
        final override var itemType: Int
        private val data: Any?

        fun getData(): Any? {
            return data
        }

        init {
            this.itemType = itemType
            this.data = data
        }
    }

}
