/*
 * Backs the notification screen: it pages notifications from the repository, deletes them, and
 * marks them read. Repository flows are collected inside launchOnIO, and each emitted UiState is
 * assigned to its LiveData inside launchOnMain, since LiveData.value may only be set on the main
 * thread. Paging depends on shared mutable state, the lastRefreshTime cursor, so a RESET load must
 * seed it before later loads can continue from it. Successful read changes are posted to the
 * application-scoped EventBusCore as ReadMessage or ReadAllMessage events, keyed by their class
 * name.
 */
package com.mibetro.hiigge.ui.component.mine.notification

import androidx.lifecycle.MutableLiveData
import com.mibetro.hiigge.base.BaseUiViewModel
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.data.model.ReadAllMessage
import com.mibetro.hiigge.data.model.ReadMessage
import com.mibetro.hiigge.data.model.convert
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.INotificationRepository

class NotificationVm(
    private val notificationRepository: INotificationRepository,
    private val deviceInfoRepository: IDeviceInfoRepository
) : BaseUiViewModel<List<Notification>>() {

    val notificationsState = MutableLiveData<UiState<*>>()
    private val pageSize = 10
    /**
     * Paging cursor; it is null until the first RESET load, and is then moved to the
     * createTimeStamp of the last item of each non-empty page.
     */
    private var lastRefreshTime: Long? = null
    private var loadType: DataLoadType? = null

    val operationState = MutableLiveData<UiState<*>>()
    /**
     * Holds the item from the latest delete call, so the UI can match an operationState result to
     * that item through getSelectedNotification.
     */
    private var selectedNotification: Notification? = null

    fun deleteNotification(notification: Notification) {
        selectedNotification = notification
        launchOnIO {
            // The id must be non-null, or the !! throws inside the launched coroutine and no state
            // is emitted.
            notificationRepository.deleteNotification(notification.id!!)
                .collect {
                    launchOnMain {
                        operationState.value = it
                    }
                }
        }
    }

    fun getSelectedNotification(): Notification? {
        return selectedNotification
    }

    suspend fun getUnreadCount(): Result<Int> {
        return notificationRepository.getAccountNotifyUnreadCount()
    }

    fun getDeviceList() = deviceInfoRepository.getLocalDeviceList()

    fun loadNotifications(profileId: String?, type: DataLoadType) {
        loadType = type
        if (type == DataLoadType.RESET) {
            // RESET restarts the cursor at the current time; any other type keeps the cursor left
            // by the previous page.
            lastRefreshTime = System.currentTimeMillis()
        }
        launchOnIO {
            notificationRepository.getNotifications(profileId, lastRefreshTime, pageSize).collect {
                val data = it.isSuccess
                var noMoreData = false
                data?.let {
                    // With pageSize 10, a page of 7 items sets this to true; a full page of 10
                    // leaves it false, so the next load returns empty and sets it then.
                    noMoreData = (data.list.isEmpty() || data.list.size < pageSize)
                    if (data.list.isNotEmpty()) {
                        data.list.map { it.convert() }
                        // Next page starts after the oldest notification loaded so far
                        lastRefreshTime = data.list.last().createTimeStamp
                    }
                }
                // The flag is written onto the emitted state itself; when that state carries no
                // data, it stays false.
                it.isNoMoreData = noMoreData
                launchOnMain {
                    notificationsState.value = it
                }
            }
        }
    }


    suspend fun markAllRead() {
        val rs = notificationRepository.setAllRead()
        // A failed result or a false value posts nothing; only a true result broadcasts
        // ReadAllMessage.
        if (rs.isSuccess) {
            val result = rs.getOrThrow()
            if (result == true) {
                launchOnMain {
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(
                        EventBusCore::class.java
                    ).postEvent(
                        ReadAllMessage::class.java.name, ReadAllMessage(), 0L
                    )
                }
            }
        }
    }

    /**
     * 设置消息已读
     */
    fun markAsRead(id: String) {
        launchOnIO {
            notificationRepository.setRead(id).collect {
                // A null or false value posts nothing; only true broadcasts a ReadMessage carrying
                // this id.
                val data = it.isSuccess
                data?.let {
                    if (data) {
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(
                            EventBusCore::class.java
                        ).postEvent(
                            ReadMessage::class.java.name, ReadMessage(id), 0L
                        )
                    }

                }
            }
        }
    }

}
