/*
 * Shows a paged notification list with pull-to-refresh, a device filter row, per-day date header
 * rows and swipeable message rows. Refresh and load-more gestures call loadData, which records
 * loadType and asks NotificationVm for a page. The notificationsState observer later reads
 * loadType to decide whether to append rows or rebuild the list, so loadType must be set before
 * each request. Deletes go through a confirmation dialog to the view model, and operationState
 * then removes the row and, when it was the last of its group, the date header. Read events from
 * the application-scope event bus update rows in place, and each resume adds or removes a
 * notification-permission tip header.
 */
package com.mibetro.hiigge.ui.component.mine.notification

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.databinding.BaseFragmentListBinding
import com.mibetro.hiigge.base.databinding.EmptyViewBinding
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseFragment
import com.mibetro.hiigge.base.ui.BaseMultiListFragment
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.ui.widget.CommonRefreshFooter
import com.mibetro.hiigge.base.ui.widget.CommonRefreshHeader
import com.mibetro.hiigge.base.ui.widget.CustomComposeDialog
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.ui.widget.compose.ComposeDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.RouteNavigator
import device.scan.PopupHelper
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.data.model.ReadAllMessage
import com.mibetro.hiigge.data.model.ReadMessage
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ext.resString
import ext.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import tips.HeaderTipComposables
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** Every row of the message list carries a Notification. */
private val BaseMultiListFragment.ItemWrapper.data: Notification get() = getData() as Notification

/**
 * Registered under a router path so it can be opened by path. Adapter rows are ItemWrapper values
 * whose itemType is one of the three view type fields below and whose data is a Notification.
 */
@Route(path = "/app_second/message")
class SystemMessageTabFragment : BaseFragment<Notification>() {

    /**
     * Created on first use. Its data list is also exposed as items, so every lookup below reads
     * the live adapter contents.
     */
    private val adapter: Adapter by lazy { Adapter() }
    /**
     * The three view type values must stay distinct, because the adapter maps each one to its own
     * layout and convert branches on them. Date headers use 0, message rows use 1 and the single
     * device filter row uses 2.
     */
    private var groupNameViewType: Int = 0
    private val pageViewType: Int = 1
    private val deviceGroupViewType: Int = 2
    private val viewModel2: NotificationVm by viewModel()


    /**
     * Built once and reused across resumes, so removeHeaderView can find the same instance that
     * addHeaderView added.
     */
    private val composeView: ComposeView by lazy {
        ComposeView(requireContext()).apply {
            setContent(HeaderTipComposables.tipContent)
        }
    }

    /**
     * Inflated once and shared by the error state and the empty-after-delete state. Whichever
     * state set its texts last decides what it shows.
     */
    private val emptyViewBinding: EmptyViewBinding by lazy {
        EmptyViewBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Wires the host activity's two title bar buttons only when the host is a CommonBaseActivity.
     * The read-all button runs readAllClicked through the view model's IO launcher because that
     * method queries the unread count first.
     */
    private fun showTitleBarActions() {
        (activity as? CommonBaseActivity)?.let {
            it.setMoreEnabled(true)
            it.setMoreButton(R.drawable.ic_app_setting_read) {v->
                viewModel2.launchOnIO {
                    readAllClicked(v)
                }
            }
            it.setMoreButton2(R.drawable.ic_app_setting) {
                RouteNavigator.navigateToCommonBase(context, path = "/app_third/msg_setting")
            }
        }
    }

    /**
     * loadType must be stored before the request. The notificationsState observer reads it when
     * the response arrives to choose between appending rows and rebuilding the list.
     */
    private fun loadData(pageInfo: DataLoadType) {
        loadType = pageInfo
        viewModel2.loadNotifications(selectedDeviceId, pageInfo)
    }

    /**
     * Only asks for confirmation. The row is removed later by the operationState observer, once
     * the view model reports success.
     */
    private val deleteAction: (Notification) -> Unit = { data ->
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(R.string.app_notification_confirm_delete_message.resString())
        dialog.setNegativeButton(getString(R.string.cancel), null)
        dialog.setPositiveButton(getString(R.string.delete)) {
            viewModel2.deleteNotification(data)
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // One emission can carry loading, page data, no-more-data and error flags, and they are
        // handled in that order. So a single emission may both fill rows and set the no-more-data
        // flag.
        viewModel2.notificationsState.observe(viewLifecycleOwner) { response ->
            val loading = response.isLoading
            val refresh = binding.refreshLayout
            if (loading) {
                // While a pull gesture is active, the refresh header already shows progress. The
                // blocking loading dialog therefore appears only for loads started from code, such
                // as the first load or a retry.
                if (refresh.isRefreshing || refresh.isLoading) {
                    //不处理
                } else {
                    showLoadingDialog()
                }
            } else {
                // When a gesture-driven load ends, both gestures are disabled. They are re-enabled
                // below only when page data arrives, and they stay disabled on error.
                if (refresh.isRefreshing || refresh.isLoading) {
                    refresh.setEnableRefresh(false)
                    refresh.setEnableLoadMore(false)
                } else {
                    refreshContent()
                }
            }

            // isSuccess holds the page payload. Null means this emission carries no page, and a
            // value of any other type would make the cast throw.
            val data = response.isSuccess as NotificationWrap?
            data?.let { model ->
                if (loadType == DataLoadType.LOAD_MORE) {
                    // Load-more appends rows after the existing ones. buildListItems skips the
                    // date header for a day that already has one in the list.
                    adapter.addData(buildListItems(model.list))
                    binding.refreshLayout.finishLoadMore()
                }

                if (loadType == DataLoadType.RESET) {
                    // Clearing first matters. buildListItems checks the current items for existing
                    // date headers, so with an empty list every day in the page gets its own
                    // header.
                    adapter.setNewData(null)
                    // The device filter row is always the first data row after a reset. Its id is
                    // "-1" only when the page is empty and no device is selected, which makes the
                    // row show the no-message view. With a device selected and no messages, no
                    // empty view is shown.
                    val ntc = Notification(
                        if (model.list.isEmpty() && selectedDeviceId == null) {
                            //no real data
                            "-1"
                        } else {
                            null
                        }
                    )
                    val groupList = mutableListOf(
                        BaseMultiListFragment.ItemWrapper(deviceGroupViewType, ntc)
                    )

                    if (model.list.isNotEmpty()) {
                        groupList.addAll(buildListItems(model.list))
                    }

                    adapter.setList(groupList)
                    binding.refreshLayout.finishRefresh()
                }
                binding.refreshLayout.setEnableRefresh(true)
                binding.refreshLayout.setEnableLoadMore(true)
            }
            if (response.isNoMoreData) {
                binding.refreshLayout.setNoMoreData(true)
            }
            if (response.isError != null) {
                // On error the list is cleared and replaced by the shared empty view, whose retry
                // action reloads from the first page. Both gestures are turned off, so only the
                // retry button can restart loading.
                adapter.setList(emptyList())
                val root = emptyViewBinding.apply {
                    descText.text = R.string.common_error.resString()
                    icon.setImageResource(R.drawable.ic_empty_network)
                    actionText.apply {
                        text = R.string.common_error_retry.resString()
                        setOnClickListener {
                            loadData(DataLoadType.RESET)
                        }
                        visibility = View.VISIBLE
                    }
                }.root
                adapter.setEmptyView(root)
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableRefresh(false)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        // Handles the result of a delete. A false result and an error both show the same toast.
        viewModel2.operationState.observe(viewLifecycleOwner) { response ->
            (response.isSuccess as Boolean?)?.let { success ->
                if (success) {
                    // groupCount counts the message rows whose groupName matches the deleted
                    // notification, taken before the removal. If it is 1 or less, the deleted row
                    // was the last of its group, so the date header row with that groupName is
                    // removed too. For example, with two messages under one header, deleting one
                    // keeps the header and deleting the second removes it.
                    viewModel2.getSelectedNotification()?.let { notification ->
                        val itemWrapper: List<BaseMultiListFragment.ItemWrapper> = items.filter {
                            it.itemType == pageViewType && it.data.groupName == notification.groupName
                        }
                        val groupCount = itemWrapper.size

                        val group: BaseMultiListFragment.ItemWrapper? = itemWrapper.firstOrNull {
                            it.data.id == notification.id
                        }
                        group?.let {
                            AppLog.logInfo("===> groupCount $groupCount")
                            adapter.remove(it)
                            if (groupCount <= 1) {
                                val find = items.firstOrNull {
                                    it.itemType == groupNameViewType && it.data.groupName == group.data.groupName
                                }
                                find?.let { foundIt ->
                                    adapter.remove(foundIt)
                                }
                            }
                        }
                        // Shows the shared empty view once no data rows remain.
                        if (items.isEmpty()) {
                            adapter.setEmptyView(emptyViewBinding.root)
                        }
                    }
                } else {
                    R.string.common_set_error.toast()
                }
            }
            if (response.isError != null) {
                R.string.common_set_error.toast()
            }
        }
        lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
            // repeatOnLifecycle restarts this block each time the fragment reaches STARTED and
            // cancels it when the fragment drops below that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                val dataBus = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                dataBus.observeEvent(
                    ReadMessage::class.java.name, false
                ) { event: ReadMessage ->
                    (items.firstOrNull { it.itemType == pageViewType && it.data.id == event.id })?.let {
                        it.data.status = 2
                        val index = items.indexOf(it)
                        // Adapter positions include header views, so the data index is shifted by
                        // headerLayoutCount. For example, with the tip header shown, data index 3
                        // becomes adapter position 4.
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
            }
        }
        lifecycle.coroutineScope.launch(Dispatchers.Main.immediate) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val dataBus = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                // A read-all event sets status 2 on every row, header rows included, and then
                // redraws the whole list.
                dataBus.observeEvent(ReadAllMessage::class.java.name, false) { _: ReadAllMessage ->
                    items.forEach {
                        it.data.status = 2
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Groups messages by calendar day in the device's time zone, newest day first, and emits a
     * date header before each day that has no header in the adapter yet. createTimeStamp must be
     * non-null on every message and on every existing header row, or the !! throws. For example, a
     * load-more page with two messages from day 5 and one from day 4, where day 5 already has a
     * header, yields message, message, header(day 4), message.
     */
    private fun buildListItems(list: List<Notification>): List<BaseMultiListFragment.ItemWrapper> {
        val tempList = mutableListOf<Notification>()
        var lastDate: LocalDate? = null
        list.groupBy {
            LocalDate.ofInstant(Instant.ofEpochMilli(it.createTimeStamp!!), ZoneId.systemDefault())
        }.toSortedMap { d1, d2 ->
            d2.compareTo(d1)
        }.forEach { (d, data) ->
            if (items.any {
                    // Only header rows carry group = true, so this check asks whether the adapter
                    // already shows a header for day d.
                    it.data.group && LocalDate.ofInstant(
                        Instant.ofEpochMilli(it.data.createTimeStamp!!),
                        ZoneId.systemDefault()
                    ) == d
                }) {
                tempList.addAll(data)
            } else if (d != lastDate) {
                // date header item ahead of the day's messages
                tempList.add(Notification(createTimeStamp = data[0].createTimeStamp).apply { group = true })
                tempList.addAll(data)
            }
            lastDate = d
        }
        // Header notifications become date header rows and all others become message rows. The
        // device filter row is never produced here.
        return tempList.map {
            BaseMultiListFragment.ItemWrapper(if (it.group) {
                groupNameViewType
            } else {
                pageViewType
            }, it)
        }
    }

    /**
     * A live view of the adapter's data list, which excludes header views. Removing rows through
     * the adapter keeps it in sync.
     */
    val items: MutableList<BaseMultiListFragment.ItemWrapper> get() {
        return adapter.data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's view is discarded. The fragment's layout comes from
        // BaseFragmentListBinding instead.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BaseFragmentListBinding.inflate(inflater, container, false)
        return _binding?.rootLayout
    }

    private var _binding: BaseFragmentListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, which clears the binding to drop
     * the view.
     */
    private val binding: BaseFragmentListBinding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        resumeAction()
    }

    /**
     * Runs on every resume, so a change to the system notification permission takes effect when
     * the user returns. When notifications are off, all header views are cleared and the tip is
     * put at header position 0. When they are on, only the tip header is removed.
     */
    private val resumeAction: () -> Unit = {
        if (!NotificationUtils.areNotificationsEnabled()) {
            adapter.removeAllHeaderView()
            adapter.addHeaderView(composeView, 0)
            adapter.notifyDataSetChanged()
        } else {
            adapter.removeHeaderView(composeView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitleBarActions()
        binding.also {
            it.refreshLayout.setRefreshHeader(CommonRefreshHeader(requireContext()))
            it.refreshLayout.setRefreshFooter(CommonRefreshFooter(requireContext()))
            it.refreshLayout.setEnableLoadMore(true)
            it.refreshLayout.setOnRefreshListener {
                loadData(DataLoadType.RESET)
            }
            it.refreshLayout.setOnLoadMoreListener {
                loadData(DataLoadType.LOAD_MORE)
            }
            it.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            it.recyclerView.adapter = adapter
            // When scrolling settles, any row left swiped open is closed.
            it.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        clearDeleteFlag()
                    }
                }
            })
        }
        // loadType starts as RESET, so the first load rebuilds the whole list.
        loadData(loadType)
        // The device list is fetched on the IO launcher and read only later, when the filter row
        // binds or the device popup opens. A failed fetch leaves devices null.
        viewModel2.launchOnIO {
            devices = viewModel2.getDeviceList().getOrNull()
        }
    }

    /**
     * Closes the first message row whose delete flag is set and rebinds it at its adapter
     * position, header offset included. onToggle calls this before storing a new swipe state, so
     * opening one row closes the row opened before it.
     */
    fun clearDeleteFlag() {
        items.firstOrNull { it.itemType == pageViewType && it.data.delete }?.also {
            val idx = items.indexOf(it)
            it.data.delete = false
            adapter.notifyItemChanged(idx + adapter.headerLayoutCount, null)
        }
    }

    private var loadType = DataLoadType.RESET
    private var selectedDeviceId: String? = null
    private var devices: List<DBDevice>? = null

    inner class Adapter : BaseMultiItemQuickAdapter<BaseMultiListFragment.ItemWrapper, BaseViewHolder>(mutableListOf()) {

        /**
         * Each view type gets its own layout. The message row layout's root must be a ComposeView,
         * because convert casts itemView to one.
         */
        init {
            addItemType(deviceGroupViewType, R.layout.item_device_group_name)
            addItemType(groupNameViewType, R.layout.item_group_name)
            addItemType(pageViewType, R.layout.item_system_message2)
        }
        override fun convert(holder: BaseViewHolder, w: BaseMultiListFragment.ItemWrapper) {
            when (w.itemType) {
                deviceGroupViewType -> {
                    // Shows the selected device's nickname. It falls back to the all-devices label
                    // when no device is selected, the device list has not loaded, the id is not
                    // found or the nickname is null.
                    val deviceName = devices?.let {
                        it.find { it.deviceId == selectedDeviceId }?.let {
                            it.formatDeviceNickName() ?: StringUtils.getString(R.string.notification_all)
                        } ?: StringUtils.getString(R.string.notification_all)
                    }?.let {
                        it
                    } ?: StringUtils.getString(R.string.notification_all)

                    holder.setText(R.id.tvDeviceSelect, deviceName)
                    // "-1" is the id set on reset when there are no messages and no device filter.
                    if ("-1" == w.data.id) {
                        holder.getView<View>(R.id.empty_view).also {
                            it.findViewById<TextView>(R.id.tvDesc).text = R.string.app_notification_no_message.resString()
                            it.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_empty_msg)
                            it.findViewById<TextView>(R.id.tvAction).visibility = View.GONE
                            it.visibility = View.VISIBLE
                        }
                    } else {
                        holder.getView<View>(R.id.empty_view).visibility = View.GONE
                    }

                    holder.getView<View>(R.id.tvDeviceSelect).setOnClickListener {
                        onDeviceSelectClick(it)
                    }
                }

                groupNameViewType -> {
                    val tv = holder.getView<TextView>(R.id.tvTitle)
                    // Only the row at adapter position 2 gets the smaller 6dp top padding. Every
                    // other date header gets 26dp.
                    if (holder.bindingAdapterPosition == 2) {
                        tv.setPadding(tv.paddingLeft, SizeUtils.dp2px(6f), tv.paddingRight, tv.paddingBottom)
                    } else {
                        tv.setPadding(tv.paddingLeft, SizeUtils.dp2px(26f), tv.paddingRight, tv.paddingBottom)
                    }
                    tv.text = w.data.friendlyDaySpanByNow
                }

                pageViewType -> {
                    val itemView = holder.itemView as ComposeView
                    itemView.setContent {
                        // Each bind replaces the Compose content, so the callbacks capture the
                        // current row and holder. onDelete closes the swipe, rebinds the row and
                        // opens the confirmation. onItemClick marks the message read when it has
                        // an id, runs its clickAction and closes an open swipe. onToggle closes
                        // any other open row before storing the new swipe state.
                        SystemMessageItemContent(
                            item = w.data,
                            onDelete = {
                                it.delete = false
                                notifyItemChanged(holder.bindingAdapterPosition)
                                deleteAction(it)
                            },
                            onItemClick = {
                                w.data.id?.let { id ->
                                    viewModel2.markAsRead(id)
                                }
                                w.data.clickAction?.invoke()
                                if (it.delete) {
                                    it.delete = false
                                    notifyItemChanged(holder.bindingAdapterPosition)
                                }
                            },
                            onToggle = { swipe, it ->
                                clearDeleteFlag()
                                it.delete = swipe
                            }
                        )
                    }
                }

                else -> {

                }
            }
        }

        /**
         * Popup entries are the all-devices label followed by each device, so a popup position
         * equals device index + 1. findId turns the current selection back into that position. No
         * device list gives 0, and an id that is not found gives -1 + 1 = 0, both meaning the
         * all-devices entry. For example, a selected device at index 2 preselects entry 3.
         */
        private fun onDeviceSelectClick(it: View) {
                val data = devices?.map {
                    Pair(it.formatDeviceNickName(), it.isShared)
                }
                val array = mutableListOf(Pair(StringUtils.getString(R.string.notification_all), false))
                data?.also { array.addAll(it) }

                // No popup is shown without an attached activity.
                val selectTo = activity ?: return
                val findId = devices?.indexOfFirst { it.deviceId == selectedDeviceId }?.let { it + 1 } ?: 0
                // The callback maps position 0 back to no filter and position n to devices[n - 1].
                // It then reloads from the first page with that filter.
                PopupHelper.showDeviceListPopup(
                    selectTo,
                    it,
                    array,
                    findId
                ) { pos ->
                    selectedDeviceId = pos.let { if (pos == 0) null else devices?.getOrNull(pos - 1)?.deviceId }
                    loadData(DataLoadType.RESET)
                }
        }
    }

    override fun getTitleText(): String? {
        return StringUtils.getString(R.string.app_notification_center)
    }

    /**
     * Called from the IO launcher, so it fetches the unread count there and then switches to main
     * for the UI. A null count or a count of zero shows the nothing-to-read toast instead of the
     * dialog. On confirm, markAllRead runs on IO, then the dialog closes and a success toast shows
     * on main.
     */
    private suspend fun readAllClicked(it: View) {
        val unreadCount = viewModel2.getUnreadCount().getOrNull()
        viewModel2.launchOnMain {
            if (unreadCount != null && unreadCount > 0) {
                CustomComposeDialog(requireActivity(), it).also { d ->
                    val showState = mutableStateOf(true)
                    // The dialog's visibility follows showState, so setting it to false in
                    // onConfirm closes the dialog.
                    d.bindShowState(showState)
                    d.setContent {
                        ComposeDialog(
                            dialogState = showState,
                            title = stringResource(id = R.string.text_app_setting_read),
                            onConfirm = {
                                viewModel2.launchOnIO {
                                    viewModel2.markAllRead()
                                    viewModel2.launchOnMain {
                                        showState.value = false
                                        R.string.msg_read_all_success.toast()
                                    }
                                }
                            },
                            content = {}
                        )
                    }
                }.also {
                    it.show()
                }
            } else {
                R.string.msg_read_all_empty.toast()
            }
        }
    }
}
