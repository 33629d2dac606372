/*
 * Network helpers over ConnectivityManager and WifiManager: binding the process to a Wi-Fi
 * network, reading the current Wi-Fi connection info and checking for an active network. The
 * network checks branch on Android 11 (API 30, R). From R on they use NetworkCapabilities, and
 * below it the older NetworkInfo calls.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

public abstract class NetworkUtils2 {
    public static void bindProcessToWifi(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        
        if (connectivityManager == null) {
            return;
        }
        
        // The first matching network wins. On R and above that is any network with Wi-Fi
        // transport; below R it is a connected network of TYPE_WIFI. If none matches, the process
        // binding is left unchanged.
        Network[] allNetworks = connectivityManager.getAllNetworks();
        Network bindingNetwork = null;
        for (Network network : allNetworks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    bindingNetwork = network;
                    break;
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                        && networkInfo.isConnected()) {
                    bindingNetwork = network;
                    break;
                }
            }
        }

        if (bindingNetwork != null) {
            // After binding, the process's new sockets and DNS lookups go over this network
            // instead of the default one.
            connectivityManager.bindProcessToNetwork(bindingNetwork);
        }
    }

    /**
     * Returns null when the Wi-Fi service is missing or getConnectionInfo throws.
     */
    public static WifiInfo getWifiInfo(Context ctx) {
        WifiInfo wifiInfo = null;
        WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            try {
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wifiInfo;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        // On R and above, any active network that reports capabilities counts as available,
        // whatever those capabilities are. Below R, the active network's own isAvailable flag
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (nc != null) {
                    return true;
                }
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }
}
