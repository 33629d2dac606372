/*
 * Runs the real data-layer client, HiiggeApi over HiiggeClient.service, against the local
 * CloudServer. The server is started before each test and stopped after it, and the user token is
 * cleared at teardown. Each test signs in its own account id, and await runs the suspend calls.
 * The tests cover the request signature, which host a call goes to, how two server error codes
 * turn into LogoutEvents on EventBusCore, and the signature check on the downloaded app config.
 */
package com.mibetro.hiigge.data

import android.os.Looper
import app.config.AppConfigManager
import cloud.CloudServer
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.data.model.Server
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.data.api.accountapi.ApiCloseAccount
import com.mibetro.hiigge.data.repository.impl.LoginRepository
import com.mibetro.key.MibetroKeyUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import listener.ResponseCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp.Companion.await
import start.StartApp.Companion.signIn

/** What the data layer keeps on every cloud call: the signature, the host, the logout codes, the signed app config. */
@RunWith(AppTestRunner::class)
class CloudCallRulesTest {
    private val app get() = App.getInstance()
    /**
     * Lazy, so the client is built on first use inside a test, after start() has run.
     */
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

    /**
     * Reads the most recent LogoutEvent from the sticky flow keyed by the event's class name. The
     * Unconfined launch subscribes at once, idling the main looper delivers any replayed value
     * into event, and the watch is cancelled before returning. A null result means no logout was
     * posted.
     */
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
        // Writes the body that warpRequestBody builds for a small map into a buffer, then parses
        // it back as JSON so the signed fields can be read.
        val body = JSONObject(Buffer().also { api.warpRequestBody(mutableMapOf("count" to 5)).writeTo(it) }.readUtf8())
        val channel = body.getLong("channel")
        // The signed text is token, uuid and channel joined in that order. sign also takes the
        // channel and the ts field, so a change to any of these alters sig.
        val signed = body.getString("token") + body.getString("uuid") + channel
        assertEquals(MibetroKeyUtils().sign(channel, body.getLong("ts"), signed), body.getString("sig"))
        assertTrue(await { api.getAccountNotifyList() }.isSuccess)
        // Changing uuid after signing and sending the body through the raw service must be refused
        // with BAD_SIGNATURE.
        body.put("uuid", "another-phone")
        val tampered = await { HiiggeClient.service.getAccountNotifyList(body.toString().toRequestBody("application/json".toMediaType())) }
        assertEquals(CloudServer.BAD_SIGNATURE, tampered.errorCode)
    }

    @Test
    fun callsGoToTheConfiguredServerAndUploadsToTheirOwnAddress() {
        signIn("103")
        val configs = app.appConfigs!!
        // The server the config chose takes the calls: one that does not answer fails them.
        configs.currentInterface = Server("http://127.0.0.1:9", "intl")
        assertFalse(runCatching { await { api.getAccountNotifyList() } }.isSuccess)
        // A presigned upload keeps its own address.
        val file = File(app.cacheDir, "note.txt").apply { writeText("hello") }
        // uploadFileByPut is given a full URL on the server rather than a path on the configured
        // host. The response is closed, and the file is read back from the /files path to check
        // that its bytes arrived.
        await { api.uploadFileByPut("${CloudServer.url}/upload/note.txt", file, "text/plain").close() }
        assertEquals("hello", java.net.URL("${CloudServer.url}/files/note.txt").readText())
        // A configured host that is no address leaves the calls on base_url.
        configs.currentInterface = Server("not an address", "intl")
        // With a host that cannot be parsed, the call goes to base_url, which must be the local
        // server here, since the call succeeds.
        assertTrue(await { api.getAccountNotifyList() }.isSuccess)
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
        // ApiCloseAccount reports through a callback, so the flag is polled every 5 ms for up to
        // 10 s. onErrorResponse does nothing, so an error ends in that timeout.
        ApiCloseAccount(app, object : ResponseCallback<Boolean> {
            override fun onResponse(result: Boolean) { closed = result }
            override fun onErrorResponse(code: Int, message: String?) {}
        }).query()
        await { withTimeout(10_000) { while (!closed) delay(5) } }
        val answer = await { api.getAccountNotifyList() }
        // Once the account is closed, a call answers 500006 with no body, and the logout event
        // carries that code together with a non-null time.
        assertEquals(500006 to null, answer.errorCode to answer.resultBodyObject)
        val event = lastLogout()!!
        assertEquals(500006, event.type)
        assertTrue(event.time!! > System.currentTimeMillis())
    }

    @Test
    fun configIsTakenOnlyWithItsSignature() {
        val manager = AppConfigManager(api)
        // refreshAppConfig stores the config, whose server host must now be the local server, and
        // writes its JSON to filesDir/config/app_config.json.
        await { manager.refreshAppConfig() }
        assertEquals(CloudServer.url, app.appConfigs!!.server!!.host)
        val json = File(app.filesDir, "config/app_config.json").readText()
        // verifyConfigSignature is private, so it is reached through reflection. It is given the
        // signature followed directly by the JSON, and returns the JSON when the signature
        // matches, or null when it does not.
        val check = AppConfigManager::class.java.getDeclaredMethod("verifyConfigSignature", String::class.java)
            .apply { isAccessible = true }
        val signed = MibetroKeyUtils().sign(app.appChannel, null, json) + json
        assertEquals(json, check.invoke(manager, signed))
        // Changing a URL inside the signed JSON without re-signing it must make the check return
        // null.
        assertNull(check.invoke(manager, signed.replace(CloudServer.url, "http://example.invalid")))
    }
}
