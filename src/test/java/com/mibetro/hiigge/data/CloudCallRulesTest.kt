package com.mibetro.hiigge.data

import android.os.Looper
import app.config.AppConfigManager
import cloud.CloudServer
import com.blankj.utilcode.util.GsonUtils
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.data.api.accountapi.ApiCloseAccount
import com.mibetro.hiigge.data.api.accountapi.ApiUserGetVerifyCodeNew
import com.mibetro.hiigge.data.repository.impl.LoginRepository
import com.mibetro.key.MibetroKeyUtils
import com.mibetro.midrive.base.service.SecureStorage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import listener.ResponseCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner

/** What the data layer keeps on every cloud call: the signature, the logout codes, the signed app config. */
@RunWith(AppTestRunner::class)
class CloudCallRulesTest {
    private val app get() = App.getInstance()
    private val api by lazy { HiiggeApi(HiiggeClient.service) }

    @Before
    fun start() {
        CloudServer.start()
    }

    @After
    fun stop() {
        app.clearUserToken()
        CloudServer.stop()
    }

    /** Runs a call off the main thread while the main looper delivers Volley's and the bus's posts. */
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { call.await() }
    }

    /** Signs in by SMS code through the app's account calls and keeps the token as the app does. */
    private fun signIn(mobile: String) {
        ApiUserGetVerifyCodeNew(app, null).verify(mobile, 0, 1)
        await { withTimeout(10_000) { while (CloudServer.verifyCode(mobile) == null) delay(5) } }
        val token = await { LoginRepository(api).mobileLogin(mobile, CloudServer.verifyCode(mobile)!!) }.getOrThrow()
        app.clearUserToken()
        SecureStorage.getInstance(app).putSecureValue("user_token", GsonUtils.toJson(token))
    }

    private fun lastLogout(): LogoutEvent? {
        var event: LogoutEvent? = null
        val bus = ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
        val watch = CoroutineScope(Dispatchers.Unconfined).launch {
            bus.observeEvent<LogoutEvent>(LogoutEvent::class.java.name, true) { event = it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        watch.cancel()
        return event
    }

    @Test
    fun requestsAreSignedOverTokenUuidAndChannel() {
        signIn("100")
        val body = JSONObject(Buffer().also { api.warpRequestBody(mutableMapOf("count" to 5)).writeTo(it) }.readUtf8())
        val channel = body.getLong("channel")
        val signed = body.getString("token") + body.getString("uuid") + channel
        assertEquals(MibetroKeyUtils().sign(channel, body.getLong("ts"), signed), body.getString("sig"))
        assertTrue(await { api.getAccountNotifyList() }.isSuccess)
        body.put("uuid", "another-phone")
        val tampered = await { HiiggeClient.service.getAccountNotifyList(body.toString().toRequestBody("application/json".toMediaType())) }
        assertEquals(CloudServer.BAD_SIGNATURE, tampered.errorCode)
    }

    @Test
    fun expiredTokenAndClosedAccountSignOut() {
        signIn("101")
        // The server forgets the token; the app still holds it.
        await { LoginRepository(api).logout() }
        assertEquals(500001, await { api.getAccountNotifyList() }.errorCode)
        assertEquals(500001, lastLogout()!!.type)

        signIn("102")
        var closed = false
        ApiCloseAccount(app, object : ResponseCallback<Boolean> {
            override fun onResponse(result: Boolean) { closed = result }
            override fun onErrorResponse(code: Int, message: String?) {}
        }).query()
        await { withTimeout(10_000) { while (!closed) delay(5) } }
        val answer = await { api.getAccountNotifyList() }
        assertEquals(500006 to null, answer.errorCode to answer.resultBodyObject)
        val event = lastLogout()!!
        assertEquals(500006, event.type)
        assertTrue(event.time!! > System.currentTimeMillis())
    }

    @Test
    fun configIsTakenOnlyWithItsSignature() {
        val manager = AppConfigManager(api)
        await { manager.refreshAppConfig() }
        assertEquals(CloudServer.url, app.appConfigs!!.server!!.host)
        val json = File(app.filesDir, "config/app_config.json").readText()
        val check = AppConfigManager::class.java.getDeclaredMethod("verifyConfigSignature", String::class.java)
            .apply { isAccessible = true }
        val signed = MibetroKeyUtils().sign(app.appChannel, null, json) + json
        assertEquals(json, check.invoke(manager, signed))
        assertNull(check.invoke(manager, signed.replace(CloudServer.url, "http://example.invalid")))
    }
}
