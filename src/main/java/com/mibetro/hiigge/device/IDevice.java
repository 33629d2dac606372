/*
 * Declares what a device module provides as an IProvider: access to its packet caller, reading and
 * applying a DeviceConfig, a UI element built from a Modifier and device id, detail-page routing,
 * and type-based settings items and view model. queryDeviceInfo and updateConfig return Object and
 * take a trailing continuation argument. DefaultImpls holds static bridges for callers that omit
 * trailing arguments; each substitutes defaults for the omitted ones and then calls the interface
 * method on the given instance.
 */
package com.mibetro.hiigge.device;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.Modifier;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mibetro.hiigge.base.data.model.BaseDeviceModel;
import com.mibetro.hiigge.base.data.model.DeviceConfig;
import com.mibetro.hiigge.device.data.PacketCaller;
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo;
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel;

import java.util.List;
import java.util.Map;

import li.p0_2;

import oi.d_2;

import wi.p_2;

public interface IDevice extends IProvider {

    PacketCaller getPacketCaller();

    @NonNull
    DeviceConfig getDeviceConfig();

    void applyConfig(@NonNull DeviceConfig config);

    @NonNull
    p_2 getDeviceComposable(Modifier modifier, String deviceId);

    void routeDetailPage(Context context, String deviceId,@Nullable Bundle bundle);

    DeviceTypeInfo getDeviceTypeInfo(@Nullable String deviceType);

    List getSettingItems(@NonNull DeviceTypeInfo deviceTypeInfo, @NonNull Map<String, Object> additional);

    BaseDeviceSettingViewModel createSettingViewModel(DeviceTypeInfo deviceTypeInfo, ComponentCallbacks owner);


    /**
     * Returns a plain Object and takes a trailing continuation argument, as updateConfig below
     * also does.
     */
    Object queryDeviceInfo(String deviceModel, d_2 continuation);

    Object updateConfig(BaseDeviceModel device, DeviceConfig newConfig, d_2 continuation);

    // Bridges for callers that leave out trailing arguments; each bit of mask marks an omitted one.
    abstract class DefaultImpls {
        /**
         * A non-null handler throws UnsupportedOperationException; otherwise mask bit value 1
         * replaces deviceType with null. For example, mask 1 with "x" still calls
         * getDeviceTypeInfo(null).
         */
        public static DeviceTypeInfo getDeviceTypeInfo$default(IDevice device, String deviceType, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDeviceTypeInfo");
            }
            return device.getDeviceTypeInfo((mask & 1) != 0 ? null : deviceType);
        }

        public static List getSettingItems$default(IDevice device, DeviceTypeInfo deviceTypeInfo, Map additional, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSettingItems");
            }
            // Only bit value 2 is checked, because deviceTypeInfo has no default; for example,
            // mask 2 swaps additional for the result of p0_2.j() and passes deviceTypeInfo
            // through.
            return device.getSettingItems(deviceTypeInfo, (mask & 2) != 0 ? p0_2.j() : additional);
        }

        public static void routeDetailPage$default(IDevice device, Context context, String deviceId, Bundle bundle, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: routeDetailPage");
            }
            // Bits 1, 2 and 4 cover context, deviceId and bundle in that order; for example, mask
            // 5 passes null for context and bundle but keeps deviceId.
            device.routeDetailPage((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : deviceId, (mask & 4) != 0 ? null : bundle);
        }
    }
}
