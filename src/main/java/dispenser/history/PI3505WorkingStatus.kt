/*
 * Chooses one state of the fountain from the connection flag and the latest status packet, and
 * carries the texts and picture that the screens show for that state. The companion's resolve sets
 * the priority: disconnection first, then missing data, then faults, then the drainage mode. Each
 * constant holds resource ids that are read through StringUtils only when title, subtitle or label
 * is asked for. runWhenAvailable lets the screens run an action only on a reachable device, and
 * shows a toast for the reason otherwise.
 */
package dispenser.history

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.evvivo.smart.protobuf.hiigge.pi3501.DrainageMode
import com.evvivo.smart.protobuf.hiigge.pi3501.PetDrinkingFountainStatus
import com.mibetro.hiigge.dispenser.R
import com.mibetro.hiigge.pi3505.R as PI3505R
import com.mibetro.hiigge.device.R as DeviceR

/**
 * The working state of a PI3505 fountain shown on its detail page and home card, resolved from its
 * online flag and the status packet it reports. EMPTY: nothing known yet; OFFLINE: not connected.
 */
enum class PI3505WorkingStatus(
    private val titleRes: Int,
    private val subtitleRes: Int,
    val imageRes: Int?
) {
    /**
     * A resource id of 0 means no text: title or subtitle is then null, and label gives "" for
     * every state but OFFLINE.
     */
    EMPTY(0, 0, null),
    OFFLINE(0, R.string.working_status_offline_desc, PI3505R.drawable.ic_device_detail_idling_pi3505),
    WATER_LACK(R.string.water_volume_low, R.string.water_volume_low_subhint, PI3505R.drawable.ic_device_detail_idling_pi3505),
    PUMP_BLOCK(R.string.pump_block_2, 0, PI3505R.drawable.ic_device_detail_idling_pi3505),
    FILTER_EXPIRED(R.string.filter_expired, R.string.filter_expired_2, PI3505R.drawable.ic_device_detail_working_pi3505),
    IDLE(0, 0, PI3505R.drawable.ic_device_detail_idling_pi3505),
    INTERMITTENT(R.string.detail_intermittent_mode_hint, R.string.working_drainage_intermittent_hint, PI3505R.drawable.ic_device_detail_working_pi3505),
    INTELLIGENT(R.string.detail_intelligent_mode_hint, R.string.working_drainage_intelligent_hint, PI3505R.drawable.ic_device_detail_working_pi3505),
    UNINTERRUPTED(R.string.detail_continous_mode_hint, R.string.working_drainage_uninterrupted_hint, PI3505R.drawable.ic_device_detail_working_pi3505);

    val title: String? get() = if (titleRes == 0) null else StringUtils.getString(titleRes)

    val subtitle: String? get() = if (subtitleRes == 0) null else StringUtils.getString(subtitleRes)

    /** The one-line state of the home card. */
    fun label(): String = if (this == OFFLINE) StringUtils.getString(DeviceR.string.subtitle_device_offline) else title ?: ""

    /**
     * EMPTY also counts as not connected, so actions are refused until the first status packet
     * arrives.
     */
    fun isConnected(): Boolean = this != OFFLINE && this != EMPTY

    /** Runs [block] when the phone has network and the device is connected; else tells the user why not. */
    inline fun runWhenAvailable(networkAvailable: Boolean, block: () -> Unit) {
        // Network is checked first, so with no network and an offline device only the network
        // toast is shown.
        when {
            !networkAvailable -> ToastUtils.showShort(DeviceR.string.toast_device_network_unavialable)
            !isConnected() -> ToastUtils.showShort(DeviceR.string.setting_toast_device_offline)
            else -> block()
        }
    }

    companion object {
        /**
         * Branch order is the priority: a packet with both waterVolumeLow and filterExpired
         * resolves to WATER_LACK, and a disconnected device is OFFLINE even if it holds a packet.
         */
        fun resolve(connected: Boolean, status: PetDrinkingFountainStatus?): PI3505WorkingStatus = when {
            !connected -> OFFLINE
            status == null -> EMPTY
            status.waterVolumeLow -> WATER_LACK
            status.waterPumpBlock -> PUMP_BLOCK
            status.filterExpired -> FILTER_EXPIRED
            // With drainage off the state is IDLE whatever the mode; any mode other than
            // intelligent or uninterrupted resolves to INTERMITTENT.
            !status.drainageMode.drainageOn -> IDLE
            else -> when (status.drainageMode.mode) {
                DrainageMode.Mode.INTELLIGENT_MODE -> INTELLIGENT
                DrainageMode.Mode.UNINTERRUPTED_MODE -> UNINTERRUPTED
                else -> INTERMITTENT
            }
        }
    }
}
