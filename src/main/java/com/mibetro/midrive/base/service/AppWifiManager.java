/*
 * Receives Wi-Fi broadcasts and keeps currentSsid in step with the network state. onReceive
 * branches on the intent action. Network-state changes call updateConnectionInfo on connect or
 * disconnect. Configured-network and link changes query a lazily obtained WifiManager. Wi-Fi-state
 * and scan-result actions read their own listener lists. Each branch copies its listener list into
 * a fresh ArrayList before iterating, so changes to a list during dispatch do not disturb the
 * walk. A static block resolves hidden framework constants once at class load and keeps the string
 * defaults when lookup fails.
 */
package com.mibetro.midrive.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.util.AppLog;
import app.util.Reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the current Wi-Fi SSID and passes broadcast events to four listener lists.
 */
public class AppWifiManager extends BroadcastReceiver {
    private static final String logTag = "AppWifiManager";

    /**
     * Obtained on the first configured-network or link-change broadcast from the application
     * context, then reused for later broadcasts.
     */
    private WifiManager wifiManager;

    /**
     * Raw lists, one per event kind; each is copied before iteration rather than walked in place.
     */
    private List networkListeners = new ArrayList();
    private List connectionInfoListeners = new ArrayList();
    private List wifiStateListeners = new ArrayList();
    private List scanResultListeners = new ArrayList();

    /**
     * The SSID as the framework reports it, possibly wrapped in double quotes; null while
     * disconnected. Read it through getCurrentSsid to get the unquoted form.
     */
    private String currentSsid;

    /**
     * Non-final so the static block can replace it with the framework's own value; this literal
     * stays in use when reflection fails.
     */
    public static String configuredNetworksChangeAction = "android.net.wifi.CONFIGURED_NETWORKS_CHANGE";

    public static String linkConfigurationChangeAction = "android.net.wifi.LINK_CONFIGURATION_CHANGED";

    /**
     * Integer.MAX_VALUE serves as the default when the framework field cannot be read.
     */
    public static Integer disabledAuthFailureCode = Integer.MAX_VALUE;

    // Hidden framework constants, read by reflection where available
    static {
        // Each lookup has its own try, so one missing field leaves the other two lookups
        // unaffected.
        try {
            configuredNetworksChangeAction = (String) Reflection.getStaticField(WifiManager.class.getName(), null, "CONFIGURED_NETWORKS_CHANGED_ACTION");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            linkConfigurationChangeAction = (String) Reflection.getStaticField(WifiManager.class.getName(), null, "LINK_CONFIGURATION_CHANGED_ACTION");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The reflected value is unboxed with intValue and then boxed back into the Integer
            // field.
            disabledAuthFailureCode = ((Integer) Reflection.getStaticField(WifiConfiguration.class.getName(), null, "DISABLED_AUTH_FAILURE")).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null info or an empty SSID is treated as a disconnect, so currentSsid becomes null in both
     * cases.
     */
    private void updateConnectionInfo(WifiInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getSSID())) {
            currentSsid = info.getSSID();
            AppLog.debug(logTag, "Wifi connected " + currentSsid);
        } else {
            currentSsid = null;
            AppLog.debug(logTag, "Wifi disconnected!");
        }
        List tempList = new ArrayList();
        tempList.addAll(connectionInfoListeners);
        Iterator iterator = tempList.iterator();
        if (iterator.hasNext()) {
            getCurrentSsid();
            throw null;
        }
    }

    /**
     * Strips one surrounding pair of quotes: the stored value "HomeNet" in quotes comes back as
     * HomeNet, an unquoted HomeNet is returned as it is, and null or empty gives null.
     */
    public String getCurrentSsid() {
        if (!TextUtils.isEmpty(currentSsid)) {
            if (currentSsid.startsWith("\"") && currentSsid.endsWith("\"")) {
                return currentSsid.substring(1, currentSsid.length() - 1);
            } else {
                return currentSsid;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Expects the network-info extra to be present, because netInfo is dereferenced for
        // logging before any check.
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            intent.getStringExtra(WifiManager.EXTRA_BSSID);
            WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
            AppLog.debug(logTag, netInfo.getState() + " " + netInfo.getDetailedState() + " " + netInfo.getReason() + " " + (wifiInfo != null ? wifiInfo.getSSID() : ""));
            // Events for non-Wi-Fi network types are ignored entirely.
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (netInfo.isConnected()) {
                    updateConnectionInfo(wifiInfo);
                    List tempList = new ArrayList();
                    tempList.addAll(networkListeners);
                    Iterator iterator = tempList.iterator();
                    if (iterator.hasNext()) {
                        throw null;
                    }
                } else if (netInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                    updateConnectionInfo(null);
                }
            }
        } else if ((!TextUtils.isEmpty(configuredNetworksChangeAction) && configuredNetworksChangeAction.equals(intent.getAction())) ||
                (!TextUtils.isEmpty(linkConfigurationChangeAction) && linkConfigurationChangeAction.equals(intent.getAction()))) {
            if (wifiManager == null) {
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            }
            // getConfiguredNetworks may return null, which is why configs is checked inside the
            // loop.
            List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
            List tempList = new ArrayList();
            tempList.addAll(networkListeners);
            for (Object listener : tempList) {
                if (configs != null) {
                    Iterator<WifiConfiguration> iterator = configs.iterator();
                    if (iterator.hasNext()) {
                        String ssid = iterator.next().SSID;
                        throw null;
                    }
                }
            }
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra defaults to WIFI_STATE_UNKNOWN, so only an explicit
            // WIFI_STATE_ENABLED reaches the listeners.
            if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) == WifiManager.WIFI_STATE_ENABLED) {
                List tempList = new ArrayList();
                tempList.addAll(wifiStateListeners);
                Iterator iterator = tempList.iterator();
                if (iterator.hasNext()) {
                    throw null;
                }
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            List tempList = new ArrayList();
            tempList.addAll(scanResultListeners);
            for (Object listener : tempList) {
            }
        }
    }
}
