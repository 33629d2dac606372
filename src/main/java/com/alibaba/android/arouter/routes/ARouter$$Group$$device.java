/*
 * Registers the "device" route group for binding devices over BLE or wifi, device OTA and device
 * status events, pairing each path with an activity or fragment. ARouter loads all six entries
 * together the first time any /device path is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mibetro.hiigge.device.bind.ui.BleDeviceBindActivity;
import com.mibetro.hiigge.device.bind.ui.BleDeviceScanFragment;
import com.mibetro.hiigge.device.bind.ui.WifiDeviceBindActivity;
import com.mibetro.hiigge.device.settings.ota.OTAActivity;
import com.mibetro.hiigge.device.ui.BindSuccessFragment;
import com.mibetro.hiigge.device.ui.DeviceStatusEventFragment;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // BLE binding has a scan fragment and a start activity, while wifi binding has a start
    // activity and a success fragment; each step is its own key, so a caller moving between steps
    // navigates by the full path.
    atlas.put("/device/bind/ble/scan", RouteMeta.build(RouteType.FRAGMENT, BleDeviceScanFragment.class, "/device/bind/ble/scan", "device", null, -1, -2147483648));
    atlas.put("/device/bind/ble/start", RouteMeta.build(RouteType.ACTIVITY, BleDeviceBindActivity.class, "/device/bind/ble/start", "device", null, -1, -2147483648));
    atlas.put("/device/bind/wifi/start", RouteMeta.build(RouteType.ACTIVITY, WifiDeviceBindActivity.class, "/device/bind/wifi/start", "device", null, -1, -2147483648));
    atlas.put("/device/bind/wifi/success", RouteMeta.build(RouteType.FRAGMENT, BindSuccessFragment.class, "/device/bind/wifi/success", "device", null, -1, -2147483648));
    // The device OTA screen is an activity with the default extra value, like every other entry in
    // this group.
    atlas.put("/device/ota", RouteMeta.build(RouteType.ACTIVITY, OTAActivity.class, "/device/ota", "device", null, -1, -2147483648));
    atlas.put("/device/status_event", RouteMeta.build(RouteType.FRAGMENT, DeviceStatusEventFragment.class, "/device/status_event", "device", null, -1, -2147483648));
  }
}
