/*
 * Gives the localized device-offline toast text through one shared instance, or null when the flag
 * is false, so callers must handle null.
 */
package app.core;

import com.mibetro.hiigge.device.R;
import com.blankj.utilcode.util.StringUtils;

public final class DeviceMessages {

    public static final DeviceMessages INSTANCE = new DeviceMessages();

    public final String offlineMessage(boolean isDeviceOffline) {
        boolean deviceOffline = isDeviceOffline;
        if (deviceOffline) {
            return StringUtils.getString(R.string.setting_toast_device_offline);
        } else {
            return null;
        }
    }

    private DeviceMessages() {
    }
}
