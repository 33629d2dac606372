/*
 * Enumerates three work modes, WIFI, BLE and ALL, each carrying no extra data.
 */
package com.mibetro.hiigge.device.data.model;

public enum WorkMode {
    WIFI,

    BLE,

    ALL
}
