/*
 * Settings screen for the PI3501 that restores a serialized working status from its arguments
 * before running the shared device settings setup.
 */
package com.mibetro.hiigge.pi3501.ui

import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.device.settings.DeviceSettingFragment
import com.mibetro.hiigge.pi3501.data.PI3501WorkingStatus

@Route(path = "/pi3501/settings")
class PI3501SettingFragment : DeviceSettingFragment() {
    private var workingStatus: PI3501WorkingStatus? = PI3501WorkingStatus.EMPTY

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any failure, such as a missing argument hitting the cast in the older branch, yields
        // null and replaces the EMPTY default.
        workingStatus = runCatching {
            if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getSerializable(
                    "extra_working_status",
                    PI3501WorkingStatus::class.java
                )
            } else {
                arguments?.getSerializable("extra_working_status") as PI3501WorkingStatus
            }
        }.getOrNull()

        // Called after workingStatus is assigned, so it is already set when the base onCreate
        // runs.
        super.onCreate(savedInstanceState)
    }
}
