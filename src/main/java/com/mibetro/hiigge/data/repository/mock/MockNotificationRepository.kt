package com.mibetro.hiigge.data.repository.mock

import app.ext.replaceFirstMatch
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.data.repository.INotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockNotificationRepository : INotificationRepository {

    val list = mutableListOf<Notification>()

    val list2 :List<Notification>

    init {
        // Ages are whole hours in milliseconds, multiplied in Int before subtracting from the Long
        // clock. 3600 * 1000 * 470 = 1,692,000,000 still fits, but any multiplier above 596 would
        // overflow Int.
        list.add(Notification("1", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10001}"))
        list.add(Notification("2", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 2, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10002}"))
        list.add(Notification("3", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 3, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10003}"))
        list.add(Notification("4", deviceId = "pi3501_deviceId", type = 10, status = 1, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 27, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10004}"))
        list.add(Notification("5", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 270, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":20001}"))
        list.add(Notification("6", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 470, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":20002}"))

        // These are separate Notification instances. Deletes and read-marks applied to list never
        // show up in results for a device query.
        list2 = mutableListOf<Notification>().apply {
            add(Notification("1", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10001}"))
            add(Notification("2", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 2, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10002}"))
            add(Notification("4", deviceId = "pi3501_deviceId", type = 10, status = 1, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 27, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":10004}"))
            add(Notification("6", deviceId = "pi3501_deviceId", type = 10, status = 2, createTimeStamp = System.currentTimeMillis() - 3600 * 1000 * 470, body = "{\"deviceId\":\"pi3501_deviceId\",\"triggerType\":20002}"))
        }
    }

    override fun getNotifications(
        deviceId: String?,
        time: Long?,
        page: Int
    ): Flow<UiState<NotificationWrap>> {
        // time and page are ignored, so every call returns the full matching set with total equal
        // to its size.
        return if (deviceId == null) {
            flow {
                emit(UiState(
                    isSuccess = NotificationWrap(
                        list = list,
                        count = list.size
                    )
                ))
            }
        } else {
            if (deviceId == "pi3501_deviceId") {
                flow {
                    emit(UiState(
                        isSuccess = NotificationWrap(
                            list = list2,
                            count = list2.size
                        )
                    ))
                }
            } else {
                flow {
                    emit(UiState(
                        isSuccess = NotificationWrap(
                            list = emptyList<Notification>(),
                            count = 0
                        )
                    ))
                }
            }
        }
    }

    override fun deleteNotification(id: String): Flow<UiState<Boolean>> {
        // The flow is cold. The removal runs only when it is collected, and again on every
        // collection.
        return flow {
            list.removeIf { it.id == id }
            // This emits true even when no id matched.
            emit(UiState(
                isSuccess = true
            ))
        }
    }

    override fun setRead(id: String): Flow<UiState<Boolean>> {
        return flow {
            list.replaceFirstMatch({ it.id == id }) {
                // apply mutates the matched element in place and hands back the same object.
                it.apply {
                    status = 2
                }
            }
            emit(UiState(
                isSuccess = true
            ))
        }
    }

    override suspend fun setAllRead(): Result<Boolean> {
        list.forEach {
            it.status = 2
        }
        return Result.success(true)
    }

    override suspend fun getAccountNotifyUnreadCount(): Result<Int> {
        // Only status 2 counts as read. With the seed data only "4" has status 1, so the initial
        // count is 1.
        return Result.success(list.count { it.status != 2 })
    }
}
