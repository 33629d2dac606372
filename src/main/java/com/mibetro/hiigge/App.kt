/*
 * Application class that starts Koin in onCreate and, when startUp is called in the main process,
 * runs one-time setup on an IO coroutine: the auth SDK for non-intl builds, the database, a build
 * and version check that may wipe local data, fragment animations, a clock-change receiver and a
 * config refresh. Progress is exposed through the initialized and configsReady flags and through
 * the LiveDataBus keys "app_initialized" and "app_config_complete". The class also keeps the
 * signed-in user token, the saved region and device records, stored in MmkvStorage, SecureStorage
 * and HiiggeDataBase.
 */
package com.mibetro.hiigge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import app.auth.AuthManager
import listener.InitListener
import app.base.BaseApplication
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.Country
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.local.toDBDevice
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.intl.BuildConfig
import com.mibetro.hiigge.intl.R
import com.mibetro.midrive.base.bus.LiveDataBus
import com.mibetro.midrive.base.model.UserToken
import com.mibetro.midrive.base.service.SecureStorage
import com.mibetro.midrive.base.ui.ClickThrottle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.CleanUtils
import app.config.AppConfigManager
import app.di.AppModules
import app.di.DeviceModules
import javax.security.auth.login.LoginException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.FragmentConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import notify.PushNotifier
import ui.dialog.ToastUtil
import app.util.VersionUtils

class App : BaseApplication() {
    /**
     * Written on the IO coroutine at the end of initConfigs and read from other threads through
     * isConfigsReady, hence volatile.
     */
    @Volatile
    private var configsReady = false

    private val logTag = "Hiigge"
    /**
     * Filled only by setAppConfigs; getAppConfigs may return null even after asking apiService to
     * start loading.
     */
    private var appConfigs: AppConfigs? = null
    // Its JVM getter takes another name than getApiService below, which hands the same instance out.
    @get:JvmName("apiServiceLazy")
    private val apiService by lazy { get<AppConfigManager>() }

    /**
     * Set only by the auth SDK callbacks, so it stays false in intl builds where that init is
     * skipped; read back through isLoginRequired.
     */
    private var agreementState = false

    /**
     * Becomes true only after every startUp step has finished; the guard in startUp reads it
     * before the coroutine is launched.
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * In-memory copy of the token parsed from SecureStorage, filled lazily by getUserToken and
     * dropped by clearUserToken.
     */
    private var userToken: UserToken? = null

    override fun onCreate() {
        Log.d(logTag, "onCreate")
        super.onCreate()
        // Koin must be running before any get<> call, including the lazy apiService and the
        // repositories used later.
        startKoin()
    }
    
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun isDebugMode(): Boolean = isDebugBuild()

    override fun isDebugBuild(): Boolean {
        // Debug here means the product flavor name contains "_dev", independent of the Gradle
        // build type.
        return BuildConfig.FLAVOR.contains("_dev")
    }

    /**
     * 应用初始化
     */
    override fun startUp() {
        // Setup runs only in the process whose name equals the package name, so secondary
        // processes of the app skip it.
        if (!initialized && packageName == getCurrentProcessName()) {
            CoroutineScope(Dispatchers.IO).launch {
                super.startUp()

                //初始化 授权sdk
                if (!AccountUtils.isIntl()) {
                    AuthManager.getInstance().init(this@App, "YOUR_SDK_APP_ID", object :
                        InitListener {
                        override fun onFailure(errMsg: String) {
                            agreementState = false
                        }

                        override fun onSuccess() {
                            agreementState = true
                        }
                    })
                }

                // Opens the database before checkAppVersion, which may call clearAllTables on it
                // through clearLocalData.
                HiiggeDataBase.getInstance(this@App)
                // The version check may delete the config file, and it runs before initConfigs so
                // that refreshAppConfig starts from that state.
                checkAppVersion()
                setFragmentAnimations()
                registerTimeReceiver()
                initConfigs()

                initialized = true

                LiveDataBus.get().with("app_initialized", Boolean::class.java).postValue(true)
            }

        }
    }

    override fun isAgreementRequired(): Boolean {
        // Stored default is false, so a fresh install reports that agreement is required until the
        // flag is saved as true.
        return !MmkvStorage.requireInstance()
            .getBoolean("saved.local.agreement", false)
    }

    /**
     * Linear search of the support_feature string array; a null feature or an empty array gives
     * false.
     */
    override fun isFeatureSupported(feature: String?): Boolean {
        val supportFeatures =
            resources.getStringArray(R.array.support_feature)
        if (supportFeatures.isNotEmpty()) {
            for (f in supportFeatures) {
                if (feature == f) {
                    return true
                }
            }
        }
        return false
    }

    override fun getAppConfigs(): AppConfigs? {
        if (appConfigs == null) apiService.startAppConfig()
        return appConfigs
    }

    override fun setAppConfigs(appConfigs: AppConfigs) {
        this.appConfigs = appConfigs
    }

    override fun getAppChannel(): Long {
        val appChannel = getString(R.string.app_channel)
        // Throws NumberFormatException if the app_channel string resource is not a whole number.
        return appChannel.toLong()
    }

    /**
     * Fails with LoginException when no account user is stored; otherwise registers the device in
     * DeviceRegistry first, then writes the row keyed by the user's ID, so a failed write still
     * leaves the registry entry.
     */
    override suspend fun saveDeviceConfig(model: BaseDeviceModel): Result<Boolean> {
        val deviceRepository = get<DeviceInfoRepository>()
        val userRepository = get<UserRepository>()

        //保存设备历史连接信息
        val accountUserInfo = userRepository.getAccountUserInfo()
            ?: return Result.failure(LoginException("user not login"))

        DeviceRegistry.registerDevice(model, apiService.appConfigs)

        val dbDevice =
            model.toDBDevice(accountUserInfo.userID)
        return deviceRepository.updateLocalDevice(dbDevice)
    }

    /**
     * Removes the user's local device row and, only if that succeeds, drops the device from
     * DeviceRegistry.
     */
    override suspend fun loadDeviceConfig(model: BaseDeviceModel): Result<Boolean> {
        val deviceRepository = get<DeviceInfoRepository>()
        val userRepository = get<UserRepository>()
        val accountUserInfo = userRepository.getAccountUserInfo()
            ?: return Result.failure(LoginException("user not login"))
        val dbDevice =
            model.toDBDevice(accountUserInfo.userID)
        return deviceRepository.removeLocalDevice(dbDevice).also { result ->
            if (result.isSuccess) DeviceRegistry.removeDevice(model.deviceId)
        }
    }

    override fun getCountry(): Country? {
        val countryJson =
            MmkvStorage.requireInstance().getString("saved.current.region", "")
        // An empty stored string means no region was saved and yields null; anything else is
        // parsed as Country JSON.
        return if (countryJson.isNotEmpty()) GsonUtils.fromJson(countryJson, Country::class.java) else null
    }

    override fun isSignedIn(): Boolean {
        // Outside debug mode this is always false; in debug mode it returns the stored mock-data
        // flag.
        return if (isDebugMode()) MmkvStorage.requireInstance()
            .getBoolean("saved.mock.data", false) else false
    }

    /**
     * 检测app版本
     */
    private fun checkAppVersion() {
        // Holds 1 or 0 for whether the previous launch was a debug build, or -1 if never stored.
        val isUserDebug = MmkvStorage.requireInstance().getInt(
            "saved.isUserDebug",
            -1
        )
        val lastApkVersion =
            MmkvStorage.requireInstance().getString("saved.last.app.version", "")

        // Example: stored 1 and this is a non-debug build, so all local data and the config file
        // are wiped; stored -1 on a first run matches neither case.
        if ((isUserDebug == 0 && isDebugBuild())
            || (isUserDebug == 1 && !isDebugBuild())
        ) {
            clearLocalData(this)
            apiService.deleteConfigFile()
        } else {
            // With no stored version, or one older than the running version, only the config file
            // is deleted.
            if (TextUtils.isEmpty(lastApkVersion) ||
                VersionUtils.isOlderVersion(lastApkVersion, AppUtils.getAppVersionName())
            ) {
                apiService.deleteConfigFile()
            }
        }

        // Records the current build type and version for the next launch's comparison.
        MmkvStorage.requireInstance().put("saved.isUserDebug", if (isDebugBuild()) 1 else 0)
        MmkvStorage.requireInstance().put(
            "saved.last.app.version",
            AppUtils.getAppVersionName()
        )
    }

    val isInitialized: Boolean
        get() = initialized
        
    val isConfigsReady: Boolean
        get() = configsReady

    val hasUserToken: Boolean
        get() = getUserToken() != null

    val isLoginRequired: Boolean
        get() = agreementState

    fun getApiService(): AppConfigManager = apiService
    
    override fun getUserToken(): UserToken? {
        // Returns the cached token when present; a missing or empty stored value returns null and
        // leaves the cache empty.
        if (userToken != null) return userToken
        val userTokenJson =
            SecureStorage.getInstance(getInstance())
                .getSecureValue("user_token") ?: return null
        return if (!TextUtils.isEmpty(userTokenJson)) {
            val token = GsonUtils.fromJson(userTokenJson, UserToken::class.java)
            userToken = token
            userToken
        } else null
    }

    fun clearUserToken(): UserToken? {
        // Writes an empty string rather than removing the key; getUserToken treats empty as no
        // token.
        SecureStorage.getInstance(getInstance())
            .putSecureValue("user_token", "")
        // Also clear local variable
        val oldToken = userToken
        userToken = null 
        return oldToken
    }

    /**
     * 清理本地数据
     */
    fun clearLocalData(context: Context) {
        // Drops the token and socket first, snapshots the keys that must survive, wipes MMKV and
        // the database tables, then writes the snapshots back.
        clearUserToken()
        // disconnect websocket
        disconnectWebSocket()
        // 1 清理mmkv
        val oldRegion =
            MmkvStorage.requireInstance().getString("saved.current.region", "")
        val isUserDebug = MmkvStorage.requireInstance().getInt(
            "saved.isUserDebug",
            -1
        )
        val latestApkVersion =
            MmkvStorage.requireInstance().getString("saved.last.app.version", "")
        // Defaults to true here, so a missing agreement flag is restored as accepted after the
        // wipe.
        val localAgreement =
            MmkvStorage.requireInstance().getBoolean("saved.local.agreement", true)
        val currentRegion =
            MmkvStorage.requireInstance().getString("saved.current.region", "")
        MmkvStorage.requireInstance().clearAll()
        // 2 清理数据库
        HiiggeDataBase.getInstance(context).clearAllTables()
        MmkvStorage.requireInstance().put("saved.local.agreement", localAgreement)
        MmkvStorage.requireInstance().put("saved.isUserDebug", isUserDebug)
        MmkvStorage.requireInstance().put("saved.last.app.version", latestApkVersion)
        MmkvStorage.requireInstance().put("saved.current.region", currentRegion)
        // External cache is cleaned only when the internal cache clean reports success.
        if (CleanUtils.cleanInternalCache()) {
            CleanUtils.cleanExternalCache()
        }
    }

    fun saveCountry(country: Country) {
        // Stored as JSON under the same key getCountry reads and clearLocalData preserves.
        MmkvStorage.requireInstance().put("saved.current.region", GsonUtils.toJson(country))
    }

    private fun disconnectWebSocket() {
        val webSocketClient = get<DeviceWebSocketClient>()
        webSocketClient.disconnect()
    }

    /**
     * Runs in order: refresh base config, measure server latency, then report device info only
     * when a token exists.
     */
    private suspend fun initConfigs() {
        //先刷新基础配置setup server
        apiService.refreshAppConfig()
        //测试服务器连接时间
        apiService.measureServerLatency()
        if (hasUserToken) apiService.reportDeviceInfo()
        // Set before the event is posted so listeners see isConfigsReady as true.
        configsReady = true
        LiveDataBus.get().with("app_config_complete", Boolean::class.java).postValue(true)
    }

    private fun setFragmentAnimations() {
        val animations = FragmentConfig.builder()
            .setAnimations(
                R.anim.h_fragment_enter,
                R.anim.h_fragment_pop_exit,
                R.anim.h_fragment_pop_enter,
                R.anim.h_fragment_exit
            )
        // Installs the four enter, pop-exit, pop-enter and exit animations globally through
        // FragmentConfig.
        animations.install()
    }

    private fun startKoin() {
        // Start Koin
        startKoin {
            // 传递 application context
            androidContext(this@App)
            // 传递配置好的模块
            modules(AppModules.getModules())      // 导入之前创建的模块
            // Both module lists are loaded into the same Koin application.
            modules(DeviceModules.getModules())      // 导入之前创建的模块
        }
    }

    private fun registerTimeReceiver() {
        // ACTION_TIME_CHANGED is sent when the system clock is set.
        val intentFilter = IntentFilter(Intent.ACTION_TIME_CHANGED)
        registerReceiver(timeChangedBroadcastReceiver, intentFilter)
    }

    /**
     * On a clock change it re-measures server latency and resets ClickThrottle and ToastUtil state
     * on an IO coroutine.
     */
    private val timeChangedBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLog.logInfoTagged(logTag, " onReceive timeChangedBroadcastReceiver")
            CoroutineScope(Dispatchers.IO).launch {
                getApiService().measureServerLatency()
                ClickThrottle.resetClickTime()
                ToastUtil.getInstance().reset()
            }
        }
    }

    override fun dispatchForegroundCustomPushMessage(context: Context?, title: String?, msg: String?) {
        // Logs the title and message, then hands both to PushNotifier.
        AppLog.logInfoTagged(logTag, " dispatchForegroundCustomPushMessage title == $title, msg == $msg")
        PushNotifier.getInstance().handlePushMsg(title, msg)
    }

    companion object {
        fun getInstance(): App {
            // Throws ClassCastException if the registered application is not App.
            return BaseApplication.getInstance() as App
        }

        /**
         * Delegates to base.app.BaseApplication, not the app.base.BaseApplication this class
         * extends.
         */
        fun appContext(): Context = base.app.BaseApplication.getAppContext()
    }
}
