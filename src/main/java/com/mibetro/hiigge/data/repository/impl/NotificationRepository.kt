/*
 * Reads, marks and deletes account notifications through HiiggeApi. setRead, deleteNotification
 * and getNotifications pass the API call to the base class's call helper and return a Flow of
 * UiState. The unread count and setAllRead instead build a Result by hand. In those two, a thrown
 * exception is logged, and an unknown host becomes NetworkCodeException with code -2. A response
 * that is unsuccessful or has no body becomes NetworkCodeException carrying the server's code and
 * message.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.INotificationRepository
import com.mibetro.hiigge.base.data.model.UiState
import kotlinx.coroutines.flow.Flow
import java.net.UnknownHostException

class NotificationRepository(private val api: HiiggeApi) : HiiggeBaseRepository(api),
    INotificationRepository {

    override fun setRead(id: String): Flow<UiState<Boolean>> = call { api.accountNotifyRead(id) }

    override fun deleteNotification(id: String): Flow<UiState<Boolean>> = call { api.deleteAccountNotify(id) }

    override fun getNotifications(
        deviceId: String?,
        lastTime: Long?,
        pageCount: Int
    ): Flow<UiState<NotificationWrap>> {
        return call { api.getAccountNotifyList(deviceId, lastTime, pageCount) }
    }

    /**
     * Shares its Result-building steps with setAllRead below, so a change to the error handling
     * must be made in both.
     */
    override suspend fun getAccountNotifyUnreadCount(): Result<Int> {
        val result = runCatching {
            api.getAccountNotifyUnreadCount()
        }
        result.exceptionOrNull()?.let {
            AppLog.logErrorWithThrowable("getResult", it)
        }
        return if (result.isSuccess) {
            // mapCatching turns the NetworkCodeException thrown inside into a failed Result
            // instead of letting it escape.
            result.mapCatching { resp ->
                if (!resp.isSuccess || resp.resultBodyObject == null)
                    throw NetworkCodeException(resp.errorCode,resp.errorMessage)
                resp.resultBodyObject!!
            }
        } else {
            val error = result.exceptionOrNull()
            // an unreachable host is reported with the mapped message for code -2
            if (error is UnknownHostException) {
                Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
            } else {
                // The assertion holds because this branch runs only when runCatching failed, so an
                // exception is present.
                Result.failure(error!!)
            }
        }
    }

    override suspend fun setAllRead(): Result<Boolean> {
        val result = runCatching {
            // Unlike setRead, accountNotifyRead is called here with no id.
            api.accountNotifyRead()
        }
        result.exceptionOrNull()?.let {
            AppLog.logErrorWithThrowable("getResult", it)
        }
        return if (result.isSuccess) {
            result.mapCatching { resp ->
                if (!resp.isSuccess || resp.resultBodyObject == null)
                    throw NetworkCodeException(resp.errorCode,resp.errorMessage)
                resp.resultBodyObject!!
            }
        } else {
            val error = result.exceptionOrNull()
            // an unreachable host is reported with the mapped message for code -2
            if (error is UnknownHostException) {
                Result.failure(NetworkCodeException(-2, ErrorMapper.errorsMap[-2]!!))
            } else {
                Result.failure(error!!)
            }
        }
    }
}
