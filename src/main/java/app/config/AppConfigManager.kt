package app.config

import android.view.View
import androidx.lifecycle.Lifecycle
import app.base.BaseApplication
import com.mibetro.hiigge.base.data.getResult
import listener.Lambda
import app.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import app.util.VersionUtils
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.data.model.Server
import com.mibetro.hiigge.base.ui.ActivityTracker
import com.mibetro.hiigge.base.ui.CustomActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.ui.LoginActivity
import com.mibetro.hiigge.ui.component.start.splash.SplashActivity
import com.mibetro.key.MibetroKeyUtils
import com.mibetro.midrive.base.service.IPlatformPlugin
import device.scan.DialogHelper
import device.scan.LatencyReporter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import org.json.JSONException

/**
 * Keeps the app configuration: it downloads and verifies the config, stores it under
 * filesDir/config and applies it to BaseApplication. It also picks the active server and shows
 * update prompts through RESUMED-state listeners on ActivityTracker.
 */
class AppConfigManager(private val api: HiiggeApi) {

    /**
     * Read only by deviceUpgradeConsumer. If the device id is unset or has been collected, the
     * upgrade button does nothing.
     */
    private var deviceIdRef: WeakReference<String>? = null
    /**
     * If the plugin is unset or has been collected, the upgrade dialog keeps its unformatted
     * message and the upgrade button does nothing.
     */
    private var pluginRef: WeakReference<IPlatformPlugin>? = null

    /**
     * Server latency measurement
     *
     */
    suspend fun measureServerLatency() {
        fetchServerTimestamp().takeIf { it.isSuccess }?.let {
            val serverTime = it.getOrThrow()
            // The difference mixes network delay with clock offset, so it can be negative when the
            // server clock runs ahead. For example, local 1000500 minus server 1000000 gives 500
            // ms.
            val latency = System.currentTimeMillis() - serverTime
            LatencyReporter.report(latency)
        }
    }

    /**
     * Refresh app configuration
     *
     */
    suspend fun refreshAppConfig() {
        // Get server time
        fetchServerTimestamp().takeIf { it.isSuccess }?.let {
            // A null timestamp is replaced by local time, so the reported latency is about zero
            // instead of failing.
            val serverTime = it.getOrThrow() ?: System.currentTimeMillis()
            val latency = System.currentTimeMillis() - serverTime
            LatencyReporter.report(latency)
        }
        // Only a config whose signature matched reaches the disk. A failed download or
        // verification leaves the previously saved file as it was.
        loadAppConfig().takeIf { it.isSuccess }?.let {
            saveConfigFile(it.getOrThrow())
        }
        // Runs even when the download failed, so a config is still applied from the last saved
        // file or, failing that, from the bundled asset.
        startAppConfig()
    }

    /**
     * Update the version number of user agreement
     *
     */
    suspend fun updateUserAgreementVersion(version: Int? = appConfigs?.agreementVersion) =
        runCatching { api.updateUserAgreementVersion(version) }.getResult()

    /**
     * Report android device info
     *
     */
    suspend fun reportDeviceInfo() = runCatching { api.reportPhoneDeviceInfo() }.getResult()

    /**
     * Delete app config file
     *
     */
    fun deleteConfigFile() {
        // This is the same path that saveConfigFile writes and loadFileConfig reads. After
        // deletion, the next startAppConfig falls back to the asset copy.
        val rootDir = File(App.getInstance().filesDir, "config")
        if (rootDir.exists()) {
            val configFile = File(rootDir, AppConfigFileNames.appConfigFileName)
            if (configFile.exists()) {
                configFile.delete()
            }
        }
    }

    /**
     * Start app config
     *
     */
    fun startAppConfig(): Result<Boolean> {
        AppLog.logInfoTagged(TAG, "startAppConfig " + System.currentTimeMillis())
        // Any exception from loadFileConfig triggers the asset fallback: a missing directory, a
        // missing file or a failure while parsing. The Result is a failure only when the asset
        // load throws as well.
        return runCatching { loadFileConfig(); true }
            .recoverCatching { loadAssetConfig(); true }
    }

    /**
     * The config lives on BaseApplication, so every reader shares one instance, and
     * updateAppConfig replaces it as a whole.
     */
    val appConfigs: AppConfigs?
        get() = BaseApplication.getInstance().appConfigs

    /**
     * Select current server
     */
    fun selectCurrentServer() {
        val currentCountry = App.getInstance().country
        var targetServer: Server? = null

        // First case: the country is known, so the server whose key equals the country's serverKey
        // is picked. If none matches, targetServer stays null and currentInterface is cleared.
        // Example: servers [eu, us] with serverKey "us" selects the us host.
        val isApp = when {
            currentCountry != null && !appConfigs?.servers.isNullOrEmpty() -> {
                // Choose the target server based on the country service area
                appConfigs?.servers?.firstOrNull { it.server == currentCountry.serverKey }
                    ?.let {
                        // Copies only host and key into a new Server instead of reusing the list
                        // entry.
                        targetServer = Server(it.host, it.server)
                    }
                true
            }

            // Reached only when the country is null, because the list being non-empty was already
            // part of the first test.
            !appConfigs?.servers.isNullOrEmpty() && appConfigs?.currentInterface == null -> {
                // Choose to use the first server in the service area list
                targetServer = appConfigs?.servers?.get(0)
                true
            }

            else -> false
        }

        // Covers an empty or missing servers list and the case of an existing interface with no
        // known country. The single server field is used.
        if (!isApp) {
            targetServer = appConfigs?.server
        }
        // When no config is loaded, the safe call skips the assignment and nothing changes.
        BaseApplication.getInstance().appConfigs?.currentInterface = targetServer
    }

    /**
     * Show app soft update dialog
     *
     */
    fun showSoftUpdateDialog(activity: CustomActivity) {
        // Returning here skips unregisterStateConsumer, so the listener stays attached and the
        // prompt appears on the next resumed non-splash, non-login activity.
        if (activity is SplashActivity || activity is LoginActivity) {
            return
        }
        MessageDialog(activity).apply {
            setTitleText(activity.getString(R.string.app_soft_update_title))
            setMessage(activity.getString(R.string.app_soft_update_msg))
            setNegativeButton(activity.getString(R.string.cancel), null)
            setPositiveButton(
                activity.getString(R.string.confirm), ::onSoftUpdateConfirmed
            )
            show()
            // Removes resumeConsumer once a dialog has actually been shown, so each registration
            // yields a single prompt.
            unregisterStateConsumer()
        }
    }

    /**
     * Show app force update dialog
     *
     */
    fun showForceUpdateDialog(activity: CustomActivity) {
        if (activity is SplashActivity || activity is LoginActivity) {
            return
        }
        MessageDialog(activity).apply {
            setTitleText(activity.getString(R.string.app_force_update_title))
            setMessage(activity.getString(R.string.app_force_update_msg))
            setSingleButton(
                activity.getString(R.string.know), ::onForceUpdateConfirmed
            )
            // Back press and outside taps cannot dismiss it. The only way out is the button, which
            // opens the app store.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
            unregisterStateConsumer()
        }
    }

    /**
     * Fetch server timestamp
     *
     */
    private suspend fun fetchServerTimestamp() = runCatching { api.getSystemTimestamp() }.getResult()

    /**
     * Load app config
     *
     */
    private suspend fun loadAppConfig(): Result<String> {
        return runCatching {
            val metaFileInfo = api.getConfigFileUrl()
            // A missing URL throws here, and runCatching turns that into a failed Result.
            val url = metaFileInfo.resultBodyObject!!
            val result = api.getAppConfig(url)
            // A null from a failed signature check throws, so refreshAppConfig skips saving.
            verifyConfigSignature(result)!!
        }
    }

    /**
     * Verify config signature
     *
     */
    private fun verifyConfigSignature(cfgStr: String?): String? {
        var cfgJSON: String? = null
        cfgStr?.let {
            // The first 32 characters hold the signature of the remaining content
            val sign = it.substring(0, 32)
            cfgJSON = it.substring(32)
            // The signature is computed over the JSON part with the app channel. The comparison
            // ignores case, so upper- and lower-case hex both match.
            val text = MibetroKeyUtils().sign(
                App.getInstance().appChannel, null, cfgJSON!!
            )
            if (!sign.equals(text, ignoreCase = true)) {
                cfgJSON = null
            }
        }
        return cfgJSON
    }

    /**
     * Update app config
     *
     */
    private fun updateAppConfig(cfg: String) {
        // The new object holds only what the JSON provides, so a currentInterface chosen earlier
        // is lost unless the JSON carries one.
        BaseApplication.getInstance().appConfigs = GsonUtils.fromJson(cfg, AppConfigs::class.java)
        AppLog.logInfoTagged(TAG, "updateAppConfig  mAppConfig is $cfg")
        // An installed version older than minVersion registers the resume listener. The update
        // dialog then appears on the next resumed activity, not immediately.
        if (VersionUtils.isOlderVersion(
                AppUtils.getVersionName(App.getInstance()), appConfigs?.minVersion
            )
        ) {
            registerStateConsumer()
        }
    }

    /**
     * Load app config file from asset
     *
     */
    private fun loadAssetConfig() {
        val config = App.getInstance()
            .assets.open("config" + File.separator + AppConfigFileNames.appConfigFileName)
            .readStream()
        if (config != null) {
            updateAppConfig(config)
            // Server selection runs only on the asset path, and only when a country is known and
            // no interface is set yet. loadFileConfig never selects a server.
            App.getInstance().country?.let {
                if (appConfigs?.currentInterface == null) {
                    selectCurrentServer()
                }
            }
        }
    }

    /**
     * Load app config file from root dir
     *
     */
    private fun loadFileConfig() {
        val rootDir = File(App.getInstance().filesDir, "config")
        // Throwing here, instead of returning, is what makes startAppConfig fall back to the
        // asset.
        if (!rootDir.exists() || !rootDir.isDirectory) {
            throw IOException("config dir not exist")
        }
        val config = FileInputStream(File(rootDir, AppConfigFileNames.appConfigFileName)).readStream()
        if (config != null) {
            updateAppConfig(config)
        }
    }

    /**
     * app resume consumer
     *
     */
    private val resumeConsumer = Lambda<CustomActivity, Lifecycle.State> { activity, _ ->
        AppLog.logInfoTagged(TAG, "consumer  accept " + activity.javaClass.name)

        // The version is checked again at resume time, because the config may have been replaced
        // since registration. If it is no longer too old, the soft prompt is shown instead.
        if (VersionUtils.isOlderVersion(
                AppUtils.getVersionName(App.getInstance()), appConfigs!!.minVersion
            )
        ) {
            showForceUpdateDialog(activity)
        } else {
            showSoftUpdateDialog(activity)
        }
    }

    /**
     * Device upgrade consumer
     *
     */
    private var deviceUpgradeConsumer: Lambda<CustomActivity, Lifecycle.State> =
        object : Lambda<CustomActivity, Lifecycle.State> {
            override fun accept(customActivity: CustomActivity, state: Lifecycle.State) {
                // Returning before removeStateListener leaves this listener attached for a later
                // resume, just as with the update dialogs.
                if (customActivity is SplashActivity || customActivity is LoginActivity) {
                    return
                }
                val dialog = MessageDialog(customActivity)
                dialog.setMessage(customActivity.getString(R.string.upgrade_device_tips))
                // The tips string is used as a format pattern filled with the plugin's device name
                // for deviceIdRef. Without a plugin, the raw string stays.
                if (pluginRef?.get() != null) {
                    dialog.setMessage(
                        String.format(
                            LocaleUtils.getAppLocale(),
                            customActivity.getString(R.string.upgrade_device_tips),
                            pluginRef!!.get()!!.getDeviceNameById(null, deviceIdRef?.get())
                        )
                    )
                }
                dialog.setNegativeButton(customActivity.getString(R.string.cancel), null)
                dialog.setPositiveButton(customActivity.getString(R.string.upgrade_now)) {
                    if (pluginRef?.get() != null && deviceIdRef?.get() != null) {
                        pluginRef!!.get()!!.toDeviceUpgradeActivity(customActivity, deviceIdRef?.get())
                    }
                }
                dialog.show()
                // Passes this so the listener removes itself after its dialog is shown.
                ActivityTracker.getInstance()
                    .removeStateListener(Lifecycle.State.RESUMED, this)
            }
        }

    /**
     * Read inputStream
     *
     */
    private fun InputStream.readStream(): String? {
        var bos: ByteArrayOutputStream? = null
        try {
            bos = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            var len = 0
            // Copies 1024-byte chunks until read returns -1, then decodes the whole buffer as
            // UTF-8.
            while (this.read(buf, 0, buf.size).also { len = it } != -1) {
                bos.write(buf, 0, len)
            }
            return String(bos.toByteArray(), Charsets.UTF_8)
        } catch (e: IOException) {
            // The original exception is replaced, so callers see only this message.
            throw IOException("parseAppConfig failed")
        } catch (e: JSONException) {
            throw IOException("parseAppConfig failed")
        } finally {
            // The receiver stream is closed in every case, so callers must not reuse it.
            this.close()
            bos?.close()
        }
    }

    /**
     * Register app resume consumer
     *
     */
    private fun registerStateConsumer() {
        ActivityTracker.getInstance()
            .addStateListener(Lifecycle.State.RESUMED, resumeConsumer)
    }

    /**
     * Unregister app resume consumer
     *
     */
    private fun unregisterStateConsumer() {
        ActivityTracker.getInstance()
            .removeStateListener(Lifecycle.State.RESUMED, resumeConsumer)
    }

    /**
     * Save app config
     *
     */
    private fun saveConfigFile(config: String) {
        val rootDir = File(App.getInstance().filesDir, "config")
        // A plain file sitting at the directory path is deleted and replaced by a directory.
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        } else if (!rootDir.isDirectory) {
            rootDir.delete()
            rootDir.mkdirs()
        }
        val configFile = File(rootDir, AppConfigFileNames.appConfigFileName)
        // Deleting first and writing with append=false ensures no earlier content remains.
        if (configFile.exists()) {
            configFile.delete()
        }
        try {
            // Create a FileWriter object to write to a file
            FileWriter(configFile, false).use { fw ->
                // The config content is written to the file
                fw.write(config)
                fw.flush()
            }
        } catch (e: Exception) {
            // Write failures are only printed. Since the old file was already deleted, the
            // following startAppConfig then falls back to the asset.
            e.printStackTrace()
        }
    }

    /**
     * On force update confirmed
     *
     */
    private fun onForceUpdateConfirmed(v: View) {
        DialogHelper.openAppStore()
    }

    /**
     * On soft update confirmed
     *
     */
    private fun onSoftUpdateConfirmed(v: View) {
        DialogHelper.openAppStore()
    }

    /**
     * The getters return fixed file names. TAG labels this class's log lines.
     */
    companion object AppConfigFileNames {
        private const val TAG = "AppConfigManager"

        /**
         * APP config file name
         *
         */
        val appConfigFileName: String
            get() = "app_config.json"

        /**
         * Cities file name
         *
         */
        val citysFileName: String
            get() = "citys.json"

        /**
         * Pet variety file name
         *
         */
        val petVarietyFileName: String
            get() = "pet_variety.json"

        /**
         * Regions file name
         *
         */
        val regionsFileName: String
            get() = "regions.json"
    }
}
