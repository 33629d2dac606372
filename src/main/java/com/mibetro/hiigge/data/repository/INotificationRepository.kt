/*
 * Contract for account notifications: unread count and mark-all-read return Result, while loading,
 * marking one read and deleting emit UiState over Flow.
 */
package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.model.NotificationWrap
import kotlinx.coroutines.flow.Flow

interface INotificationRepository {
    suspend fun getAccountNotifyUnreadCount(): Result<Int>

    /**
     * time defaults to the current clock, read at each call.
     */
    fun getNotifications(
        keyword: String? = null,
        time: Long? = System.currentTimeMillis(),
        pageSize: Int = 100,
    ): Flow<UiState<NotificationWrap>>

    suspend fun setAllRead(): Result<Boolean>

    fun setRead(notificationId: String): Flow<UiState<Boolean>>

    fun deleteNotification(notificationId: String): Flow<UiState<Boolean>>
}
