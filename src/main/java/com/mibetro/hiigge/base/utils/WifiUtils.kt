/*
 * Connects to, disconnects from and scans for Wi-Fi networks. On API 29 and above it asks
 * ConnectivityManager for a network matched by a WifiNetworkSpecifier; below that it adds or
 * enables a WifiManager configuration. The callback or listener in use is kept in the object's
 * fields so disconnectWifi can unregister it later. scanSsids is a suspend function that collects
 * scan results through NetworkUtils consumers.
 */
package com.mibetro.hiigge.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.delay
import app.util.NetworkUtils2

object WifiUtils {

    /**
     * Set by the API 29+ connect path and cleared by disconnectWifi.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Set only when the pre-29 path adds a new configuration.
     */
    private var networkStatusListener: NetworkUtils.OnNetworkStatusChangedListener? = null

    fun connectWifi(
        wifiSsid: String,
        wifiPwd: String,
        securityType: WifiSecurityType?,
        context: Context,
        onAvailable: (() -> Unit)?,
        onUnavailable: (() -> Unit)?,
        onLost: (() -> Unit)?
    ) {
        if (Build.VERSION.SDK_INT >= 29) {
            val connectivityManager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = WifiNetworkCallback(
                connectivityManager,
                onAvailable,
                onLost,
                onUnavailable
            )
            networkCallback = callback
            var builder = WifiNetworkSpecifier.Builder().setSsid(wifiSsid)
            // Any other security type, including null, sets no passphrase, so the specifier
            // describes an open network.
            if (securityType == WifiSecurityType.WPA2) {
                builder = builder.setWpa2Passphrase(wifiPwd)
            } else if (securityType == WifiSecurityType.WPA3) {
                builder = builder.setWpa3Passphrase(wifiPwd)
            }
            val specifier = builder.build()

            // Removing the INTERNET and NOT_METERED requirements lets a Wi-Fi network without
            // internet access, or a metered one, satisfy the request.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                .setNetworkSpecifier(specifier)
                .build()

            // If no matching network appears within 15000 ms, the callback's onUnavailable fires.
            connectivityManager.requestNetwork(request, callback, (1000 * 15).toInt())
        } else {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Configured SSIDs are stored in double quotes, so "Home" is compared as "\"Home\"".
            // This branch registers no listener, so none of the callbacks run for it.
            val exists = wifiManager.configuredNetworks.firstOrNull { it.SSID == "\"$wifiSsid\"" }
            if (exists != null) {
                wifiManager.enableNetwork(exists.networkId, true)
            } else {
                val connectCallback = object : NetworkUtils.OnNetworkStatusChangedListener {
                    // Fires on any network connection, not only on the requested SSID.
                    override fun onConnected(connectionType: NetworkUtils.NetworkType?) {
                        onAvailable?.invoke()
                    }

                    override fun onDisconnected() {
                        onUnavailable?.invoke()
                    }
                }
                val wifiConfig = WifiConfiguration()
                wifiConfig.SSID = "\"$wifiSsid\""
                // An open network takes no key and WEP takes its first key slot; the rest keep the
                // pre-shared key, quoted as the SSID is.
                when (securityType) {
                    WifiSecurityType.OPEN -> wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    WifiSecurityType.WEP -> {
                        wifiConfig.wepKeys[0] = "\"$wifiPwd\""
                        wifiConfig.wepTxKeyIndex = 0
                        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    }
                    else -> wifiConfig.preSharedKey = "\"$wifiPwd\""
                }
                // addNetwork returns the new id, or -1 on failure, which enableNetwork rejects.
                // Passing true disables other networks while connecting.
                wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfig), true)
                // The previous listener is unregistered first so that only one stays registered.
                networkStatusListener?.let { NetworkUtils.unregisterNetworkStatusChangedListener(it) }
                networkStatusListener = connectCallback
                NetworkUtils.registerNetworkStatusChangedListener(connectCallback)
            }
        }
    }

    /**
     * Below API 29 it returns early when Wi-Fi is off.
     */
    fun disconnectWifi() {
        val wifiManager = Utils.getApp().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (Build.VERSION.SDK_INT < 29 && !wifiManager.isWifiEnabled) {
            return
        }
        if (Build.VERSION.SDK_INT >= 29) {
            val connectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Undoes the process binding made in WifiNetworkCallback.onAvailable, so sockets
            // return to the default network before the request is released.
            connectivityManager.bindProcessToNetwork(null)
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            }
        } else {
            networkStatusListener?.let { NetworkUtils.unregisterNetworkStatusChangedListener(it) }
            networkStatusListener = null
            wifiManager.disconnect()
        }
    }

    /**
     * Returns null when no Wi-Fi info is available or the system reports "<unknown ssid>", and
     * strips surrounding quotes, turning "\"Home\"" into "Home".
     */
    fun getCurrentSsid(): String? {
        val info = NetworkUtils2.getWifiInfo(Utils.getApp())
        info ?: return null

        var ssid = info.ssid
        if ("<unknown ssid>" == ssid) {
            return null
        }
        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length - 1)
        }
        return ssid
    }

    /** Asks the system for a fresh Wi-Fi scan; the results reach NetworkUtils' Wi-Fi consumers. */
    @Suppress("DEPRECATION")
    fun scanWifi(): Boolean =
        (Utils.getApp().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).startScan()

    /**
     * Returns distinct SSIDs matching the optional prefix, an empty list after the timeout, or a
     * failure Result if anything throws. The 40000 ms limit is checked only at the loop top, so an
     * iteration starting at 40000 ms runs until about 43000 ms.
     */
    suspend fun scanSsids(ssid: String? = null): Result<List<String>> {
        return runCatching {
            val startTime = System.currentTimeMillis()
            val list = mutableListOf<android.net.wifi.ScanResult>()
            val callback = Utils.Consumer<NetworkUtils.WifiScanResults> {
                collectMatchingResults(ssid, list, it)
            }

            // Rescan every 3 seconds until results arrive or 40 seconds pass
            while (System.currentTimeMillis() - startTime <= 40000 && list.isEmpty()) {
                NetworkUtils.addOnWifiChangedConsumer(callback)
                try {
                    // finally removes the consumer even when the coroutine is cancelled during the
                    // delay.
                    delay(3000)
                } finally {
                    NetworkUtils.removeOnWifiChangedConsumer(callback)
                }
            }

            // The same SSID can appear once per access point, hence distinct.
            list.map { it.SSID }.distinct()
        }
    }

    private fun collectMatchingResults(
        ssid: String?,
        targetResults: MutableList<android.net.wifi.ScanResult>,
        scanResults: NetworkUtils.WifiScanResults
    ) {
        scanResults.filterResults?.forEach {
            AppLog.logInfoTagged("WifiUtils", "scanResult ssid == ${it.SSID}")
            // Prefix match: "Cam" accepts "Cam_01", and a null filter accepts every result.
            if (ssid == null || it.SSID.startsWith(ssid)) {
                targetResults.add(it)
            }
        }
    }

    private class WifiNetworkCallback(
        private val manager: ConnectivityManager,
        private val onAvailableCallback: (() -> Unit)?,
        private val onLostCallback: (() -> Unit)?,
        private val onUnavailableCallback: (() -> Unit)?
    ) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Binding routes this process's sockets through the requested network, which the
            // system does not make the default because it may lack internet access.
            manager.bindProcessToNetwork(network)
            onAvailableCallback?.invoke()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onLostCallback?.invoke()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onUnavailableCallback?.invoke()
        }
    }
}
