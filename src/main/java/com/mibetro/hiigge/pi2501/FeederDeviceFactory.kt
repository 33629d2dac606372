package com.mibetro.hiigge.pi2501

import com.blankj.utilcode.util.StringUtils
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.device.data.model.DeviceBindInfo
import com.mibetro.hiigge.device.data.model.DeviceConstants
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.mibetro.hiigge.intl.R

/**
 * The feeder's type info, built as the fountains' factories build theirs: the model's fields, then
 * the feeder's name and pictures, its BLE bind page and what that page shows.
 */
object FeederDeviceFactory {
    fun create(baseDeviceModel: BaseDeviceModel = DeviceTypeInfo()) = baseDeviceModel.toDeviceTypeInfo().apply {
        name = StringUtils.getString(R.string.pi2501_name)
        type = DeviceConstants.PI2501_TYPE
        bindPath = "/device/bind/ble/start"
        icon = R.drawable.ic_device_pi2501
        bindConfig = DeviceBindInfo(
            scanPrefix = "Hiigge-feeder-",
            deviceAddDescriptionId = R.string.device_add_description_pi2501,
            deviceAddImageId = R.drawable.ic_device_add_pi2501,
            bindScanImageId = R.drawable.ic_device_pi2501,
            title1 = StringUtils.getString(R.string.bind_title_1),
            subTitle1 = StringUtils.getString(R.string.bind_subtitle_pi2501),
        )
        workMode = WorkMode.BLE
    }
}
