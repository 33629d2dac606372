/*
 * Drives the signed-in app's Mine tab under Robolectric against CloudServer, from a fresh install
 * with the agreement accepted and an SMS sign-in done. Each test seeds data through the
 * repositories or the server, opens the main screen with mineTab and follows the pages it starts
 * with next(). Results are read back in three ways: reloaded account data through userInfo,
 * rendered text through shows, and view model state or shadow activity queues. mineTab must be the
 * first screen taken after sign-in, because it casts the next started activity to MainActivity.
 */
package com.mibetro.hiigge.ui.component.mine

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import cloud.CloudServer
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.MainActivity
import com.mibetro.hiigge.ui.component.start.login.SignInJobsTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppTestRunner
import start.StartApp
import start.StartApp.Companion.next
import start.StartApp.Companion.tapText

/** The Mine tab after signing in by SMS code, and the profile and account pages it opens. */
@RunWith(AppTestRunner::class)
class MineJobsTest {

    /**
     * agreedApp runs before smsSignIn, so the sign-in happens on a freshly installed app with the
     * agreement accepted, and each test begins signed in.
     */
    @Before
    fun start() {
        StartApp.agreedApp(freshInstall = true)
        StartApp.smsSignIn()
    }

    /**
     * Stops CloudServer after each test so that no server state carries into the next one.
     */
    @After
    fun stop() = CloudServer.stop()

    @Test
    fun mineTabShowsTheAccountItsPetsAndUnreadMessages() {
        // The user ID comes from the stored token, and the !! fails the test if the sign-in left
        // no token.
        val me = App.getInstance().getUserToken()!!.userID
        // The pet is uploaded before the tab opens, and getOrThrow inside await fails the test on
        // an upload error instead of letting the tab load without the pet.
        StartApp.await {
            KoinJavaComponent.get<IPetInfoRepository>(IPetInfoRepository::class.java)
                .uploadPetInfo(DBPet(nickName = "Momo", petType = 1, breed = "labrador"), "", false).getOrThrow()
        }
        // The notification is queued for this user before the tab opens, and the notifyBadge
        // assertion below expects the tab to count it as unread.
        CloudServer.notify(me, 12, JsonObject().apply { addProperty("title", "hello") })
        val main = mineTab()
        // The failure message prints every text on the screen, so a miss shows what the tab
        // rendered in place of the ID line.
        assertTrue(StartApp.texts(main.window.decorView).toString(), shows(main, "ID $me"))
        assertTrue(shows(main, "Momo"))
        // getViewModel returns the MineViewModel scoped to this activity, whose notifyBadge must
        // be true once the unread notification is seen.
        assertTrue(main.getViewModel<MineViewModel>().notifyBadge.value)
    }

    @Test
    fun withTwentyPetsTheAddButtonAddsNoMore() {
        val pets = KoinJavaComponent.get<IPetInfoRepository>(IPetInfoRepository::class.java)
        // Twenty uploads are made, each awaited and each throwing on failure, so the account
        // reaches the count at which Add must do nothing.
        repeat(20) { StartApp.await { pets.uploadPetInfo(DBPet(nickName = "Pet$it", petType = 1, breed = "labrador"), "", false).getOrThrow() } }
        val main = mineTab()
        // Waits until the list has loaded, so that the Add tap acts on the full list rather than
        // an empty one.
        StartApp.until { shows(main, "Pet0") }
        tapText(main, text(R.string.add))
        // Both the activity's queue and the application's queue of started activities are checked,
        // because a page could be started from either context, and both must be empty.
        assertTrue(shadowOf(main).nextStartedActivity == null && shadowOf(app).nextStartedActivity == null)
    }

    @Test
    fun editProfileNicknameAndAvatar() {
        val main = mineTab()
        // The avatar on the Mine tab opens the profile page by its route.
        RouteNavigator.navigateToCommonBase(main, path = "/app_second/edit/user")
        // next() takes the profile page that the route started.
        val edit = next()

        tapText(edit, text(R.string.app_profile_nickname))
        StartApp.typeText(edit, "Kiki")
        tapText(edit, text(R.string.confirm))
        // userInfo reloads the account from the repository, so this checks the saved nickname and
        // not only the screen text.
        assertEquals("Kiki", userInfo().nick)
        assertTrue(shows(edit, "Kiki"))

        // The avatar: a picture from the album, cropped, uploaded and shown as the account's face image.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Marks external storage as mounted, because the cropped file below is written under the
        // external app cache path.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        tapText(edit, text(R.string.app_profile_avatar))
        tapText(edit, text(R.string.comm_select_from_album))
        // The album result points to this 512-byte file, and its content is never checked.
        val picture = java.io.File(app.cacheDir, "face.png").apply { writeBytes(ByteArray(512) { it.toByte() }) }
        val pick = shadowOf(edit).nextStartedActivityForResult
        // Returns the picked file's Uri to the pick request, and settle(2) gives the app time to
        // start the cropper from it.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        StartApp.settle(2)
        val crop = shadowOf(edit).nextStartedActivityForResult
        // The crop request carries, in EXTRA_OUTPUT, the Uri where the cropped image is expected
        // to be written.
        val cropped = crop.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The cropper writes the picture where the app's file provider points (its external cache, mounted on a phone).
        java.io.File(com.blankj.utilcode.util.PathUtils.getExternalAppCachePath(), cropped.lastPathSegment!!).writeBytes(ByteArray(256) { 7 })
        // The crop result carries no data, so the app has to take the image from the file at its
        // output Uri.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        StartApp.settle(3)
        val face = userInfo().faceImageUrl!!
        // 256 bytes at the face URL match the cropped file and not the 512-byte original, which
        // shows that the cropped image was the one uploaded.
        assertEquals(256, java.net.URL(face).readBytes().size)
    }

    @Test
    fun accountAndSecurityLinksAndUnlinksGoogleAndChangesTheEmail() {
        // Adds an account of type com.google to the shadow AccountManager so the link step below
        // has an account to use.
        shadowOf(AccountManager.get(app)).addAccount(Account("pet.owner@gmail.com", "com.google"))
        val main = mineTab()
        // The avatar on the Mine tab opens the profile page by its route.
        RouteNavigator.navigateToCommonBase(main, path = "/app_second/edit/user")
        val edit = next()
        tapText(edit, text(R.string.account_manage))
        val account = next()

        // The first tap links the account, after which the page shows its label; the second tap
        // offers unbind, and afterwards the label must be gone.
        tapText(account, text(R.string.google))
        assertTrue(shows(account, "google"))
        tapText(account, text(R.string.google))
        tapText(account, text(R.string.thirdparty_unbind))
        assertTrue(!shows(account, "google"))

        tapText(account, text(R.string.email))
        // next(account) takes the page that the account page itself started.
        val change = next(account)
        change.findViewById<EditText>(R.id.account).setText("pet.owner@example.com")
        SignInJobsTest.tap(change.findViewById(R.id.verification_button))
        // The code is read back from CloudServer for the address, after the verification button
        // asked for one to be sent.
        change.findViewById<EditText>(R.id.verification_code).setText(CloudServer.verifyCode("pet.owner@example.com"))
        SignInJobsTest.tap(change.findViewById(R.id.login_button))
        // The change page's RESULT_OK and the email reloaded through userInfo both confirm that
        // the change was saved.
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertEquals("pet.owner@example.com", userInfo().email)
    }

    @Test
    fun theEmailPageOffersACodeAgainAfterItsCountdownThoughTheFieldWasEmptiedMeanwhile() {
        val main = mineTab()
        RouteNavigator.navigateToCommonBase(main, path = "/app_second/edit/user")
        tapText(next(), text(R.string.account_manage))
        val account = next()
        tapText(account, text(R.string.email))
        val change = next(account)
        val field = change.findViewById<EditText>(R.id.account)
        field.setText("pet.owner@example.com")
        SignInJobsTest.tap(change.findViewById(R.id.verification_button))
        // The field is emptied while the countdown is still running, which is the case this test
        // covers.
        field.setText("")
        // Advances the main looper by 61 seconds so that the countdown has run out, then refills
        // the field and expects the button to be enabled again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        field.setText("pet.owner@example.com")
        assertTrue(change.findViewById<android.view.View>(R.id.verification_button).isEnabled)
    }

    companion object {
        /**
         * A getter, so every read returns the application that Robolectric set up for the running
         * test.
         */
        private val app get() = RuntimeEnvironment.getApplication()
        fun text(id: Int): String = app.getString(id)

        /**
         * Matches by substring over every text under the decor view, so "ID 5" would also match a
         * screen that shows "ID 52".
         */
        fun shows(screen: Activity, text: String) = StartApp.texts(screen.window.decorView).any { it.contains(text) }

        /**
         * loadUserAccountData runs before getAccountUserInfo so the result reflects the server,
         * and !! fails the test if no account info was loaded.
         */
        fun userInfo() = StartApp.await {
            KoinJavaComponent.get<IUserRepository>(IUserRepository::class.java).run { loadUserAccountData(); getAccountUserInfo()!! }
        }

        /** The main screen the sign-in opened, on its Mine tab. */
        fun mineTab(): MainActivity {
            // The cast fails the test if the sign-in's next started activity is not MainActivity.
            val main = next() as MainActivity
            StartApp.settle(2)
            // Selects the tab at index 2 of main_tablayout.
            main.findViewById<TabLayout>(R.id.main_tablayout).getTabAt(2)!!.select()
            // Waits until the tab shows the user's ID line, which means its account data has
            // loaded.
            StartApp.until { shows(main, "ID ${App.getInstance().getUserToken()!!.userID}") }
            return main
        }
    }
}
