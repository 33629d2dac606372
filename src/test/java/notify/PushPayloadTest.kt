/*
 * Parses a fixed push JSON with Gson into CloudNotification and checks a few top-level and content
 * fields. It then writes the notification as an Intent extra into a Parcel, rewinds the Parcel,
 * rebuilds the Intent through Intent.CREATOR and compares the copy's fields with the parsed ones.
 * Robolectric runs with the plain Application, so the app's own startup does not run.
 */
package notify

import android.app.Application
import android.content.Intent
import android.os.Parcel
import com.blankj.utilcode.util.GsonUtils
import com.mibetro.hiigge.data.network.CloudNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A push message as the push service sends it (the shape DebugActivity simulates) parses into
 * CloudNotification, and survives the trip through the notification's intent that MainActivity
 * reads back when the notification is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushPayloadTest {

    /**
     * The content's body is itself JSON held as an escaped string, and read is absent, so it keeps
     * its default value.
     */
    private val payload = """{"expireTime":1694058893251,"text":"Water is low","title":"Fountain","type":1,
        "content":{"level":2,"createTimeStamp":1693799693241,"id":"15931316","type":10,
        "body":"{\"deviceId\":\"d1\",\"deviceName\":\"Fountain-FD23\",\"deviceType\":78,\"triggerType\":10002}",
        "userId":2859879,"deviceId":"d1","updateTimeStamp":1693799693241,"status":1},"timestamp":1693799693251}"""

    @Test
    fun payloadParsesAndSurvivesTheNotificationIntent() {
        val parsed = GsonUtils.fromJson(payload, CloudNotification::class.java)
        // The !! fails the test here if Gson left content null, for example when its key did not
        // match.
        val content = parsed.content!!
        assertEquals(1, parsed.type)
        assertEquals(10, content.type)
        assertEquals(2859879L, content.userId)
        assertEquals(1693799693241L, content.createTimeStamp)
        assertFalse(content.read)

        val parcel = Parcel.obtain()
        Intent().putExtra("notification_des", parsed).writeToParcel(parcel, 0)
        // Rewinding is needed because createFromParcel reads from the current position, and
        // writing left that position at the end of the data.
        parcel.setDataPosition(0)
        val back = Intent.CREATOR.createFromParcel(parcel)
            .getParcelableExtra("notification_des", CloudNotification::class.java)!!
        parcel.recycle()
        assertEquals(parsed.title, back.title)
        assertEquals(parsed.timestamp, back.timestamp)
        assertEquals(content.id, back.content!!.id)
        assertEquals(content.body, back.content!!.body)
        assertEquals(content.userId, back.content!!.userId)
        assertEquals(content.status, back.content!!.status)
    }
}
