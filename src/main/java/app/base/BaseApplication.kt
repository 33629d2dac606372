package app.base

import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.blankj.utilcode.util.m0_2
import core.CoreApplication
import initializer.AppInitializer
import kotlin.properties.Delegates

abstract class BaseApplication : CoreApplication() {

  companion object {
    /**
     * Reading APP before onCreate assigns it throws IllegalStateException.
     */
    var APP: BaseApplication by Delegates.notNull()

    val instance: BaseApplication
      @JvmStatic get() = APP
  }

  override fun startUp() {
    super.startUp()
    AppInitializer.initialize(this)
  }

  override fun onCreate() {
    // Assigned before storage, logging and super.onCreate() run, so anything they trigger can
    // already read instance.
    APP = this
    MmkvStorage.initialize(this)
    AppLog.initLogConfig(this)
    m0_2.b(this)
    super.onCreate()
  }

  abstract val country: Country

  abstract val isSignedIn: Boolean

  abstract var appConfigs : AppConfigs?

  abstract suspend fun loadDeviceConfig(deviceModel: BaseDeviceModel): Any?

  abstract suspend fun saveDeviceConfig(deviceModel: BaseDeviceModel): Any?
}
