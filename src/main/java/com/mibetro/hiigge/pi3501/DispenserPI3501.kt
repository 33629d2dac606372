/*
 * Registers a PI3501 device under a router path and wires its view models through Koin. It also
 * resolves the device's type info, detail routes, card UI and packet channel. init must run first,
 * because it loads the Koin module that createSettingViewModel later reads from. Type info comes
 * from the base class, or from Pi3501DeviceFactory when that finds none. Both packetCaller and
 * queryDeviceInfo go through one lazily built WebSocketPacketCaller.
 */
package com.mibetro.hiigge.pi3501

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.base.BaseApplication
import drainage.widget.PI3501CardView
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
import com.mibetro.hiigge.pi3501.data.PI3501Api
import com.mibetro.hiigge.pi3501.data.repository.impl.PI3501MockRepository
import com.mibetro.hiigge.pi3501.data.repository.impl.PI3501Repository
import com.mibetro.hiigge.pi3501.ui.PI3501SettingViewModel
import com.mibetro.hiigge.pi3501.ui.PI3501ViewModel
import device.pi3501.Pi3501DeviceFactory
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@Route(path = "/pi3501/device")
class DispenserPI3501 : BaseDevice() {

    // Bindings backed by the remote API
    private val realModule = module {
        // single keeps one PI3501Api per module, but each real view model still builds its own
        // PI3501Repository around it.
        single<PI3501Api> { PI3501Api() }
        viewModel {
            PI3501SettingViewModel(get<DeviceTypeInfo>(), get<OtaRepository>(), PI3501Repository(get<PI3501Api>()))
        }
        viewModel { PI3501ViewModel(PI3501Repository(get<PI3501Api>())) }
    }

    // Bindings backed by mock repositories
    private val mockModule = module {
        single<PI3501Api> { PI3501Api() }
        // Unlike the real module, both view models share this one mock repository, so state set
        // through one is seen by the other.
        single<PI3501MockRepository> { PI3501MockRepository() }
        viewModel {
            PI3501SettingViewModel(get<DeviceTypeInfo>(), get<OtaMockRepository>(), get<PI3501MockRepository>())
        }
        viewModel { PI3501ViewModel(get<PI3501MockRepository>()) }
    }

    override fun init(context: Context?) {
        super.init(context)
        // A signed-in app loads mockModule and a signed-out one loads realModule, so each init
        // call loads only one of the two.
        if (BaseApplication.getInstance().isSignedIn()) {
            loadKoinModules(mockModule)
        } else {
            loadKoinModules(realModule)
        }
    }

    override fun getDeviceTypeInfo(sn: String?): DeviceTypeInfo? {
        // The base lookup wins, and the factory is asked only when it returns null, using
        // deviceConfig.
        return super.getDeviceTypeInfo(sn) ?: Pi3501DeviceFactory.createDeviceTypeInfo(config = deviceConfig)
    }

    override suspend fun updateConfig(deviceModel: BaseDeviceModel?, config: DeviceConfig?) {
        super.updateConfig(deviceModel, config)
        // A null deviceModel falls back to an empty DeviceTypeInfo, and a result with a blank
        // deviceId, such as "" or "  ", is not registered.
        val deviceTypeInfo = Pi3501DeviceFactory.createDeviceTypeInfo(deviceModel ?: DeviceTypeInfo(), config)
        if (deviceTypeInfo.deviceId.isNotBlank()) {
            registerDeviceType(deviceTypeInfo)
        }
    }

    override fun createSettingViewModel(
        deviceTypeInfo: DeviceTypeInfo,
        callback: ComponentCallbacks
    ): BaseDeviceSettingViewModel {
        val settingViewModel: PI3501SettingViewModel by callback.inject {
            parametersOf(deviceTypeInfo)
        }
        return settingViewModel
    }

    override fun routeDetailPage(context: Context?, name: String?, extra: Bundle?) {
        when {
            // A null or blank name opens the detail page, with an empty Bundle when extra is null.
            name.isNullOrBlank() -> {
                RouteNavigator.navigate(
                    context,
                    "/pi3501/detail",
                    extra ?: Bundle()
                )
            }

            // Maps the generic filter-element name to this device's page, and extra passes as is,
            // null included.
            name == "/device/filter_element" -> {
                RouteNavigator.navigateToCommonBase(context, "/pi3501/filter_element", bundle = extra)
            }

            name == "/device/ota" -> {
                RouteNavigator.navigate(context, "/device/ota", extra ?: Bundle())
            }

            else -> {
                // Any other name, such as "/device/other", is left to BaseDevice.
                super.routeDetailPage(context, name, extra)
            }
        }
    }

    override fun getDeviceComposable(
        modifier: Modifier,
        sn: String?,
    ): @Composable () -> Unit {
        return {
            // The !! throws NullPointerException when neither the base lookup nor the factory
            // yields type info for sn.
            PI3501CardView(
                modifier = modifier,
                deviceTypeInfo = getDeviceTypeInfo(sn)!!
            )
        }
    }

    override val packetCaller: PacketCaller
        get() = webSocketCaller()

    /**
     * Built on first use from the Koin DeviceWebSocketClient, and every later call reuses the same
     * caller.
     */
    private val packetCallerLazy = lazy {
        WebSocketPacketCaller(getKoin().get<DeviceWebSocketClient>())
    }

    override suspend fun queryDeviceInfo(sn: String?): Any? {
        // A null sn throws before anything is received.
        return webSocketCaller().receive(sn!!)
    }

    private fun webSocketCaller() = packetCallerLazy.value

}
