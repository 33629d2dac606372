/*
 * Tests MmkvStorage through the store that initialize returns. Each type is read back with its own
 * getter, and keys never written return the default passed in. clearAll at the start and at the
 * end keeps runs independent and must remove every key.
 */
package com.mibetro.hiigge.data

import android.app.Application
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.base.utils.MmkvStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's key-value store: values keep their type, absent keys give the caller's default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStorageTest {
    @Test
    fun valuesComeBackAsStoredAndAbsentKeysGiveTheDefault() {
        val store = MmkvStorage.initialize(RuntimeEnvironment.getApplication())
        // Clearing first means no key left from an earlier run can hide the default cases below.
        store.clearAll()
        store.put("saved.local.agreement", true)
        store.put("saved.last.app.version", 12L)
        store.put("key_save_ssid", "home")
        assertTrue(store.getBoolean("saved.local.agreement", false))
        assertEquals(12L, store.getLong("saved.last.app.version", 0L))
        assertEquals("home", store.getString("key_save_ssid", ""))
        // Neither key was written after clearAll, so the defaults 7 and "none" come back
        // unchanged.
        assertEquals(7, store.getInt("saved.mock.data", 7))
        assertEquals("none", store.getString("saved.isUserDebug", "none"))

        // The app update found at sign-in is kept as a Parcelable.
        store.putParcelable("saved.ota.info", OtaInfo(version = "2.1.0", newVersion = true))
        assertEquals("2.1.0", store.getParcelable("saved.ota.info", OtaInfo::class.java)!!.version)
        // An absent key yields null from getParcelable, since no default object is passed.
        assertEquals(null, MmkvStorage.getInstance().getParcelable("saved.absent", OtaInfo::class.java))

        store.clearAll()
        assertFalse(store.containsKey("key_save_ssid"))
    }
}
