/*
 * Pairs a list of notifications with a separate count value.
 */
package com.mibetro.hiigge.data.model

data class NotificationWrap(val list: List<Notification>, val count: Int)
