/*
 * Device settings fragment that reads its working status from the arguments before calling the
 * base onCreate. It uses the typed getSerializable on SDK 33 and above, and a plain cast below
 * that.
 */
package com.mibetro.hiigge.pi3505.ui

import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.device.settings.DeviceSettingFragment
import dispenser.history.PI3505WorkingStatus

/**
 * Device settings page; reads the working status passed in `extra_working_status`.
 */
@Route(path = "/pi3505/settings")
class PI3505SettingFragment : DeviceSettingFragment() {
    /**
     * The field starts as EMPTY but becomes null whenever the argument is absent, has the wrong
     * type or fails to read.
     */
    private var workingStatus: PI3505WorkingStatus? = PI3505WorkingStatus.EMPTY

    override fun onCreate(savedInstanceState: Bundle?) {
        workingStatus = runCatching {
            // 兼容Android 13及以上版本
            if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getSerializable(
                    "extra_working_status",
                    PI3505WorkingStatus::class.java
                )
            } else { // 早期版本
                // A missing value makes this cast throw, and runCatching turns that into null.
                arguments?.getSerializable("extra_working_status") as PI3505WorkingStatus
            }
        }.getOrNull()
        super.onCreate(savedInstanceState)
    }
}
