/*
 * Extension functions on NotificationBody that open notification-related pages; only
 * goMessageCenterPage navigates, to a fixed path whatever the body holds.
 */
package com.mibetro.hiigge.data.model

import com.mibetro.hiigge.base.utils.RouteNavigator

fun NotificationBody.goMessageCenterPage() {
    RouteNavigator.navigateToCommonBase(path = "/app_second/message")
}

fun NotificationBody.goDeviceEventPage(eventType: Int, module: Int, fileType: Long) {
    // Currently performs no navigation.
}
