/*
 * Holds an unread count, which defaults to zero when not supplied.
 */
package com.mibetro.hiigge.data.model

data class NotifyUnreadCount(
        val unreadCount: Int = 0
)
