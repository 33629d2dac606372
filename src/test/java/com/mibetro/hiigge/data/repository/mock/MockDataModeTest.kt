/*
 * Builds the view models directly over the mock repositories and drives them as a screen would.
 * idleUntil idles the main looper every 5 ms until a condition holds or 10 s pass, and each result
 * is read only after that. The tests cover the mock message list with read and delete, and the
 * avatar upload path through MockUserRepository, including a failing upload report.
 */
package com.mibetro.hiigge.data.repository.mock

import android.os.Looper
import com.mibetro.hiigge.base.data.model.DataLoadType
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.model.NotificationWrap
import com.mibetro.hiigge.ui.component.mine.notification.NotificationVm
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import org.robolectric.Shadows.shadowOf

/** The debug mock-data mode: the screens' view models over the mock repositories, as AppModule joins them. */
@RunWith(AppTestRunner::class)
class MockDataModeTest {

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The final check makes a timeout fail with "timed out" instead of letting the test go on
        // with stale state.
        assertTrue("timed out", done())
    }

    @Test
    fun messageCentreReadsAndDeletesTheMockMessages() {
        val repository = MockNotificationRepository()
        val vm = NotificationVm(repository, MockDeviceInfoRepository())
        vm.loadNotifications(null, DataLoadType.RESET)
        // notificationsState stays null until the RESET load has produced a state.
        idleUntil { vm.notificationsState.value != null }
        @Suppress("UNCHECKED_CAST")
        val page = (vm.notificationsState.value as UiState<NotificationWrap>).isSuccess!!
        // The mock list holds six messages on a single page, so no more data is reported, and
        // exactly one of them is unread.
        assertEquals(6, page.list.size)
        assertTrue(vm.notificationsState.value!!.isNoMoreData)
        assertEquals(1, runBlocking { vm.getUnreadCount() }.getOrThrow())

        // Marking message "4" read must bring the unread count to 0.
        vm.markAsRead("4")
        idleUntil { runBlocking { vm.getUnreadCount() }.getOrThrow() == 0 }
        vm.deleteNotification(page.list.first { it.id == "1" })
        idleUntil { vm.operationState.value != null }
        // Deleting message "1" removes it from the repository's own list, leaving the other five
        // in their order.
        assertEquals(listOf("2", "3", "4", "5", "6"), repository.list.map { it.id })
    }

    @Test
    fun avatarUploadGoesThroughTheMockUserRepository() {
        val users = MockUserRepository()
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // uploadAvatar runs on Dispatchers.IO while the test thread keeps idling the main looper,
        // so work posted to it can proceed.
        val upload = CoroutineScope(Dispatchers.IO).async { SettingViewModel(users).uploadAvatar(file) }
        idleUntil { upload.isCompleted }
        val url = runBlocking { upload.await() }.getOrThrow()
        // The mock returns the file's own URI as the URL and stores the same value as the
        // account's faceImageUrl.
        assertEquals(file.toURI().toString(), url)
        assertEquals(url, users.dbAccountUserInfo.faceImageUrl)
        // A report of an upload that never happened fails.
        val token = runBlocking { users.getAvatarUploadToken("other.png") }.getOrThrow()
        assertTrue(runBlocking { users.avatarFileUploaded(token, "md5") }.isFailure)
    }
}
