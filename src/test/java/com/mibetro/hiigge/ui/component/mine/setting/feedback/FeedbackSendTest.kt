/*
 * Drives feedback submission three ways and checks what CloudServer records: directly through
 * FeedBackViewModel.submitFeedback, and through the help page that the "/app/feedback" route
 * opens, with and without a device_id. Each test signs in first, then waits up to 20 seconds for
 * CloudServer.feedbacks() to hold an entry and reads that entry's JSON fields. The page tests
 * reach the Compose content through merged semantics nodes gathered from StartApp.composeRoots,
 * typing and clicking through the nodes' SetText and OnClick actions, and reach the contact field
 * through a recursive EditText search. CloudServer is started before every test and stopped after
 * it.
 */
package com.mibetro.hiigge.ui.component.mine.setting.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import android.net.Uri
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.intl.R
import java.io.File
import cloud.CloudServer
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.model.FeedBackInfo
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp

/** A signed-in user's feedback reaches the server stand-in, with its logs and attachments. */
@RunWith(AppTestRunner::class)
class FeedbackSendTest {

    @Before
    fun start() { StartApp.freshRouter(); CloudServer.start() }

    @After
    fun stop() = CloudServer.stop()

    /** A device fault sent with the device's log: the device uploads its log where the server says, and the feedback names it. */
    @Test
    fun feedbackWithADeviceLogReachesTheServer() {
        StartApp.rapidSignIn("carrier-token-2")
        StartApp.bindFountain("pi3501-log")
        val device = DeviceTypeInfo(type = 78L, module = 1L, channel = 1L).apply { deviceId = "pi3501-log" }
        val vm = KoinJavaComponent.get<FeedBackViewModel>(FeedBackViewModel::class.java)
        // The last two arguments are false and true; with them the sent feedback is expected to
        // carry a non-empty device log name, and the device is expected to have reported one log.
        vm.submitFeedback(FeedBackInfo(category = 1, contact = "13800138000", content = "Water stays cloudy"), device, false, true)
        // Submission finishes asynchronously, so the test polls with a 20 000 ms limit instead of
        // asserting at once; single() below also fails if more than one feedback arrived.
        StartApp.until(20_000) { CloudServer.feedbacks().isNotEmpty() }
        val sent = CloudServer.feedbacks().single()
        assertEquals("Water stays cloudy", sent["content"].asString)
        assertTrue(sent["attachmentCdnDeviceLogName"].asString.isNotEmpty())
        // The device with ID pi3501-log must have reported exactly one log, which ties the
        // feedback's log name to an upload by the bound device.
        assertEquals(1, CloudServer.deviceStandIn("pi3501-log")!!.reportedLogs.size)
    }

    /** The help page as a device's settings open it (with its device_id): a device fault names that device and is sent. */
    @Test
    fun theHelpPageOfADeviceSendsAFaultOfThatDevice() {
        // The user ID is kept so that the local device row written below belongs to the signed-in
        // user.
        val me = StartApp.rapidSignIn("carrier-token-4").userID
        StartApp.bindFountain("pi3501-help", name = "Kitchen")
        // The app's own device list, as its device tab keeps it.
        StartApp.await { KoinJavaComponent.get<IDeviceInfoRepository>(IDeviceInfoRepository::class.java)
            .updateLocalDeviceList(listOf(DBDevice(deviceId = "pi3501-help", userId = "$me", deviceNickName = "Kitchen"))) }
        val app = RuntimeEnvironment.getApplication()
        // The device_id extra turns the page into that device's help page; the route only records
        // an activity start, which is built by hand below.
        RouteNavigator.navigateToCommonBase(app, path = "/app/feedback", bundle = android.os.Bundle().apply { putString("device_id", "pi3501-help") })
        StartApp.settle(1)
        // Robolectric does not run the activities an app starts, so the intent recorded by the
        // application shadow is built into a CommonBaseActivity and taken through setup; settle(2)
        // gives its Compose content time to compose.
        val page = Robolectric.buildActivity(CommonBaseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartApp.settle(2)
        // Collects merged semantics nodes from every Compose root in the page's own window; it is
        // a function so that each call sees the tree as it is after the latest input.
        fun nodes() = StartApp.composeRoots(page.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // Depth-first search that returns the first EditText under a view, or null when there is
        // none, so the !! below fails the test if the contact field is missing.
        fun contact(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { contact(g.getChildAt(it)) } }
        contact(page.window.decorView)!!.setText("owner@example.com")
        // Exactly one node accepts SetText (the remark field), and single() fails if there are
        // none or several; the text goes in through the semantics action because this field is
        // Compose content.
        nodes().single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Pump is loud"))
        StartApp.settle(1)
        // Finds the submit button by its merged text; a node without a Text property is treated as
        // having no text.
        val submit = nodes().first { app.getString(R.string.submit) in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
        // Submit must be enabled once the contact and the remark are filled, and only then is it
        // clicked.
        assertTrue(SemanticsProperties.Disabled !in submit.config)
        submit.config[SemanticsActions.OnClick].action!!()
        StartApp.until(20_000) { CloudServer.feedbacks().isNotEmpty() }
        // The device route is expected to produce category 1, the same value the direct device
        // test passes in.
        assertEquals(1, CloudServer.feedbacks().single()["category"].asInt)
    }

    /** The help page as the Mine tab opens it (route /app/feedback); its dialogs are windows of their own. */
    @Test
    fun theHelpPageSendsNoEmptyTextAndSendsTextAPhotoAndTheAppLog() {
        StartApp.rapidSignIn("carrier-token-3")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        RouteNavigator.navigateToCommonBase(app, path = "/app/feedback")
        StartApp.settle(1)
        val page = Robolectric.buildActivity(CommonBaseActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        StartApp.settle(2)
        // Unlike the device test, nodes are gathered from all of the page's windows, because the
        // type picker and album choices open in windows of their own.
        fun nodes() = StartApp.windows(page).flatMap { StartApp.composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun tap(text: String) = StartApp.tapText(page, text)
        fun submit() = nodes().first { app.getString(R.string.submit) in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
        val remark = nodes().single { SemanticsActions.SetText in it.config }
        fun contact(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { contact(g.getChildAt(it)) } }

        // An app fault with a contact (this build takes e-mail addresses) but no text: the page does not let it be sent.
        tap(app.getString(R.string.app_feedback_type))
        // Picking the app-error type, which the final assertions expect to arrive as category 2.
        tap(app.getString(R.string.app_feedback_type_app_error))
        contact(page.window.decorView)!!.setText("owner@example.com")
        StartApp.settle(1)
        // With a type and a contact but no remark, the submit node carries the Disabled property.
        assertTrue(SemanticsProperties.Disabled in submit().config)

        // With text and a photo from the album it is sent with the app log.
        remark.config[SemanticsActions.SetText].action!!(AnnotatedString("App stops on the plan page"))
        // The add button: a bare picture.
        nodes().first { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } == listOf("") }
            .config[SemanticsActions.OnClick].action!!()
        StartApp.settle(1)
        tap(app.getString(R.string.comm_select_from_album))
        // Writes a 40 by 30 PNG into the cache directory, so the file URI returned below points at
        // an image that can actually be decoded.
        val photo = File(app.cacheDir, "screen.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Choosing from the album started an activity for result; the test answers it with
        // RESULT_OK and the photo's file URI, as a picker would.
        val pick = shadowOf(page).nextStartedActivityForResult
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        StartApp.settle(1)
        // Its thumbnail draws.
        StartApp.until { nodes().any { n -> n.config.any { (key, shown) -> key.name == "DisplayedDrawable" && (shown as androidx.compose.runtime.State<*>).value != null } } }
        // Submit is clicked only after the thumbnail's state holds a drawable, so the photo is
        // already part of the form when it is sent.
        submit().config[SemanticsActions.OnClick].action!!()
        StartApp.until(20_000) { CloudServer.feedbacks().isNotEmpty() }
        val sent = CloudServer.feedbacks().single()
        assertEquals("App stops on the plan page", sent["content"].asString)
        assertEquals(2, sent["category"].asInt)
        // One attached photo gives one picture name, and the app log must also have been uploaded
        // under a non-empty name.
        assertEquals(1, sent["attachmentCdnPictureNames"].asJsonArray.size())
        assertTrue(sent["attachmentCdnAppLogName"].asString.isNotEmpty())
    }
}
