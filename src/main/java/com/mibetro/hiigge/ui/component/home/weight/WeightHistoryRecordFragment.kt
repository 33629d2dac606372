/*
 * Shows one pet's weight records as a paged list, with each group of records under a header row,
 * swipe-to-delete on single rows and an edit mode for choosing and deleting several rows at once.
 * loadData configures the refresh layout and list, then asks WeightRecordVm for a page. The
 * historyData observer turns each page into ItemWrapper rows through buildGroupedList, then
 * replaces or appends them depending on loadType. The rows share editMode, allSelected and
 * deleteEnabled, plus each PetWeight's isChoose and canDrag flags, which Adapter reads when
 * binding; callers set editMode first and then call toggleEditMode to apply it. A single delete
 * removes rows locally once deleteResult succeeds, while a successful batch delete reloads the
 * whole list.
 */
package com.mibetro.hiigge.ui.component.home.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.resString
import app.ext.showToast
import app.util.NetworkUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.databinding.EmptyViewBinding
import com.mibetro.hiigge.base.ui.BaseFragment
import com.mibetro.hiigge.base.ui.BaseMultiListFragment.ItemWrapper
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.ui.widget.CommonRefreshFooter
import com.mibetro.hiigge.base.ui.widget.CommonRefreshHeader
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.local.PetWeight
import com.mibetro.hiigge.databinding.LayoutWeightHistoryRecordsBinding
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The record or header a row carries. */
private val ItemWrapper.data: Any? get() = getData()

/**
 * Routed screen whose list rows are ItemWrapper objects holding a PetWeight, either a record or a
 * header built by buildGroupedList.
 */
@Route(path = "/app/home/pet_info/weight/record")
class WeightHistoryRecordFragment: BaseFragment<PetWeight>(), SlideView.SlideListener{

    // View type for header rows, registered in Adapter; buildGroupedList maps PetWeight rows with
    // category set to this type.
    private val headerType = 0
    // View type for record rows, which bind to a layout whose root must be a SlideView.
    private val itemType = 1

    // Supplies historyData, deleteResult and batchDeleteResult, which are all observed in
    // observeViewModel.
    private val viewModel: WeightRecordVm by viewModel()
    private val recordAdapter by lazy { Adapter() }
    // Set in onCreateView; every later binding!! call assumes the view has been created.
    private var binding: LayoutWeightHistoryRecordsBinding? = null

    // Filled from the "key_param1" argument in onViewCreated before the first load, and passed to
    // loadHistory and deleteWeights.
    private var petId = ""
    // True while the multi-select edit mode is shown; back press, an empty result and long press
    // change it.
    private var editMode = false
    // True when no record row (headers excluded) is unchosen; it picks the toolbar select-all icon
    // and the choice state of newly loaded rows.
    private var allSelected = false
    // Gates the delete bar's click; it is true only when at least one record row is chosen.
    private var deleteEnabled = false

    // Decides how the next historyData success is applied: RESET replaces the list and LOAD_MORE
    // appends to it. Set just before each loadData call.
    private var loadType = DataLoadType.RESET
    // The last SlideView that reported slide state 2; it is closed when another row starts sliding
    // or when a single delete is cancelled.
    private var openSlideView: SlideView? = null
    // One empty-view binding reused for both the empty state and the error state, so whichever
    // branch runs last decides its text, icon and retry action.
    private val emptyView by lazy {
        EmptyViewBinding.inflate(layoutInflater,null,false).apply {
            descText.text = resString(R.string.list_empty_record)
            icon.setImageResource(R.drawable.ic_empty_list)
        }

    }
    // Resets the text and icon and hides the retry action, because the error branch rewrites the
    // same shared binding.
    private fun emptyStateView(): View = emptyView.apply {
        descText.text = resString(R.string.list_empty_record)
        icon.setImageResource(R.drawable.ic_empty_list)
        actionText.visibility = View.GONE
    }.root
    // Confirmation for deleting one swiped row. Cancel closes the open slide, and Delete sends the
    // record to the view model; the list changes only later, in the deleteResult observer.
    private val deleteHandler = { weight: PetWeight ->
        val messageDialog = MessageDialog(requireContext())
        messageDialog.setMessage(resString(R.string.is_confirm_delete_weight_record))
        messageDialog.setNegativeButton(getString(R.string.cancel)) {
            openSlideView?.close()
        }
        messageDialog.setPositiveButton(getString(R.string.delete)) {
            viewModel.deleteWeight(weight)
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

    // In edit mode, back leaves edit mode and consumes the press instead of navigating.
    override fun onBackPressedSupport(): Boolean {
        if (editMode) {
            editMode = false
            toggleEditMode()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The loading state locks pull-to-refresh and load-more so that no second request starts;
        // a success re-enables both.
        viewModel.historyData.observe(viewLifecycleOwner) { historyData ->
            if (historyData.isLoading) {
                binding!!.refreshLayout.setEnableRefresh(false)
                binding!!.refreshLayout.setEnableLoadMore(false)
                showLoadingDialog()
            } else {
                refreshContent()
            }

            // When a success arrives, only the branch matching the current loadType is applied to
            // the adapter.
            historyData.isSuccess?.let { pair ->
                if (loadType == DataLoadType.LOAD_MORE) {
                    // Appends without clearing, so buildGroupedList skips the header for a group
                    // that already has one on screen.
                    val items = buildGroupedList(pair.dataList)
                    recordAdapter.addData(items)

                    binding!!.refreshLayout.setNoMoreData(historyData.isNoMoreData)
                    binding!!.refreshLayout.finishLoadMore()
                }

                // A reset replaces everything. An empty page shows the empty view instead of rows.
                if (loadType == DataLoadType.RESET) {
                    refreshContent()
                    if (pair.dataList.isEmpty()) {
                        recordAdapter.setEmptyView(emptyStateView())
                        recordAdapter.setList(ArrayList())
                        binding!!.refreshLayout.finishRefresh()
                    } else {
                        // The adapter data is cleared before setList rebuilds the rows, so no rows
                        // from the previous load stay on screen.
                        recordAdapter.setNewInstance(null)
                        val itemList = buildGroupedList(pair.dataList)
                        recordAdapter.setList(itemList)
                        binding!!.refreshLayout.finishRefresh()
                    }
                }
                binding!!.refreshLayout.setEnableRefresh(true)
                binding!!.refreshLayout.setEnableLoadMore(true)
            }
            // Runs whenever isSuccess is null. It shows the empty view, leaves edit mode and
            // finishes whichever refresh or load-more is pending.
            if (historyData.isSuccess == null) {
                refreshContent()
                recordAdapter.setEmptyView(emptyStateView())
                recordAdapter.setList(ArrayList())
                editMode = false
                toggleEditMode()
                binding!!.refreshLayout.setNoMoreData(historyData.isNoMoreData)
                if (loadType == DataLoadType.LOAD_MORE) {
                    binding!!.refreshLayout.finishLoadMore()
                }
                if (loadType == DataLoadType.RESET) {
                    binding!!.refreshLayout.finishRefresh()
                }
            }

            // On error, the shared empty view gets the network icon and a retry action that
            // reloads from scratch. Refresh and load-more stay disabled until a later success
            // turns them back on.
            historyData.isError?.let {
                recordAdapter.setList(emptyList())
                recordAdapter.setEmptyView(emptyView.apply {
                    descText.text = resString(R.string.common_error)
                    icon.setImageResource(R.drawable.ic_empty_network)
                    actionText.apply {
                        text = resString(R.string.common_error_retry)
                        setOnClickListener {
                            loadType = DataLoadType.RESET
                            loadData(DataLoadType.RESET)
                        }
                        visibility = View.VISIBLE
                    }
                }.root)
                binding!!.refreshLayout.finishLoadMore()
                binding!!.refreshLayout.finishRefresh()
                binding!!.refreshLayout.setEnableRefresh(false)
                binding!!.refreshLayout.setEnableLoadMore(false)
            }
        }
        // Handles a single delete. group is computed before the removal, so a size of one or less
        // means the removed row was the group's last record, and its header is removed too. For
        // example, with 3 rows in the group only the row goes; with 1 row, the header goes as
        // well.
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            it.isSuccess?.let {
                if (it) {
                    val selectedWeight = viewModel.selectedWeight
                    val group = items.filter { item ->
                        item.itemType == itemType && (item.data as PetWeight).groupName == selectedWeight?.groupName
                    }
                    val selected = group.firstOrNull() { (it.data as PetWeight).id == selectedWeight?.id }
                    if (selected != null) {
                        AppLog.logInfo("===> groupCount ${group.size}")
                        recordAdapter.remove(selected)
                        if (group.size <= 1) {
                            val header = items.firstOrNull { item -> item.itemType == headerType && (item.data as PetWeight).groupName == (selected.data as PetWeight).groupName }
                            if (header != null) {
                                recordAdapter.remove(header)
                            }
                        }
                    }
                    // items is the live adapter list, so this check sees the list after the
                    // removals above.
                    if (items.isEmpty()) {
                        recordAdapter.setEmptyView(emptyStateView())
                    }
                } else {
                    showToast(R.string.common_set_error)
                }
            }
            it.isError?.let {
                showToast(R.string.common_set_error)
            }
        }

        // A batch delete does not patch the list; on success it clears the select-all state and
        // reloads from the first page.
        viewModel.batchDeleteResult.observe(viewLifecycleOwner) {
            it.isSuccess?.let {
                if (it) {
                    allSelected = false
                    loadType = DataLoadType.RESET
                    loadData(DataLoadType.RESET)
                } else {
                    showToast(R.string.common_set_error)
                }
            }
            it.isError?.let {
                showToast(R.string.common_set_error)
            }
        }
    }

    // Groups records by date, adding a header row only for groups not already shown
    private fun buildGroupedList(list: List<PetWeight>): List<ItemWrapper> {
        // Grouping example: records A(g1), B(g2), C(g1) become g1:[A,C] and g2:[B], because
        // groupBy merges records by key and keeps the order in which keys first appear.
        val groupList = ArrayList<PetWeight>()
        list.groupBy(PetWeight::getGroupNames).apply {
            // In edit mode, newly loaded rows take the current select-all state and have swipe
            // turned off, so they match the rows already shown.
            list.forEach{ if (editMode) { it.isChoose = allSelected; it.canDrag = false }}
            var preGroupName: String? = null
            forEach { (groupName, list) ->
                    val existHeader = this@WeightHistoryRecordFragment.items.any { (it.data as PetWeight).category && (it.data as PetWeight).getGroupNames() == groupName }
                    if (existHeader) {
                        groupList.addAll(list)
                    } else {
                        if (preGroupName != groupName) {
                            // The header is a synthetic PetWeight carrying the group name, the
                            // first record's timestamp and category = true; it is never sent for
                            // deletion.
                            groupList.add(PetWeight(createTimeStamp = list[0].createTimeStamp).apply {
                                this.groupName = groupName
                                category = true
                            })
                            list.forEach{ it.groupName = groupName }
                            groupList.addAll(list)
                        }
                    }
                    preGroupName = groupName
            }
        }
        // Each PetWeight is wrapped with its view type: headerType for headers and itemType for
        // records.
        return groupList.map { ItemWrapper(if (it.category) headerType else itemType, it) }
    }

    // Applies the current editMode value to the screen. Pull-to-refresh is disabled while editing,
    // and the delete bar and the toolbar select-all action are shown.
    fun toggleEditMode() {
        binding!!.refreshLayout.setEnableRefresh(!editMode)
        updateTitle()
        if (editMode) {
            setToolbarTitle(R.drawable.ic_history_record_close)
            binding!!.layoutDelete.visibility = View.VISIBLE
            binding!!.tvDelete.alpha = 1F
            binding!!.ivDelete.alpha = 1F
            val icon = if (allSelected) R.drawable.ic_weight_record_multichoose_all else R.drawable.ic_weight_record_multichoose
            // The select-all action sets or clears isChoose on every adapter row, headers
            // included, flips allSelected, and makes deleteEnabled match it.
            setToolbarAction(icon) {
                recordAdapter.data.forEach {
                    val data = it.data as PetWeight
                    if (allSelected) {
                        if (data.isChoose)
                            data.isChoose = false
                    } else {
                        if (!data.isChoose)
                            data.isChoose = true
                    }
                }
                val backgroundResId = if (allSelected) R.drawable.ic_weight_record_multichoose else R.drawable.ic_weight_record_multichoose_all
                setToolbarBackground(backgroundResId)
                allSelected = !allSelected
                deleteEnabled = allSelected
                binding!!.tvDelete.alpha = if (allSelected) 1F else .5F
                binding!!.ivDelete.alpha = if (allSelected) 1F else .5F
                updateTitle()
                recordAdapter.notifyDataSetChanged()
            }
        } else {
            // Leaving edit mode unchooses every row and sets canDrag, so Adapter hides the
            // checkboxes and turns swipe back on.
            binding!!.layoutDelete.visibility = View.GONE
            setToolbarTitle(R.drawable.ic_home)
            restoreToolbar()
            recordAdapter.data.forEach {
                (it.data as PetWeight).apply {
                    isChoose = false
                    canDrag = true
                }
            }
            allSelected = false
            deleteEnabled = false
        }
        // Every row's checkbox and swipe state may have changed, so the whole list is rebound.
        recordAdapter.notifyDataSetChanged()
    }

    // Chooses only the row at index and turns swipe off for every row; clicks on these rows then
    // count as choices in onItemClick.
    fun selectItem(index: Int) {
        items.forEachIndexed { i, item ->
            (item.data as PetWeight).apply {
                isChoose = i == index
                canDrag = false
            }
        }
        recordAdapter.notifyDataSetChanged()
    }

    private fun updateTitle() {
        val title =  if (editMode) {
            // Headers are excluded from the count. For example, 2 headers plus 3 chosen records
            // give a count of 3.
            val selectCount = recordAdapter.data.count { (it.data as PetWeight).isChoose && it.itemType != headerType }
            String.format(getString(R.string.already_choose_item), selectCount)
        } else {
            getString(R.string.histoty_record)
        }
        (activity as CommonBaseActivity).title = title
    }

    fun clearDeleteState() {
        // Called from the scroll listener once scrolling goes idle.
        items.firstOrNull { it.itemType == itemType && (it.data as PetWeight).delete }?.apply {
            val position = items.indexOf(this)
            (this.data as PetWeight).delete = false
            // Only the first row with the delete flag is reset, and its data index is offset by
            // recordAdapter.headerLayoutCount before the adapter is notified.
            recordAdapter.notifyItemChanged(position + recordAdapter.headerLayoutCount, null)
        }
    }

    // The adapter's live backing list, with headers and records interleaved in display order.
    val items: List<ItemWrapper>
        get() = recordAdapter.data

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.histoty_record)
    }

    // A long press enters edit mode with the pressed row chosen, then works out deleteEnabled and
    // allSelected from the record rows only. For example, with 1 header and 1 record, pressing the
    // record leaves no unchosen record, so allSelected is true.
    override fun onItemLongPress(index: Int) {
        if (index >= 0 && index < recordAdapter.data.size) {
            if (!editMode) {
                (recordAdapter.data[index].data as PetWeight).apply { isChoose = !isChoose }
                selectItem(index)
            }
            editMode = true
            deleteEnabled = recordAdapter.data.any { (it.data as PetWeight).let { data -> !data.category && data.isChoose } }
            allSelected = recordAdapter.data.count { (it.data as PetWeight).let { data -> !data.category && !data.isChoose } } == 0
            toggleEditMode()
            updateTitle()
        }
    }

    // canDrag is true outside edit mode, so a click there does nothing; in edit mode it toggles
    // the row's choice. For example, with 3 records and 2 chosen, clicking the third sets
    // allSelected and switches to the select-all icon.
    override fun onItemClick(index: Int) {
        if (index >= 0 && index < recordAdapter.data.size) {
            val data = recordAdapter.data[index].data as PetWeight
            if (data.canDrag) return
            data.isChoose = !data.isChoose
            val anyChoose = recordAdapter.data.any { (it.data as PetWeight).let { data -> !data.category && data.isChoose } }
            allSelected = recordAdapter.data.count { (it.data as PetWeight).let { data -> !data.category && !data.isChoose } } == 0
            deleteEnabled = anyChoose

            binding!!.tvDelete.alpha = if (anyChoose) 1F else .5F
            binding!!.ivDelete.alpha = if (anyChoose) 1F else .5F
            val backgroundResId = if (allSelected) R.drawable.ic_weight_record_multichoose_all else R.drawable.ic_weight_record_multichoose
            setToolbarBackground(backgroundResId)
            updateTitle()
            // Only the clicked row is rebound; the title and toolbar icon are updated directly.
            recordAdapter.notifyItemChanged(index)
        }
    }

    // Any report from a different SlideView closes the one currently remembered, so at most one
    // row stays tracked as open.
    override fun onSlideStateChanged(slideView: View?, slideState: Int) {
        if (openSlideView != null && openSlideView != slideView) {
            openSlideView!!.close()
        }
        if (slideState == 2) {
            openSlideView = slideView as SlideView
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The fragment returns contentLayout from the binding rather than its root.
        binding = LayoutWeightHistoryRecordsBinding.inflate(inflater, container, false)
        return binding?.contentLayout
    }

    // Without a network connection, nothing loads; the toolbar right button is set to retry the
    // same load type.
    private fun loadData(type: DataLoadType) {
        if (!NetworkUtils2.isNetworkAvailable()) {
            setToolbarRightListener {
                loadData(type)
            }
        } else {
            (activity as CommonBaseActivity).hideErrorView()
            binding!!.refreshLayout.apply {
                setRefreshHeader(CommonRefreshHeader(requireContext()))
                setRefreshFooter(CommonRefreshFooter(requireContext()))
                setEnableLoadMore(true)
                // Pull-to-refresh and load-more set loadType before loading, so the historyData
                // observer knows whether to replace or append.
                setOnRefreshListener {
                    loadType = DataLoadType.RESET
                    loadData(loadType)
                }
                setOnLoadMoreListener {
                    loadType = DataLoadType.LOAD_MORE
                    loadData(loadType)
                }
            }

            binding!!.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = recordAdapter
            }
            binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        clearDeleteState()
                    }
                }
            })
            // The bar reacts only when deleteEnabled is true. On confirmation it collects the ids
            // of chosen record rows, skipping headers and records whose id is null, and sends them
            // as one batch.
            binding!!.layoutDelete.setOnClickListener{
                if (deleteEnabled) {
                    val deleteDialog = MessageDialog(requireContext())
                    deleteDialog.setMessage(resString(R.string.is_confirm_delete_weight_record))
                    deleteDialog.setNegativeButton(getString(R.string.cancel), null)
                    deleteDialog.setPositiveButton(getString(R.string.delete)) {
                        val ids = ArrayList<Long>()
                        items.forEach { itemwrapper ->
                            val weight = itemwrapper.data as PetWeight
                            if (!weight.category) {
                                if (weight.isChoose) {
                                    weight.id?.let {
                                        ids.add(it)
                                    }
                                }
                            }
                        }
                        viewModel.deleteWeights(petId, ids)
                        deleteDialog.dismiss()
                    }
                    deleteDialog.show()
                }
            }
            // The result arrives through the historyData observer, which uses the loadType set by
            // the caller.
            viewModel.loadHistory(petId, type)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the first load, which uses the initial RESET load type.
        petId = arguments?.getString( "key_param1", "").toString()
        loadData(loadType)
    }

    // Uses headerType for group titles and itemType for swipeable record rows; it reads the
    // fragment's shared state when binding.
    inner class Adapter : BaseMultiItemQuickAdapter<ItemWrapper, BaseViewHolder>(ArrayList()) {
        init {
            addItemType(headerType, R.layout.item_group_name)
            addItemType(itemType, R.layout.weight_record_slide)
        }
        override fun convert(holder: BaseViewHolder, item: ItemWrapper) {
            val type = item.itemType
            if (type == headerType) {
                (item.data as PetWeight).also { weight ->
                    holder.setText(R.id.tvTitle, weight.getGroupNames())
                }
            } else if (type == itemType) {
                (item.data as PetWeight).also { weight ->
                    holder.setText(R.id.tv_weight, "${weight.weightValue}${getString(R.string.kg)}")
                    // The time uses the pattern month-day, then the hour without a leading zero
                    // and two-digit minutes; a null timestamp leaves the text null.
                    holder.setText(R.id.tv_time, weight.createTimeStamp?.let { TimeUtils.millis2String(it, "MM-dd H:mm") })
                    // The checkbox shows only while canDrag is false, which means edit mode; swipe
                    // is enabled in exactly the opposite case.
                    holder.setGone(R.id.iv_choose, weight.canDrag)
                    holder.setBackgroundResource(R.id.iv_choose,
                        if (weight.isChoose) R.drawable.ic_weight_history_choose else R.drawable.ic_weight_history_unchoose
                    )
                    val slideView = holder.itemView as SlideView
                    slideView.setOnSlideListener(this@WeightHistoryRecordFragment)
                    slideView.setSwipEnable(weight.canDrag)
                    // A recycled view is closed on every bind, so it never shows another row's
                    // open slide.
                    slideView.close()
                    // The swiped delete button clears the row's delete flag, rebinds it, and then
                    // asks for confirmation through deleteHandler.
                    holder.getView<TextView>(R.id.tv_delete).setOnClickListener {
                        weight.delete = false
                        notifyItemChanged(holder.bindingAdapterPosition)
                        deleteHandler.invoke(weight)
                    }
                }
            }
        }
    }
}
