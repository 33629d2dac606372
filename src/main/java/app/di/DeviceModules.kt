package app.di

import com.mibetro.hiigge.App
import org.koin.core.module.Module
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.DeviceWebSocketClient
import com.mibetro.hiigge.device.data.repository.impl.OtaMockRepository
import com.mibetro.hiigge.device.data.repository.impl.OtaRepository
import com.mibetro.hiigge.device.settings.ota.OtaVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val deviceModule = module {
    single(createdAtStart = false) {
        DeviceApi()
    }

    single(createdAtStart = false) {
        DeviceWebSocketClient(
            get()
        )
    }
}

private val otaModule = module {
    // OtaRepository
    single(createdAtStart = false) {
        OtaRepository(
            get()
        )
    }

    // OtaVm - 使用 OtaRepository
    viewModel {
        // The explicit type picks OtaRepository for the second argument.
        OtaVm(
            get(),
            get<OtaRepository>()
        )
    }
}

private val otaMockModule = module {
    // OtaMockRepository
    single(createdAtStart = false) {
        OtaMockRepository()
    }

    // OtaVm - 使用 Mock Repository
    viewModel {
        OtaVm(
            get(),
            get<OtaMockRepository>()
        )
    }
}

object DeviceModules {
    /**
     * Built once, when first read. The App instance must already be set by then, and a later
     * sign-in change does not swap the OTA repository.
     */
    private val modules = mutableListOf(
        deviceModule
    ).apply {
        // Only one of otaMockModule and otaModule is added, because both declare an OtaVm definition.
        if (App.getInstance().isSignedIn()) {
            add(otaMockModule)
        } else {
            add(otaModule)
        }
    }

    fun getModules(): MutableList<Module> = modules
}
