/*
 * Sets up storage, logging and utility helpers when the application is created, exposes the
 * running instance through a static accessor, and leaves loading and saving device config to
 * subclasses.
 */
package app.base

import android.content.Context
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import base.app.BaseApplication as CoreApplication
import com.blankj.utilcode.util.Utils
import initializer.AppInitializer
import kotlin.properties.Delegates

abstract class BaseApplication : CoreApplication() {

  companion object {
    /**
     * Reading this before onCreate has run throws IllegalStateException, because Delegates.notNull
     * has no default value.
     */
    var APP: BaseApplication by Delegates.notNull()

    @JvmStatic
    fun getInstance(): BaseApplication = APP
  }

  override fun startUp() {
    super.startUp()
    AppInitializer.initialize(this)
  }

  override fun onCreate() {
    // Set first so that getInstance already works inside the init calls below and inside
    // super.onCreate.
    APP = this
    MmkvStorage.initialize(this)
    AppLog.initLogConfig(this)
    Utils.init(this)
    super.onCreate()
  }

  abstract suspend fun loadDeviceConfig(deviceModel: BaseDeviceModel): Any?

  abstract suspend fun saveDeviceConfig(deviceModel: BaseDeviceModel): Any?

  override fun getMicros(): Long = System.currentTimeMillis() * 1000

  override fun isCrashReportEnabled(): Boolean = isDebugMode()

  override fun recordEvent(context: Context, eventKey: String, eventCategory: String) {
    // Events are only logged here; nothing is sent anywhere.
    AppLog.logInfoTagged("BaseApplication", "event $eventCategory $eventKey")
  }
}
