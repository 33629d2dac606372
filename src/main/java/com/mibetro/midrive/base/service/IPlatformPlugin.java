/*
 * Base for device platform plugins. Subclasses supply identity, icons, device listing and lookup,
 * account-car binding, OTA checks and detail UI, while the base gives empty, null or false
 * defaults for optional capabilities. The only shared state is an optional override support list
 * and a default channel. setDefaultChannel relies on supportList() returning at least one entry.
 */
package com.mibetro.midrive.base.service;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import app.support.BaseObservable;

import com.mibetro.midrive.base.map.model.BaseMapModel;
import com.mibetro.midrive.base.model.DeviceType;
import com.mibetro.midrive.base.model.NotifyMsg;
import com.mibetro.hiigge.data.network.notify.NotifyMsgHandler;
import com.mibetro.hiigge.base.ui.BaseProjectActivity;
import com.mibetro.midrive.base.ui.view.DeviceSnapshotView;
import com.xiaomi.miot.core.bluetooth.ble.BleDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class IPlatformPlugin {

    /**
     * Null until overWriteSupportList is called; the getter returns that null, not an empty list.
     */
    private List<Pair<DeviceType, List<Long>>> mOverWriteSupportList;

    /**
     * Null until setDefaultChannel runs successfully.
     */
    private Long mDefaultChannel;

    public abstract String getPlugin();

    @DrawableRes
    public abstract int getPluginIcon();

    @DrawableRes
    public abstract int getPluginSimpleIcon();

    @DrawableRes
    public abstract int getPluginSmallIcon();

    /**
     * Default is null rather than an empty array, so callers must handle null.
     */
    @DrawableRes
    public int[] getPluginMasterLogoRes() {
        return null;
    }

    public abstract String getPluginName();

    public abstract void addDevice(Context context);

    public abstract void deleteDevices();

    public abstract List<PlatformDevice> getDevices();

    /**
     * Returns a new empty list on each call, so callers may add to it without affecting later
     * calls.
     */
    public List<PlatformDevice> getOfflineLocalDevices() {
        return new ArrayList<>();
    }

    /**
     * The default is null here, while the plural form below defaults to an empty array; callers
     * need separate handling for each.
     */
    public String getWifiSSIDPrefix() {
        return null;
    }

    public String[] getWifiSSidPrefixs() {
        return new String[0];
    }

    public abstract PlatformDevice getDevice(String deviceId);

    public abstract void deleteDevice(PlatformDevice device, common.Lambda cb);

    /**
     * The default ignores both arguments and returns getPluginName, so every device of such a
     * plugin shows the plugin name.
     */
    public String getDeviceNameById(Long platformDeviceId, String currentDeviceName) {
        return getPluginName();
    }

    public abstract String getDeviceVersion(PlatformDevice device);

    public String getDeviceSubVersion(PlatformDevice device) {
        // Non-null default of "a" for plugins that do not override it.
        return "a";
    }

    public abstract Integer getDeviceType(PlatformDevice device);

    public abstract Long getDeviceChannel(PlatformDevice device);

    public abstract Integer getDeviceModule(PlatformDevice device);

    public abstract Fragment getDeviceDetailFragment(PlatformDevice device);

    public abstract DeviceSnapshotView getDeviceSnapshotView(Context context, LayoutInflater inflater);

    /**
     * Delegates to getDeviceSnapshotView unless a subclass overrides it, so both calls yield the
     * same view type by default.
     */
    public DeviceSnapshotView getDeviceSnapshotViewR3(Context context, LayoutInflater inflater) {
        return getDeviceSnapshotView(context, inflater);
    }

    public abstract void startH5Helper(Context context);

    public abstract void checkDeviceOta(common.Consumer cb);

    public abstract boolean hasDeviceOta(PlatformDevice device);

    public abstract List<DeviceType> supportList();

    public abstract BaseObservable getDeviceSnapshotObservable(Context context, BaseBean baseBean, PlatformDevice device);

    public List<Pair<DeviceType, List<Long>>> getOverWriteSupportList() {
        return mOverWriteSupportList;
    }

    /**
     * Stores the caller's list reference directly; later changes to that list show through
     * getOverWriteSupportList.
     */
    public void overWriteSupportList(List<Pair<DeviceType, List<Long>>> overWriteSupportList) {
        this.mOverWriteSupportList = overWriteSupportList;
    }

    /**
     * The default reports nothing and leaves the callback uncalled.
     */
    public boolean reportOfflineDeviceStatus(common.Lambda callback) {
        return false;
    }

    public abstract PlatformDevice updateDevice(String s);

    public abstract PlatformDevice updateDevice(String s, PlatformDevice currentDevice);

    public abstract boolean deviceBindVehicle(long accountCarId, PlatformDevice device, int bindType, common.Lambda callback);

    public boolean reportOfflineLocalDevice(common.Lambda callback) {
        return false;
    }

    public void startTripDetailsActivity(Context context, BaseMapModel baseMapModel) {

    }

    public abstract void debindDeviceAccountCar(long accountCarId, PlatformDevice device, common.Lambda callback);

    public abstract void clearCache(Context context);

    /**
     * Deletion is allowed by default; plugins opt out by overriding this method.
     */
    public boolean supportDeleteDevice() {
        return true;
    }

    public void disconnectDeviceIfneed() {

    }

    public void netDiagnosis(String cloudDomain) {

    }

    public void toDeviceUpgradeActivity(Context context, String currentVersionId) {

    }

    /**
     * The default returns false without invoking the callback.
     */
    public boolean handleQRCode(Context activity, String qrcode, final task.PendingTask callback) {
        return false;
    }

    public void bindBleDevice(Context context, BleDevice device) {

    }

    public com.mibetro.hiigge.base.ui.widget.compose.ButtonDimens bleScanResultRecognizer() {
        return null;
    }

    /**
     * Calls supportList().get(0) first, so an empty list throws IndexOutOfBoundsException before
     * mDefaultChannel is set. The base setDeviceChannel does nothing, so the first step only has
     * an effect in subclasses that override it.
     */
    public void setDefaultChannel(Long defaultChannel) {
        setDeviceChannel(supportList().get(0), defaultChannel);
        mDefaultChannel = defaultChannel;
    }

    public Long getDefaultChannel() {
        return mDefaultChannel;
    }

    public String getConfigKey() {
        return null;
    }

    public void parseConfigJson(JSONObject configInfo) {
    }

    @Deprecated
    public void setDeviceChannel(DeviceType deviceType, Long mDefaultChannel) {

    }

    public BaseModel getPlatformPluginCategory() {
        return null;
    }

    public boolean handlerWXResp(BaseProjectActivity activity, String openID, int oauthType, String data) {
        return false;
    }

    public NotifyMsgHandler convertNotifyMessage(Context context, NotifyMsg it) {
        return null;
    }

    public abstract int getOrderIndex();
}
