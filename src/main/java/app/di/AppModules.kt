/*
 * Builds the app's Koin module list and chooses its view-model wiring once. repositoryModule
 * declares the API client, database and repositories as singletons whose constructor arguments
 * Koin fills by type, and apiModule exposes some of them under their interfaces. The init block
 * adds further modules based on sign-in state, and getModules returns the list to whoever starts
 * Koin.
 */
package app.di

import com.mibetro.hiigge.App
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.HiiggeClient
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.INotificationRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.LoginRepository
import com.mibetro.hiigge.data.repository.impl.NotificationRepository
import com.mibetro.hiigge.data.repository.impl.PetFoodRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.data.repository.impl.WeightRecordRepository
import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.common.choose.ListChooseViewModel
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoViewModel
import com.mibetro.hiigge.ui.component.mine.MineViewModel
import app.config.AppConfigManager
import feedback.FeedBackRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Koin creates each single lazily on first lookup, so these lines need not follow their
     * dependency order.
     */
    private val repositoryModule = module {
        single { HiiggeApi(HiiggeClient.service) }
        single { HiiggeDataBase.getInstance(App.appContext()) }
        single { LoginRepository(get()) }
        single { AppConfigManager(get()) }
        single { UserRepository(get(), get()) }
        single { PetInfoRepository(get(), get()) }
        single { DeviceInfoRepository(get(), get()) }
        single { FeedBackRepository(get(), get()) }
        single { NotificationRepository(get()) }
        single { WeightRecordRepository(get()) }
        single { PetFoodRepository(get(), get()) }
    }

    private val apiModule = module {
        // Resolves the interface through the concrete repository of repositoryModule.
        single<IPetInfoRepository> { get<PetInfoRepository>() }
        single<IUserRepository> { get<UserRepository>() }
        single<IDeviceInfoRepository> { get<DeviceInfoRepository>() }
        single<INotificationRepository> { get<NotificationRepository>() }
    }

    // The view models look up the mock repositories by their concrete classes.
    private val mockViewModelModule = module {
        // An untyped get() resolves from the constructor parameter's declared type, while a typed
        // get asks Koin for exactly that class.
        viewModel { DeviceHomeViewModel(get(), get<MockDeviceInfoRepository>(), get<MockUserRepository>()) }
        viewModel { ListChooseViewModel(get<MockUserRepository>(), get<MockPetInfoRepository>(), get()) }
        viewModel { PetInfoViewModel(get<MockPetInfoRepository>(), get()) }
        viewModel { MineViewModel(get<MockPetInfoRepository>(), get<MockUserRepository>()) }
    }

    /**
     * This is assigned only in init, which runs after the module properties above because Kotlin
     * initializes in declaration order.
     */
    private val modules: MutableList<Module>

    init {
        modules = mutableListOf<Module>(repositoryModule)

        // Exactly one of the two sets is added after repositoryModule, never both: the mock
        // repositories with the view models over them, or the API repositories with theirs.
        if (App.getInstance().isSignedIn()) {
            modules.add(mockViewModelModule)
            // This wraps the declaration block held by AppModule.instance in a new Module.
            modules.add(module(moduleDeclaration = AppModule.instance))
        } else {
            modules.add(apiModule)
            modules.add(viewModelModule)
        }
    }

    /**
     * It returns the same mutable list, not a copy, so every caller sees any caller's changes.
     */
    fun getModules(): MutableList<Module> {
        return modules
    }
}
