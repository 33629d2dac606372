package com.mibetro.hiigge.device.bind

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import cloud.CloudServer
import com.evvivo.smart.protobuf.SystemProtos
import com.mibetro.hiigge.App
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.device.bind.ui.WifiDeviceBindActivity
import com.mibetro.hiigge.device.bind.ui.vm.TransferWifiViewModel
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.midrive.base.service.SecureStorage
import device.pi3505.DeviceTypeFactory
import devicestub.ApStandIn
import devicestub.FountainStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import start.AppTestRunner
import start.StartApp
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R as MidriveR
import org.robolectric.shadows.ShadowChoreographer

/** Binding a Wi-Fi fountain through its access point (the AP stand-in), then the cloud; then linking a pet to it. */
@RunWith(AppTestRunner::class)
class WifiBindTest {
    private val info: DeviceTypeInfo by lazy { DeviceTypeFactory.create(config = null) }
    private lateinit var ap: ApStandIn

    @Before
    fun start() {
        // The bind pages animate for ever: frames come only as the test lets the clock run.
        ShadowChoreographer.setPaused(true)
        // The cloud has to run before signIn, because signIn posts to CloudServer.url.
        CloudServer.start()
        signIn("300")
        // The device's access point, at the cgi_host setting; the phone is already on it.
        ap = ApStandIn("pi3505-7", FountainStandIn.PI3505_TYPE, { CloudServer.deviceHub }, 18092).start()
        // The one network the device reports seeing is "Home-2.4G", the same SSID that
        // enterHomeNetwork types and homeWifi sends.
        ap.device.visibleNetworks += SystemProtos.WiFiConfig.ScanRecord.newBuilder()
            .setBasicInfo(SystemProtos.WiFiConfig.BasicInfo.newBuilder().setSsid("Home-2.4G")).build()
        // Sockets are not bound to a network here (the host JVM has no per-network sockets).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        connectivity.allNetworks.forEach { shadowOf(connectivity).setNetworkCapabilities(it, ShadowNetworkCapabilities.newInstance()) }
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The reported SSID is scanPrefix + "A1", so the app sees the phone as already joined to
        // the device's access point. The Android 9 test expects this same name, quoted, in the
        // saved configuration.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID("${info.bindConfig!!.scanPrefix}A1")
        })
    }

    @After
    fun stop() {
        ap.stop()
        CloudServer.stop()
    }

    /** Signs in by SMS code through the account calls and keeps the token where the app keeps it. */
    private fun signIn(mobile: String): String {
        // The code request must come first; the login then sends CloudServer.verifyCode(mobile) as
        // the SMS code.
        post("/accountApi/V3/sendUserVerifyCode", JSONObject().put("mobile", mobile))
        val login = post("/accountApi/V2/userLogin", JSONObject().put("mobile", mobile).put("mobileVerifyCode", CloudServer.verifyCode(mobile)))
        // The whole resultBodyObject is stored as JSON under user_token, not just the token
        // string; signInToken reads its "token" field back out.
        val token = login.getJSONObject("resultBodyObject")
        // deviceBoundToAnotherAccountIsNotTakenOver switches accounts 300 → 301 → 300 through
        // here. So the stored token and the local account record always belong to the latest call.
        App.getInstance().clearUserToken()
        SecureStorage.getInstance(App.getInstance()).putSecureValue("user_token", token.toString())
        // The account record the login keeps locally
        await { GlobalContext.get().get<UserRepository>().updateAccountUserInfo(DBAccountUserInfo(userID = token.get("userID").toString())) }
        // Callers here ignore the result and read the token again through signInToken.
        return token.getString("token")
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(CloudServer.url + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        // Each call makes its own client, and use closes the response. A body that is not a JSON
        // object throws JSONException, which fails the test at the call.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /** Runs the view model's work off the main thread while the main looper delivers its posts. */
    private fun await(block: suspend () -> Unit) {
        // Runs on Dispatchers.IO, not on this thread. If block ran via runBlocking on the main
        // thread, its posts to the main looper would wait on a thread that is itself blocked.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // A 60-second wall-clock limit; when it passes, check throws IllegalStateException("timed
        // out").
        val end = System.currentTimeMillis() + 60_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the main-looper tasks already due, then sleeps 10 ms so the IO thread can
            // advance.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job has finished by now, so this does not block; it only rethrows any exception
        // block threw.
        runBlocking { job.await() }
    }

    /** The bind screen for the device, and the view model its transfer page works through. */
    private fun bindScreen(): TransferWifiViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), WifiDeviceBindActivity::class.java).putExtra("device_info", info)
        val activity = Robolectric.buildActivity(WifiDeviceBindActivity::class.java, intent).create().start().resume().get()
        // Fails here if the bind screen closed itself at launch, rather than later inside a bind
        // call.
        assertTrue(!activity.isFinishing)
        return ViewModelProvider(activity)[TransferWifiViewModel::class.java]
    }

    private fun homeWifi(password: String) = SystemProtos.WiFiConfig.newBuilder()
        .setBasicInfo(SystemProtos.WiFiConfig.BasicInfo.newBuilder().setSsid("Home-2.4G"))
        .setPskInfo(SystemProtos.WiFiConfig.PSKInfo.newBuilder().setPassword(password)).build()

    @Test
    fun wifiDeviceIsBoundThenLinkedToAPet() {
        // The phone allows location and sees the home network; the fountain is picked from the add-device list.
        val app = RuntimeEnvironment.getApplication()
        val pets = GlobalContext.get().get<PetInfoRepository>()
        // One pet, Momo, is created in the cloud and copied to the local list, so the pet-linking
        // page has exactly one pet to offer.
        await { pets.uploadPetInfo(DBPet(nickName = "Momo", petType = 1), "", false); pets.updateLocalPetList(pets.getCloudPetList().getOrThrow()) }
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setProviderEnabled("gps", true)
        // The router is reset before the app config loads; navigation that follows starts from the
        // add-device route.
        StartApp.freshRouter()
        SignInJobsTest.loadAppConfig()
        RouteNavigator.navigateToCommonBase(app, "/app/add/device")
        val types = StartApp.next()
        StartApp.until { info.name in StartApp.composeTexts(types.window.decorView) }
        StartApp.tapText(types, info.name)
        val screen = StartApp.next()
        StartApp.until { StartApp.composeTexts(screen.window.decorView).isNotEmpty() }
        // The security tip, then the network and its password; the tip again, then the transfer page binds.
        enterHomeNetwork(screen)
        StartApp.tapText(screen, app.getString(MidriveR.string.confirm))
        val success = StartApp.next()
        assertEquals("/device/bind/wifi/success", success.intent.getStringExtra("fragment_param_path"))
        // The success page gets its device through the fragment_param_data bundle under
        // "device_info". deviceId is filled only once the cloud has accepted the bind.
        val bound = RouteNavigator.getParcelableCompat(success.intent.getBundleExtra("fragment_param_data"), "device_info", DeviceTypeInfo::class.java)!!
        assertEquals("pi3505-7", bound.deviceId)
        // The device got the home network and the cloud's address, and the cloud lists it as this user's.
        assertEquals("secret-1", ap.device.wifiConfig!!.pskInfo.password)
        assertEquals(CloudServer.url, ap.device.networkConfig!!.host)
        val list = post("/hiigge/device/api/getDeviceList", JSONObject().put("token", signInToken()))
        // Only the first entry is checked; account 300 has bound nothing else in this test.
        assertEquals("pi3505-7", list.getJSONArray("resultBodyObject").getJSONObject(0).getString("deviceId"))

        // Bind success counts down to linking pets: Momo is chosen.
        val relation = StartApp.next()
        StartApp.until { "Momo" in StartApp.composeTexts(relation.window.decorView) }
        StartApp.tapText(relation, "Momo")
        StartApp.tapText(relation, app.getString(MidriveR.string.experience_now))
        // Uses StartApp.await here, because this class's await returns Unit and could not give the
        // pet list back.
        val momo = StartApp.await { pets.getCloudPetList() }.getOrThrow().single()
        val linked = post("/hiiggePetApi/getRelationByDeviceId", JSONObject().put("token", signInToken()).put("deviceId", "pi3505-7"))
        assertEquals(momo.petId, linked.getJSONArray("resultBodyObject").getJSONObject(0).getString("petId"))
    }

    @Test
    fun deviceBoundToAnotherAccountIsNotTakenOver() {
        // Another account binds the device first, through its own sign-in.
        val vm = bindScreen()
        signIn("301")
        // The first bind runs under account 301's token, though vm was created while 300 was
        // signed in; only the sign-in between the two matters.
        await { vm.startBind(info, homeWifi("secret-1")) }
        signIn("300")
        val second = bindScreen()
        await { second.startBind(info, homeWifi("secret-2")) }
        // first() takes the state the flow holds once the second bind has finished: isSuccess null
        // and isError "transferUiState failed".
        val state = runBlocking { second.bindUiFlow.first() }
        assertNull(state.isSuccess)
        assertEquals("transferUiState failed", state.isError)
        // signInToken now yields 300's token, so the empty list shows 300 did not gain the device
        // that 301 holds.
        val list = post("/hiigge/device/api/getDeviceList", JSONObject().put("token", signInToken()))
        assertEquals(0, list.getJSONArray("resultBodyObject").length())
    }

    @Test
    fun beforeAndroid10TheOpenAccessPointIsSavedWithoutAKey() {
        val vm = bindScreen()
        // The phone runs Android 9, where the access point is joined by a saved configuration.
        val sdk = android.os.Build.VERSION.SDK_INT
        // SDK_INT is set to 28 by reflection. The finally block restores the real level even if
        // the transfer throws, so later tests are not run as Android 9.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", 28)
        try {
            // Calls startTransfer directly with the AP's name, skipping the pages and the cloud
            // bind.
            await { vm.startTransfer("${info.bindConfig!!.scanPrefix}A1", info, homeWifi("secret-1")) }
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val saved = wifi.configuredNetworks.single()
        // WifiConfiguration SSIDs are stored in quotes, hence the escaped quotes around the
        // expected name.
        assertEquals("\"${info.bindConfig!!.scanPrefix}A1\"", saved.SSID)
        // An open network: KeyMgmt.NONE is set and no pre-shared key is saved.
        assertTrue(saved.allowedKeyManagement.get(android.net.wifi.WifiConfiguration.KeyMgmt.NONE))
        assertNull(saved.preSharedKey)
    }

    @Test
    fun swipingPastTheNetworkChoiceKeepsTheBindScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Launched directly with device_info, without freshRouter or the app config the other UI
        // tests load.
        val screen = StartApp.launch(Intent(app, WifiDeviceBindActivity::class.java).putExtra("device_info", info))
        StartApp.until { StartApp.composeTexts(screen.window.decorView).isNotEmpty() }
        StartApp.tapText(screen, app.getString(MidriveR.string.next))
        StartApp.tapText(screen, app.getString(MidriveR.string.confirm))
        // No network is chosen: a finger swipes the pager on to the transfer page.
        val root = screen.window.decorView
        val start = android.os.SystemClock.uptimeMillis()
        // Every event shares the same down time and sits at mid-height. Each is dispatched to the
        // root, recycled, and followed by one 16 ms frame on the main looper.
        fun at(ms: Long, action: Int, x: Float) = android.view.MotionEvent.obtain(start, start + ms, action, x, root.height / 2f, 0)
            .also { root.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) }
        at(0, android.view.MotionEvent.ACTION_DOWN, root.width * 0.9f)
        // Twenty moves of 4% of the width each, every 16 ms; at i = 20 the finger is at 0.9 − 0.8
        // = 10% of the width, at 320 ms.
        for (i in 1..20) at(16L * i, android.view.MotionEvent.ACTION_MOVE, root.width * (0.9f - 0.04f * i))
        // The lift comes at 336 ms, at the same 10%, completing a right-to-left drag across 80% of
        // the screen.
        at(16L * 21, android.view.MotionEvent.ACTION_UP, root.width * 0.1f)
        StartApp.settle(2)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun theAlreadyBoundPageColoursItsBarsWithTheSurface() {
        StartApp.freshRouter()
        // Opens the already-bound route straight through the common base, with the same
        // device_info the bind pages get.
        RouteNavigator.navigateToCommonBase(RuntimeEnvironment.getApplication(), "/common/bind/already/bind/error", bundle = Bundle().apply { putParcelable("device_info", info) })
        val page = StartApp.next()
        // The status bar colour must equal the surface colour resolved from the page's own theme.
        assertEquals(page.getColor(com.mibetro.hiigge.base.R.color.surface), page.window.statusBarColor)
    }

    @Test
    fun turningLocationOnInItsSettingsGoesOnToTheBind() {
        // Location is off: the transfer page asks for it and opens its settings, where the user turns it on.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val location = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        // GPS is off, though the permission is granted, so only the provider state blocks the
        // bind.
        location.setProviderEnabled("gps", false)
        StartApp.freshRouter()
        SignInJobsTest.loadAppConfig()
        val screen = StartApp.launch(Intent(app, WifiDeviceBindActivity::class.java).putExtra("device_info", info))
        StartApp.until { StartApp.composeTexts(screen.window.decorView).isNotEmpty() }
        enterHomeNetwork(screen)
        StartApp.tapText(screen, app.getString(MidriveR.string.confirm))
        // The first Confirm passes the security tip again; the second accepts the page's request
        // to turn location on.
        StartApp.tapText(screen, app.getString(MidriveR.string.confirm))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.action)
        // The provider is switched on before the result comes back. The result is RESULT_CANCELED
        // with no data, as a settings screen would return.
        location.setProviderEnabled("gps", true)
        shadowOf(screen).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null)
        assertEquals("/device/bind/wifi/success", StartApp.next().intent.getStringExtra("fragment_param_path"))
        assertEquals("secret-1", ap.device.wifiConfig!!.pskInfo.password)
    }

    /**
     * Walks the start page and the security tip, then types the SSID into the first field and the
     * password into field 1.
     */
    private fun enterHomeNetwork(screen: android.app.Activity) {
        val app = RuntimeEnvironment.getApplication()
        StartApp.tapText(screen, app.getString(MidriveR.string.next))
        StartApp.tapText(screen, app.getString(MidriveR.string.confirm))
        StartApp.typeText(screen, "Home-2.4G")
        StartApp.typeText(screen, "secret-1", field = 1)
        // The start page stays composed beside it: its own Next is the last one.
        StartApp.tap(screen.window.decorView, app.getString(MidriveR.string.next))
        // Two settles let the pager finish moving to the page after the network choice before the
        // caller taps again.
        StartApp.settle(2)
    }

    /**
     * Returns the token of whichever account signIn stored last.
     */
    private fun signInToken(): String =
        JSONObject(SecureStorage.getInstance(App.getInstance()).getSecureValue("user_token")).getString("token")
}
