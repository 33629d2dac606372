package com.mibetro.hiigge.device.settings

import android.os.Bundle
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import cloud.CloudServer
import com.evvivo.smart.protobuf.SmartPacket
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.midrive.base.service.SecureStorage
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.repository.impl.UserRepository
import org.koin.core.context.GlobalContext
import com.mibetro.hiigge.device.DeviceRegistry
import devicestub.FountainStandIn
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.StartApp

/**
 * The device settings jobs on a PI3501 bound to the signed-in account: the settings page the
 * fountain's detail page opens (route /pi3501/settings), tapped as a user taps it, against the cloud
 * and device stand-ins.
 */
@RunWith(AppTestRunner::class)
class DeviceSettingJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val id = "pi3501-1"
    private val fountain get() = CloudServer.deviceStandIn(id) as FountainStandIn?

    @Before
    fun start() {
        // The page's loading spinner turns for ever: frames come only as the test lets the clock run.
        ShadowChoreographer.setPaused(true)
        CloudServer.start()
        StartApp.freshRouter()
        DeviceRegistry.removeDevice(id)
        post("/accountApi/V3/sendUserVerifyCode", JSONObject().put("mobile", "200"))
        val login = post("/accountApi/V2/userLogin", JSONObject().put("mobile", "200").put("mobileVerifyCode", CloudServer.verifyCode("200")))
        App.getInstance().clearUserToken()
        SecureStorage.getInstance(app).putSecureValue("user_token", login.getJSONObject("resultBodyObject").toString())
        // The fountain answers the bind session's request, as at the end of binding it.
        val request = post("/hiigge/device/api/createBindSession", JSONObject().put("targetDeviceType", 78)).getString("resultBodyObject")
        val answer = CloudServer.answerBindRequest(SmartPacket.parseFrom(Base64.getDecoder().decode(request)), id)
        post("/hiigge/device/api/bind", JSONObject().put("deviceType", 78).put("deviceModule", 1).put("deviceChannel", 1).put("deviceNickName", "Fountain")
            .put("deviceProto", Base64.getEncoder().encodeToString(answer.toByteArray())))
        // The end of binding: the app keeps the bound device and registers it.
        val user = login.getJSONObject("resultBodyObject").getString("userID")
        await { GlobalContext.get().get<UserRepository>().updateAccountUserInfo(DBAccountUserInfo(userID = user)) }
        await { App.getInstance().saveDeviceConfig(DeviceTypeInfo(type = 78L, module = 1L, channel = 1L, deviceId = id, userId = user, deviceNickName = "Fountain")) }
        check(DeviceRegistry.getDeviceById(id) != null) { "device not registered" }
    }

    @After
    fun stop() {
        // The pages close, so their observers of the app-wide event bus (which outlives the test) end with them,
        // and Compose runs the frame it has asked for (its dispatcher, kept for the JVM, waits for it before the next).
        opened.forEach { it.pause().stop().destroy() }
        StartApp.settle(1)
        CloudServer.stop()
    }

    private val opened = mutableListOf<ActivityController<CommonBaseActivity>>()

    private fun post(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(CloudServer.url + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Runs a call off the main thread while the main looper delivers what it posts there. */
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        until { call.isCompleted }
        return runBlocking { call.await() }
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun open(className: String, bundle: Bundle) = launch(RouteNavigator.buildIntent(app, className = className, bundle = bundle))

    private fun launch(intent: android.content.Intent): CommonBaseActivity =
        Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().also { opened += it }.get().also { StartApp.settle(2) }

    /** The settings page as the detail page opens it. */
    private fun openSettings() = open(com.mibetro.hiigge.pi3501.ui.PI3501SettingFragment::class.java.name, Bundle().apply { putString("device_id", id) })

    /** Every window's root view (the page and the dialogs over it), the topmost last. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val names = global.getMethod("getViewRootNames").invoke(instance) as Array<*>
        return names.map { global.getMethod("getRootView", String::class.java).invoke(instance, it) as View }
    }

    /** The views under every window, parents first. */
    private fun views(): List<View> {
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return windows().flatMap { all(it) }
    }

    /** Every window's Compose nodes, the topmost last. */
    private fun nodes(): List<SemanticsNode> =
        views().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.shows(text: String) =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }

    private fun texts() = nodes().flatMap { n -> n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

    /** Taps the last clickable node showing [text]. */
    private fun tap(text: String) {
        val node = nodes().last { it.shows(text) && SemanticsActions.OnClick in it.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(1)
    }

    private fun type(text: String) {
        views().filterIsInstance<android.widget.EditText>().last().setText(text)
        StartApp.settle(1)
    }

    private fun cloudName() = post("/hiigge/device/api/getDeviceInfo", JSONObject().put("deviceId", id))
        .getJSONObject("resultBodyObject").getString("deviceNickName")

    @Test
    fun renameIsSentToTheCloudAndShownAndATooLongNameIsRefused() {
        openSettings()
        assertTrue(texts().toString(), "Fountain" in texts())
        tap(app.getString(com.mibetro.hiigge.base.R.string.device_name))
        // The mistake the page checks for: a name over 30 characters stays unsent.
        type("x".repeat(31))
        tap(app.getString(com.mibetro.hiigge.intl.R.string.confirm))
        assertEquals(listOf(app.getString(com.mibetro.hiigge.base.R.string.input_length_max_tips, 30)), StartApp.texts(ShadowToast.getLatestToast().view!!))
        assertEquals("Fountain", cloudName())
        type("Kitchen")
        tap(app.getString(com.mibetro.hiigge.intl.R.string.confirm))
        until { cloudName() == "Kitchen" }
        // The page lists the new name when it is opened again (the name's change posts no refresh of the open one).
        openSettings()
        until { "Kitchen" in texts() }
    }

    @Test
    fun doNotDisturbIsSetOnTheDevice() {
        openSettings()
        tap(app.getString(com.mibetro.hiigge.dispenser.R.string.dnd_mode_title))
        until { fountain!!.quietMode.enable }
        // The page's default window, midnight to 07:00, goes with it.
        assertEquals(0L, fountain!!.quietMode.startTimestamp.toLong())
        assertEquals(25200L, fountain!!.quietMode.endTimestamp.toLong())
    }

    @Test
    fun petColourIsChosenFromItsOptions() {
        openSettings()
        tap(app.getString(com.mibetro.hiigge.device.R.string.pet_color_config_title))
        tap(app.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_2))
        until { fountain!!.petColor.color == 2 }
        until { app.getString(com.mibetro.hiigge.device.R.string.pet_color_config_option_2) in texts() }
    }

    @Test
    fun deviceInfoOpensItsDetailPage() {
        val settings = openSettings()
        tap(app.getString(com.mibetro.hiigge.base.R.string.common_device_info))
        val next = shadowOf(settings).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(DeviceSettingDetailPageFragment::class.java.name, next.getStringExtra("fragment_param_class"))
        val detail = launch(next)
        assertEquals(app.getString(com.mibetro.hiigge.base.R.string.common_device_info), detail.title.toString())
        assertTrue(texts().toString(), app.getString(com.mibetro.hiigge.device.R.string.common_device_info_mac) in texts())
    }

    @Test
    fun removingResetsTheDeviceAndUnbindsIt() {
        openSettings()
        val device = fountain!!
        device.quietMode = device.quietMode.toBuilder().setEnable(true).build()
        tap(app.getString(com.mibetro.hiigge.device.R.string.setting_delete_device_button))
        tap(app.getString(com.mibetro.midrive.base.R.string.delete))
        until { post("/hiigge/device/api/getDeviceList", JSONObject()).getJSONArray("resultBodyObject").length() == 0 }
        // The online device was reset to its factory state before it was unbound.
        assertTrue(!device.quietMode.enable)
        assertNull(fountain)
    }
}
