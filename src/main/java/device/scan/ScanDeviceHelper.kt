/*
 * Checks linked devices for type 78. It also runs a timed Wi-Fi scan that matches nearby SSIDs
 * against the scan prefixes of configured Wi-Fi device types, adding each match to a Compose state
 * list. startWifiScan builds the Wi-Fi type list, starts a scan and keeps a result consumer
 * registered in repeated rounds. Each callback goes to matchScanResults, which shares one
 * seen-SSID list across all callbacks.
 */
package device.scan

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mibetro.hiigge.base.data.model.AppConfigs
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.WifiUtils
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.WorkMode
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ScanDeviceHelper {

    /**
     * 是否存在类型为 78 的设备
     */
    fun hasType78Device(relations: List<DBPetDeviceRelation>):Boolean{
        // Returns at the first relation whose device type info reports type 78; relations with no
        // registered device or no type info are skipped.
        relations.forEach { item ->
            DeviceRegistry.getDeviceById(item.deviceId)?.getDeviceTypeInfo(item.deviceId)
                ?.let { info ->
                    if(info.type == 78L){
                        return true
                    }
                }

        }
        return false
    }

    fun startWifiScan(
        lifecycleOwner: LifecycleOwner,
        scanDeviceList: SnapshotStateList<DeviceTypeInfo>,
        appConfigs: AppConfigs,
    ) {
        // The scan runs on the IO dispatcher inside the owner's lifecycle scope, so cancelling
        // that scope ends the loop.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            val ssids = mutableListOf<String>()
            // Entries whose lookup returns null are dropped, since their workMode is null rather
            // than WIFI.
            val workModes = appConfigs.deviceConfigs
                ?.map { deviceTypeCfg ->
                    DeviceRegistry.findDeviceTypeInfo(
                        deviceTypeCfg.type,
                        appConfigs
                    )
                }
                ?.filter { it?.workMode == WorkMode.WIFI }
            WifiUtils.scanWifi()
            // The same consumer instance is added and removed in every round, so the seen SSIDs
            // carry over between rounds.
            var sca_wifi_listener = Utils.Consumer<NetworkUtils.WifiScanResults> {
                matchScanResults(ssids, workModes, scanDeviceList, it)
            }
            var startTime = System.currentTimeMillis()
            // 20 秒内反复注册扫描回调，每轮等待 3 秒
            while (System.currentTimeMillis() - startTime <= 20000) {
                NetworkUtils.addOnWifiChangedConsumer(sca_wifi_listener)
                try {
                    delay(3000)
                } finally {
                    // Removing the consumer in finally also unregisters it when the coroutine is
                    // cancelled during the delay.
                    NetworkUtils.removeOnWifiChangedConsumer(sca_wifi_listener)
                }
            }
        }
    }

    private fun matchScanResults(
        ssids: MutableList<String>,
        workModes: List<DeviceTypeInfo?>?,
        scanDeviceList: SnapshotStateList<DeviceTypeInfo>,
        it: NetworkUtils.WifiScanResults
    ) {
        it.filterResults?.forEach {
            if (!ssids.contains(it.SSID)) {
                AppLog.logInfoTagged("WifiUtils" , "scanResult ssid == ${it.SSID}")
                // The first Wi-Fi type whose prefix starts the SSID wins. Every SSID is marked as
                // seen, matched or not, so it is logged and checked only once.
                workModes
                    ?.find { deviceTypeInfo ->
                        it.SSID.startsWith(deviceTypeInfo!!.bindConfig!!.scanPrefix)
                    }.let { deviceTypeInfo ->
                        // 可能是设备的 AP SSID
                        if (deviceTypeInfo != null) {
                            scanDeviceList.add(deviceTypeInfo)
                        }
                        ssids.add(it.SSID)
                    }
            }
        }
    }
}
