/*
 * Plugs the feeder into the common device framework. It builds one websocket packet caller lazily
 * and registers type info as configs arrive. When none is registered, it falls back to a default
 * feeder info. Its home card shows only the nickname. Opening the card with no route gathers the
 * pets linked to the feeder and opens the feeding plan.
 */
package com.mibetro.hiigge.pi2501

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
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
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.device.BaseDevice
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.PacketCaller
import com.mibetro.hiigge.device.data.caller.WebSocketPacketCaller
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.IOtaRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaMockRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaRepository
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import theme.titleColor

/**
 * The feeder (type 88) that DeviceRegistry opens by the route /pi2501/device. It carries what its
 * callers use: the websocket packet caller the feeding plan goes through, the device's type info
 * (FeederDeviceFactory), its home card, which opens the feeding plan, and the common device settings.
 */
@Route(path = "/pi2501/device")
class FeederPI2501 : BaseDevice() {

    /**
     * One caller for packets and pushed device info, looked up in Koin on first use.
     */
    private val packetCallerLazy = lazy {
        // Kotlin's lazy is synchronized by default, so concurrent first uses share one caller.
        WebSocketPacketCaller(getKoin().get<DeviceWebSocketClient>())
    }

    /**
     * Reads through the same lazy, so packetCaller and queryDeviceInfo use one instance.
     */
    override val packetCaller: PacketCaller
        get() = packetCallerLazy.value

    /**
     * deviceModel must not be null, because !! throws on null.
     */
    override suspend fun queryDeviceInfo(deviceModel: String?): Any? = packetCallerLazy.value.receive(deviceModel!!)

    override suspend fun updateConfig(device: BaseDeviceModel?, newConfig: DeviceConfig?) {
        super.updateConfig(device, newConfig)
        // A null device stops here, after super has already run, and nothing is registered.
        val deviceTypeInfo = FeederDeviceFactory.create(device ?: return)
        // Only a model with a non-blank device id is registered.
        if (deviceTypeInfo.deviceId.isNotBlank()) {
            registerDeviceType(deviceTypeInfo)
        }
    }

    /**
     * A registry miss yields a feeder info built from an empty DeviceTypeInfo rather than null.
     */
    override fun getDeviceTypeInfo(deviceId: String?): DeviceTypeInfo? =
        super.getDeviceTypeInfo(deviceId) ?: FeederDeviceFactory.create()

    /** The card opens the feeding plan, handed the feeder and the pets linked to it. */
    override fun routeDetailPage(context: Context?, route: String?, args: Bundle?) {
        val deviceId = args?.getString("device_id")
        // Only a blank or null route that comes with a device_id takes the feeding-plan path.
        // Every other case goes to the base routing.
        if (!route.isNullOrBlank() || deviceId == null) return super.routeDetailPage(context, route, args)
        MainScope().launch {
            // first() takes one snapshot of the relations. For example, relations (d1,p1), (d2,p2)
            // and (d1,p3) with deviceId d1 give petIds [p1, p3].
            val petIds = getKoin().get<IDeviceInfoRepository>().getLocalRelations().first()
                .filter { it.deviceId == deviceId }.map { it.petId }
            val pets = getKoin().get<IPetInfoRepository>().observePetInfoList().first().filter { it.petId in petIds }
            // Bundle(args) copies the incoming extras, so they reach the plan page next to the two
            // added keys.
            RouteNavigator.navigateToCommonBase(context, "/app/pet/feed_plan", bundle = Bundle(args).apply {
                putParcelable("device_info", getDeviceTypeInfo(deviceId))
                putParcelableArrayList("_pet_info", ArrayList(pets))
            })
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
        // Each call builds a new FeederRepository over a new DeviceApi.
        return BaseDeviceSettingViewModel(deviceTypeInfo, otaRepository, FeederRepository(DeviceApi()))
    }

    /**
     * The lambda looks the info up on each composition and shows empty text when the result is
     * null.
     */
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
