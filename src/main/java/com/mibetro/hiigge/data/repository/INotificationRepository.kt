package com.mibetro.hiigge.data.repository

import kotlinx.coroutines.flow.Flow

interface INotificationRepository {
    suspend fun getAccountNotifyUnreadCount(): Result<Any>

    /**
     * The default time is evaluated on each call, giving the current moment.
     */
    fun getNotifications(
        keyword: String? = null,
        time: Long? = System.currentTimeMillis(),
        pageSize: Int = 100,
    ): Flow<Any>

    suspend fun setAllRead(): Result<Any>

    fun setRead(notificationId: String): Flow<Any>

    fun deleteNotification(notificationId: String): Flow<Any>
}
