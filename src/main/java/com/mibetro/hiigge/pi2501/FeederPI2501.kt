package com.mibetro.hiigge.pi2501

import android.content.ComponentCallbacks
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.BaseApplication
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.ext.cardBackGround
import com.mibetro.hiigge.device.BaseDevice
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.PacketCaller
import com.mibetro.hiigge.device.data.caller.WebSocketPacketCaller
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaMockRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaRepository
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import theme.titleColor

/**
 * The feeder (type 88) that DeviceRegistry opens by the route /pi2501/device. It carries what its
 * callers use: the websocket packet caller the feeding plan goes through, the device's type info,
 * its home card and the common device settings.
 */
@Route(path = "/pi2501/device")
class FeederPI2501 : BaseDevice() {

    /**
     * One caller for packets and pushed device info, looked up in Koin on first use.
     */
    private val packetCallerLazy = lazy {
        WebSocketPacketCaller(getKoin().get<DeviceWebSocketClient>())
    }

    override val packetCaller: PacketCaller
        get() = packetCallerLazy.value

    override suspend fun queryDeviceInfo(deviceModel: String?): Any? = packetCallerLazy.value.receive(deviceModel!!)

    override suspend fun updateConfig(device: BaseDeviceModel?, newConfig: DeviceConfig?) {
        super.updateConfig(device, newConfig)
        val deviceTypeInfo = device?.toDeviceTypeInfo() ?: return
        // A blank deviceId is never registered.
        if (deviceTypeInfo.deviceId.isNotBlank()) {
            registerDeviceType(deviceTypeInfo)
        }
    }

    override fun createSettingViewModel(
        deviceTypeInfo: DeviceTypeInfo,
        owner: ComponentCallbacks
    ): BaseDeviceSettingViewModel {
        // The mock mode answers OTA checks from the mock repository, as the fountains do.
        val otaRepository: IOtaRepository = if (BaseApplication.getInstance().isSignedIn()) {
            getKoin().get<OtaMockRepository>()
        } else {
            getKoin().get<OtaRepository>()
        }
        return BaseDeviceSettingViewModel(deviceTypeInfo, otaRepository, FeederRepository(DeviceApi()))
    }

    override fun getDeviceComposable(modifier: Modifier, deviceId: String?): @Composable () -> Unit = {
        val deviceTypeInfo = getDeviceTypeInfo(deviceId)
        Text(
            modifier = modifier
                .fillMaxWidth()
                .cardBackGround()
                .padding(16.dp),
            text = deviceTypeInfo?.formatDeviceNickName() ?: "",
            color = titleColor(MaterialTheme.colorScheme),
            fontSize = 17.sp
        )
    }
}
