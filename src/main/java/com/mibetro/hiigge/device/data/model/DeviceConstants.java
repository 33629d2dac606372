/*
 * Maps three device type codes to route path strings through a singleton holder. The map is built
 * once when the class loads, and the getter hands back that same instance on every call.
 */
package com.mibetro.hiigge.device.data.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Map;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

@StabilityInferred(parameters = 0)
public final class DeviceConstants {

    /**
     * The single shared instance; the private constructor below stops any other from being
     * created.
     */
    public static final DeviceConstants INSTANCE = new DeviceConstants();

    public static final long PI3501_TYPE = 78L;

    public static final long PI3505_TYPE = 84L;

    public static final long PI2501_TYPE = 88L;


    public static final String PI3501_PATH = "/pi3501/device";

    public static final String PI3505_PATH = "/pi3505/device";

    public static final String PI2501_PATH = "/pi2501/device";


    public static final int $stable = 8;

    private DeviceConstants() {}

    /**
     * Each *_TYPE value to its *_PATH route, so a lookup by type finds the device object.
     */
    private static final Map<Long, String> deviceRoute = MapsKt.mapOf(TuplesKt.to(PI3501_TYPE, PI3501_PATH),
            TuplesKt.to(PI3505_TYPE, PI3505_PATH), TuplesKt.to(PI2501_TYPE, PI2501_PATH));

    /**
     * Example: getDeviceRoute().get(84L) gives "/pi3505/device", and an unknown type gives null.
     * Keys are Long, so an int argument would box to Integer and miss.
     */
    public final Map<Long, String> getDeviceRoute() { return deviceRoute; }
}
