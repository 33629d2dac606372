package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import app.base.BaseApplication;

import com.mibetro.hiigge.base.data.model.AppConfigs;
import com.mibetro.key.MibetroKeyUtils;

import java.io.File;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * App-wide queries about this app and the phone's connection.
 */
public class AppUtils {

    /** The installed version name, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True while the phone is on a device's own Wi-Fi: a Wi-Fi network that gives no internet.
     */
    public static boolean isConnectedToPluginWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Opens the system page of this app's details, where its permissions are granted. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The throwable's stack trace as text, for the log. */
    public static String getStackTraceText(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** Opens the activity class with the extras (none when null). */
    public static void startActivity(Context context, Class<?> activity, android.os.Bundle extras) {
        Intent intent = new Intent(context, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the system Wi-Fi settings page. */
    public static void openWifiSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Whether a web page may use the JS bridge's privileged calls (the user's token, signing, the
     * http proxy): its host must be one of the app's own hosts from the app config (the current
     * server, the official website, the configured H5 pages) or one of extraHosts.
     */
    public static boolean isAllowedUrl(String url, java.util.List<String> extraHosts) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        java.util.List<String> allowed = new java.util.ArrayList<>();
        if (extraHosts != null) {
            allowed.addAll(extraHosts);
        }
        AppConfigs configs = BaseApplication.getInstance().getAppConfigs();
        if (configs != null) {
            if (configs.getCurrentInterface() != null) {
                allowed.add(configs.getCurrentInterface().getHost());
            }
            allowed.add(configs.getWebSit());
            if (configs.getH5Url() != null) {
                allowed.add(configs.getH5Url().getUserProtocol());
                allowed.add(configs.getH5Url().getUserPolicy());
            }
        }
        for (String item : allowed) {
            if (item == null || item.isEmpty()) {
                continue;
            }
            String allowedHost = item.contains("://") ? Uri.parse(item).getHost() : item;
            if (host.equalsIgnoreCase(allowedHost)) {
                return true;
            }
        }
        return false;
    }

    /** Signs a web page's request text with the app's channel, as the app's own requests are signed. */
    public static String signWebRequest(String request) {
        return new MibetroKeyUtils().sign(BaseApplication.getInstance().getAppChannel(), null, request);
    }

    /** The MIME type of the file by its extension, or defaultType when it has none or it is unknown. */
    public static String getMIMEType(File file, String defaultType) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? defaultType : type;
    }
}
