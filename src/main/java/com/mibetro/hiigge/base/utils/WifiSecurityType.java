/*
 * Lists four Wi-Fi security kinds: WEP, WPA2, WPA3 and open networks.
 */
package com.mibetro.hiigge.base.utils;

public enum WifiSecurityType {
    WEP, WPA2, WPA3, OPEN
}
