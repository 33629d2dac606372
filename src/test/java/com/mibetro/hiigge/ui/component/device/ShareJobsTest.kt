/*
 * Drives the device-share screens end to end against CloudServer, which is started before and
 * stopped after each test. Accounts sign in by posting the SMS-login requests straight to
 * CloudServer and storing the returned token where the app reads it, so switching between owner
 * and guest is just another signIn call. Screens run in Robolectric activities and are read
 * through the merged Compose semantics of the window and of any dialogs still showing. A tap finds
 * a clickable node by its text and invokes its click action. Repository calls go through await,
 * which pumps the main looper until they finish.
 */
package com.mibetro.hiigge.ui.component.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import cloud.CloudServer
import com.blankj.utilcode.util.GsonUtils
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.model.DeviceShareInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.midrive.base.model.UserToken
import com.mibetro.midrive.base.service.SecureStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppTestRunner
import start.StartApp

/** The share jobs (share a device, accept a share from its link), on the cloud stand-in. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareJobsTest {
    /**
     * Both are getters, so each access goes to the current App instance and Koin container instead
     * of holding one captured when the test object was built.
     */
    private val app get() = App.getInstance()
    private val devices get() = GlobalContext.get().get<DeviceInfoRepository>()

    /**
     * CloudServer has to be up before signIn or the repositories use its url.
     */
    @Before
    fun start() { CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    /**
     * Runs the block on Dispatchers.IO and idles the Robolectric main looper every 5 ms until the
     * block completes. A plain runBlocking on the test thread would leave the block's main-thread
     * posts unprocessed. The final runBlocking only returns the finished result or rethrows its
     * exception.
     */
    private fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return runBlocking { call.await() }
    }

    /** Signs in by SMS code and keeps the token as the app does; returns the account's user id. */
    private fun signIn(mobile: String): Long {
        // Sends the body as-is and returns the response as UTF-8 text; an error status makes
        // HttpURLConnection.inputStream throw, which fails the test.
        fun post(path: String, body: String): String = (java.net.URL(CloudServer.url + path).openConnection() as java.net.HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        post("/accountApi/V2/userGetVerifyCodeWithDeviceType", """{"mobile":"$mobile"}""")
        // The login sends the code CloudServer.verifyCode gives for this number, and the token is
        // the resultBodyObject of the answer, parsed as UserToken.
        val answer = post("/accountApi/V2/userLogin", """{"mobile":"$mobile","mobileVerifyCode":"${CloudServer.verifyCode(mobile)}"}""")
        val token = GsonUtils.fromJson(org.json.JSONObject(answer).getJSONObject("resultBodyObject").toString(), UserToken::class.java)
        // Any earlier account's token is cleared before the new one is written under user_token,
        // so the next screen or repository call acts as this account.
        app.clearUserToken()
        SecureStorage.getInstance(app).putSecureValue("user_token", GsonUtils.toJson(token))
        // The account's profile, kept locally as the Mine tab loads it.
        await { GlobalContext.get().get<UserRepository>().loadUserAccountData() }
        // The id is later matched as plain text in the share list and used to build the owner name
        // in the invite dialog.
        return token.userID
    }

    /** Binds a fountain to the signed-in account, the device answering through its stand-in. */

    private fun open(fragment: Class<*>, bundle: Bundle): Activity {
        // RouteNavigator builds an intent naming the fragment class, and CommonBaseActivity hosts
        // it. setup runs create through resume, and settle lets the first load start.
        val intent = RouteNavigator.buildIntent(RuntimeEnvironment.getApplication(), className = fragment.name, bundle = bundle)
        return Robolectric.buildActivity(CommonBaseActivity::class.java, intent).setup().get().also { StartApp.settle(1) }
    }

    /** The Compose nodes (merged) of the activity's window and of every dialog shown over it. */
    private fun nodes(activity: Activity, dialogsOnly: Boolean = false): List<SemanticsNode> {
        // Walks the view tree depth first and keeps every view that implements RootForTest,
        // because Compose content can sit inside ordinary view groups.
        fun roots(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Only dialogs still showing count, because the list can also hold dismissed ones. With
        // dialogsOnly the activity window is left out, so a dialog button is not confused with a
        // page button that has the same text.
        val windows = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return (if (dialogsOnly) windows else listOf(activity.window.decorView) + windows)
            .flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** Lets the screen load until it shows [text] (ten seconds at most). */
    private fun waitFor(activity: Activity, text: String) {
        // If the text never appears, the loop just stops after ten seconds and the caller's own
        // assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (text !in texts(activity) && System.currentTimeMillis() < end) StartApp.settle(1)
    }

    /**
     * Each merged node adds one string per text part, and nodes without text add none.
     */
    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(activity: Activity, text: String, dialogsOnly: Boolean = false) {
        // The last match is taken, so a dialog, which is listed after the activity window, wins
        // over the page. Nodes that have the text but no click action are skipped. With no match,
        // the error lists every text on screen.
        val node = nodes(activity, dialogsOnly).lastOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: error("no button '$text' in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.settle(1)
    }

    @Test
    fun ownerRemovesASharedUserAndSharesThePicture() {
        // The owner binds S1 and creates an invite. The guest signs in and completes the share
        // through the repository. The owner then signs back in, so the page lists the guest by
        // user id.
        val owner = signIn("13500000041")
        StartApp.bindFountain("S1", name = "Kitchen fountain")
        val invite = CloudServer.inviteToShare(owner, "S1")
        val guest = signIn("13500000042")
        assertTrue(await { devices.completeHomeDeviceShared(invite, 2) }.isSuccess)
        signIn("13500000041")

        val page = open(DeviceShareFragment::class.java, Bundle().apply { putString("device_id", "S1") })
        waitFor(page, guest.toString())
        assertTrue(texts(page).toString(), texts(page).contains(guest.toString()))
        // Remove: the row's swipe action asks first, then the cloud drops the user and the page shows its empty view.
        tap(page, page.getString(R.string.device_share_remove))
        // The second tap has to be limited to dialogs because the confirmation button has the same
        // text as the page's remove action.
        tap(page, page.getString(R.string.device_share_remove), dialogsOnly = true)
        // The cloud's own list is checked too, not only the empty view.
        assertEquals(emptyList<SharedUser>(), await { devices.getDeviceShareList() }.getOrThrow().sharedUsers)
        assertTrue(texts(page).contains(page.getString(R.string.deivce_share_empty)))

        // Add: the sheet offers the picture, the link and sharing; the picture carries the owner's name and is shared as an image.
        tap(page, page.getString(R.string.deivce_share_add))
        assertTrue(texts(page).contains(page.getString(R.string.device_share_copy_link)))
        tap(page, page.getString(R.string.device_share_pic))
        // The account's formatted nickname is what the picture is expected to show.
        val me = await { GlobalContext.get().get<UserRepository>().getAccountUserInfo() }!!
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf(page.getString(R.string.device_share_pic_dialog_desc), me.nickNameFormat)))
        tap(page, page.getString(R.string.device_share_share_pic))
        // The capture is taken on the next frame drawn.
        ShadowDialog.getShownDialogs().forEach { it.window!!.decorView.viewTreeObserver.dispatchOnDraw() }
        StartApp.settle(1)
        // The chooser may be started from either the activity or the application, so both are
        // checked. Its EXTRA_INTENT is the inner ACTION_SEND carrying the picture file's uri.
        val chooser = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("action_share_pic.png"))
    }

    @Test
    fun aSixthUserIsRefused() {
        signIn("13500000043")
        // This gives users "901" to "905". Writing them straight through setDeviceShareList fills
        // the list without any invites.
        val five = (1..5).map { SharedUser("90$it") }
        assertTrue(await { devices.setDeviceShareList(DeviceShareInfo(five)) }.isSuccess)
        val page = open(DeviceShareFragment::class.java, Bundle().apply { putString("device_id", "S2") })
        // The add row follows the five users, below the fold.
        nodes(page).first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!(5)
        StartApp.settle(1)
        tap(page, page.getString(R.string.device_share_content_add))
        // The refusal is read from the texts in the latest toast's view. The add sheet must not
        // open, so its copy-link text stays absent.
        assertEquals(listOf(page.getString(R.string.device_share_overmax)), StartApp.texts(ShadowToast.getLatestToast().view!!))
        assertFalse(texts(page).contains(page.getString(R.string.device_share_copy_link)))
    }

    @Test
    fun guestAcceptsAShareFromItsLinkOnce() {
        val owner = signIn("13500000044")
        StartApp.bindFountain("S3", name = "Kitchen fountain")
        val token = CloudServer.inviteToShare(owner, "S3")
        val guest = signIn("13500000045")
        // The invite token goes in the params query as JSON, percent-encoded by Uri.encode, and
        // MainActivity receives it through the schema_uri extra.
        val link = Uri.parse("hiigge://share?params=" + Uri.encode("""{"a":1,"c":{"inviteToken":"$token"}}"""))
        val intent = Intent(app, MainActivity::class.java).putExtra("schema_uri", link)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { StartApp.settle(2) }
        // The expected dialog names the owner as "user" followed by their id, along with the name
        // given to the fountain at binding.
        assertTrue(texts(main).toString(), texts(main).contains(main.getString(R.string.device_share_invite_dialog, "user$owner", "Kitchen fountain")))
        tap(main, main.getString(R.string.agree), dialogsOnly = true)
        // The owner's home share now holds the guest.
        signIn("13500000044")
        assertEquals(listOf(SharedUser(guest.toString())), await { devices.getDeviceShareList() }.getOrThrow().sharedUsers)

        // The link is spent: opening it again asks nothing.
        signIn("13500000045")
        // Clearing the dialogs of the first launch means that any dialog showing after this can
        // only come from the second launch of the same intent.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { StartApp.settle(2) }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
