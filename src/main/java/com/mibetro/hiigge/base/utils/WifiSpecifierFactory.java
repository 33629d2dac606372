package com.mibetro.hiigge.base.utils;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * Creates platform Wi-Fi network specifier builders.
 */
public abstract class WifiSpecifierFactory {

    public static WifiNetworkSpecifier.Builder createSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }
}
