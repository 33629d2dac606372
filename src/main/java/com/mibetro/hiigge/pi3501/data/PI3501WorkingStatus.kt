package com.mibetro.hiigge.pi3501.data

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.mibetro.hiigge.dispenser.R
import com.mibetro.hiigge.pi3501.R as PI3501R
import com.mibetro.hiigge.device.R as DeviceR

/**
 * The working state of a PI3501 fountain shown on its detail page and home card, from its online flag
 * and the status packet it reports. EMPTY: nothing known yet; OFFLINE: not connected.
 */
enum class PI3501WorkingStatus(
    private val titleRes: Int,
    private val descriptionRes: Int,
    val detailDrawable: Int
) {
    EMPTY(0, 0, PI3501R.drawable.ic_device_detail),
    OFFLINE(DeviceR.string.subtitle_device_offline, R.string.working_status_offline_desc, PI3501R.drawable.ic_device_detail),
    WATER_VOLUME_LOW(R.string.water_volume_low, R.string.water_volume_low_subhint, PI3501R.drawable.water_volume_low_01),
    PUMP_BLOCK(R.string.pump_block_2, 0, PI3501R.drawable.ic_device_detail),
    FILTER_EXPIRED(R.string.filter_expired, R.string.filter_expired_2, PI3501R.drawable.ic_device_detail),
    WATER_QUALITY_ABNORMAL(R.string.water_quality_abnormal, R.string.tds_too_high_hint, PI3501R.drawable.ic_device_detail),
    IDLE(0, 0, PI3501R.drawable.ic_device_detail),
    INTERMITTENT(R.string.detail_intermittent_mode_hint, R.string.working_drainage_intermittent_hint, PI3501R.drawable.ic_device_detail),
    INTELLIGENT(R.string.detail_intelligent_mode_hint, R.string.working_drainage_intelligent_hint, PI3501R.drawable.ic_device_detail),
    UNINTERRUPTED(R.string.detail_continous_mode_hint, R.string.working_drainage_uninterrupted_hint, PI3501R.drawable.ic_device_detail);

    val title: String get() = if (titleRes == 0) "" else StringUtils.getString(titleRes)

    val description: String get() = if (descriptionRes == 0) "" else StringUtils.getString(descriptionRes)

    /** The drainage mode can be set only on a connected fountain whose state is known. */
    fun drainModeCanChange(): Boolean = this != OFFLINE && this != EMPTY

    /** Runs [block] when the fountain can take a command; else tells the user it is offline. */
    inline fun toastNotOnline(block: () -> Unit) {
        if (drainModeCanChange()) block() else ToastUtils.showShort(DeviceR.string.setting_toast_device_offline)
    }

    companion object {
        fun formatWorkingStatus(online: Boolean, status: PetDrinkingFountainStatus?): PI3501WorkingStatus = when {
            !online -> OFFLINE
            status == null -> EMPTY
            status.waterVolumeLow -> WATER_VOLUME_LOW
            status.waterPumpBlock -> PUMP_BLOCK
            status.filterExpired -> FILTER_EXPIRED
            status.waterQualityAbnormal -> WATER_QUALITY_ABNORMAL
            !status.drainageMode.drainageOn -> IDLE
            else -> when (status.drainageMode.mode) {
                DrainageMode.Mode.INTELLIGENT_MODE -> INTELLIGENT
                DrainageMode.Mode.UNINTERRUPTED_MODE -> UNINTERRUPTED
                else -> INTERMITTENT
            }
        }
    }
}
