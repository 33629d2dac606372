/*
 * Registers the pi3505 device with the router and supplies its page routing, packet transport,
 * device-type lookup and dependency wiring. init loads one of two Koin modules, chosen by sign-in
 * state. The setting and main view models resolve their repositories from that module, so init
 * must run before either view model is requested. Device queries go through a lazily built
 * WebSocket packet caller. updateConfig turns the model and config into a DeviceTypeInfo and
 * passes it to registerDeviceType.
 */
package com.mibetro.hiigge.pi3505

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dispenser.history.DrinkRecordApi
import app.base.BaseApplication
import drainage.widget.cardView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.BaseDeviceModel
import com.mibetro.hiigge.base.data.model.DeviceConfig
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.BaseDevice
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.PacketCaller
import com.mibetro.hiigge.device.data.caller.WebSocketPacketCaller
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.repository.impl.OtaMockRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaRepository
import com.mibetro.hiigge.device.settings.BaseDeviceSettingViewModel
import com.mibetro.hiigge.pi3505.ui.PI3505SettingViewModel
import com.mibetro.hiigge.pi3505.ui.PI3505ViewModel
import device.pi3505.DeviceTypeFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import app.dispenser.PetDispenserRepository
import app.dispenser.PetFountainRepository

@Route(path = "/pi3505/device")
class DispenserPI3505 : BaseDevice() {
    /**
     * The DeviceWebSocketClient is fetched from Koin on the first access only, and the same caller
     * is reused for every later query.
     */
    private val packetCallerLazy = lazy {
        WebSocketPacketCaller(
            getKoin().get<DeviceWebSocketClient>()
        )
    }

    /**
     * Only one of the two modules is loaded per call, so the view model definitions come from
     * whichever branch ran.
     */
    override fun init(context: Context?) {
        super.init(context)
        if (BaseApplication.getInstance().isSignedIn()) {
            loadKoinModules(mockModule)
        } else {
            loadKoinModules(realModule)
        }
    }
    private val webSocketPacketCaller get() = packetCallerLazy.value

    override val packetCaller: PacketCaller
        get() = webSocketPacketCaller

    /**
     * A null or blank url opens the detail page. Named routes are mapped to their pages, and any
     * other url falls through to the base routing.
     */
    override fun routeDetailPage(context: Context?, url: String?, data: Bundle?) {
        if (url.isNullOrBlank()) {
            // A null bundle is replaced with an empty Bundle here and for the OTA route, while the
            // filter_element route passes data unchanged.
            RouteNavigator.navigate(context, "/pi3505/detail", data ?: Bundle())
            return
        }
        when (url) {
            "/device/ota" -> {
                RouteNavigator.navigate(context, "/device/ota", data ?: Bundle())
            }

            "/device/filter_element" -> {
                RouteNavigator.navigateToCommonBase(context, "/pi3505/filter_element", bundle = data)
            }
            "/device/bind/wifi/success" -> {
                // This route is given no context, and finishSelf asks the navigator to close the
                // current page.
                RouteNavigator.navigateToCommonBase(path = "/device/bind/wifi/success", bundle = data, finishSelf = true)
            }
            else -> {
                super.routeDetailPage(context, url, data)
            }
        }
    }

    override fun getDeviceTypeInfo(sn: String?): DeviceTypeInfo? {
        // When the base lookup returns null, a type is built from the current deviceConfig.
        return super.getDeviceTypeInfo(sn) ?: DeviceTypeFactory.create(config = deviceConfig)
    }

    override fun createSettingViewModel(
        deviceTypeInfo: DeviceTypeInfo,
        callback: ComponentCallbacks
    ): BaseDeviceSettingViewModel {
        // The delegate resolves lazily when read on the next line; parametersOf supplies the
        // DeviceTypeInfo that the module definition fetches with get<DeviceTypeInfo>().
        val settingViewModel: PI3505SettingViewModel by callback.inject { parametersOf(deviceTypeInfo) }
        return settingViewModel
    }

    /**
     * A null sn throws NullPointerException before any packet is received.
     */
    override suspend fun queryDeviceInfo(sn: String?) = webSocketPacketCaller.receive(sn!!)

    override fun getDeviceComposable(modifier: Modifier, sn: String?): @Composable () -> Unit = {
        val deviceType = getDeviceTypeInfo(sn)!!
        cardView(modifier, deviceType)
    }

    override suspend fun updateConfig(model: BaseDeviceModel?, config: DeviceConfig?) {
        super.updateConfig(model, config)
        // A null model falls back to a default DeviceTypeInfo, so the factory always receives a
        // model.
        val deviceInfo = DeviceTypeFactory.create(model ?: DeviceTypeInfo(), config)
        // A type with a blank deviceId is built but never registered.
        if (!deviceInfo.deviceId.isBlank()) {
            registerDeviceType(deviceInfo)
        }
    }

    // Definitions backed by the real OTA repository and the fountain repository.
    private val realModule = module {
        single<DrinkRecordApi> {
            DrinkRecordApi()
        }
        viewModel {
            PI3505SettingViewModel(
                get<DeviceTypeInfo>(),
                get<OtaRepository>(),
                PetFountainRepository(get<DrinkRecordApi>())
            )
        }

        viewModel {
            PI3505ViewModel(
                PetFountainRepository(get<DrinkRecordApi>()),
            )
        }

    }
    // Definitions backed by the mock OTA repository and the dispenser repository.
    private val mockModule = module {
        single<DrinkRecordApi> { DrinkRecordApi() }
        // Unlike the real module, one repository instance is shared by both view models.
        single<PetDispenserRepository> {
            PetDispenserRepository()
        }
        viewModel {
            PI3505SettingViewModel(
                get<DeviceTypeInfo>(),
                get<OtaMockRepository>(),
                get<PetDispenserRepository>(),
            )
        }

        viewModel {
            PI3505ViewModel(
                get<PetDispenserRepository>(),
            )
        }
    }
}
