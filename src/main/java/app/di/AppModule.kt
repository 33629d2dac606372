/*
 * Fills a Koin Module with five mock repository singletons and one viewModel definition per
 * screen. configure does the registering, and invoke plus the shared instance let the object stand
 * in for a module declaration lambda. Nothing is built here: each lambda runs only when Koin is
 * asked for its type. So the order of the declarations does not change what a get() call finds,
 * but every type a definition resolves must be registered in the Koin setup this module is loaded
 * into.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockNotificationRepository
import com.mibetro.hiigge.data.repository.mock.MockPetFoodRepository
import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.common.choose.ListChooseViewModel
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import com.mibetro.hiigge.ui.component.device.DeviceShareViewModel
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel
import com.mibetro.hiigge.ui.component.home.petfood.PetFoodViewModel
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetViewModel
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthAlbumViewModel
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoViewModel
import com.mibetro.hiigge.ui.component.home.fendano.FendaNoViewModel
import com.mibetro.hiigge.ui.component.home.weight.WeightRecordVm
import com.mibetro.hiigge.ui.component.home.weight.WeightViewModel
import com.mibetro.hiigge.ui.component.mine.MineViewModel
import com.mibetro.hiigge.ui.component.mine.notification.NotificationVm
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationViewModel
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackViewModel
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Koin 模块涵盖：
 * - 各页面的 ViewModel
 * - 所有 Mock Repository 单例
 */
class AppModule : (Module) -> Unit {
  /**
   * Only adds definitions to the given module; loading that module into Koin is left to the
   * caller, and calling this twice on one module declares each definition twice.
   */
  fun configure(module: Module) {
    // Each single is created at most once per Koin container, on first request, and is then shared
    // by every view model that resolves it.
    module.single { MockPetInfoRepository() }
    module.single { MockPetFoodRepository() }
    module.single { MockDeviceInfoRepository() }
    module.single { MockUserRepository() }
    module.single { MockNotificationRepository() }
    // In every viewModel lambda, this is the resolving Scope and it holds the call's parameters,
    // which is why both are handed on to each definition object's create.
    module.viewModel { FeedBackViewModelDefinition.create(this, it) }
    module.viewModel { HomeViewModelDefinition.create(this, it) }
    module.viewModel { LoginViewModelDefinition.create(this, it) }
    module.viewModel { GuideViewModelDefinition.create(this, it) }
    // The explicit type arguments pick the mock registrations, while the bare third get() takes
    // its type from the matching constructor parameter.
    module.viewModel { ListChooseViewModel(get<MockUserRepository>(), get<MockPetInfoRepository>(), get()) }
    module.viewModel { DeviceHomeViewModel(get(), get<MockDeviceInfoRepository>(), get<MockUserRepository>()) }
    module.viewModel { MineViewModel(get<MockPetInfoRepository>(), get<MockUserRepository>()) }
    module.viewModel { PetInfoViewModel(get<MockPetInfoRepository>(), get()) }
    module.viewModel { PetDeviceRelationViewModelDefinition.create(this, it) }
    module.viewModel { SettingViewModelDefinition.create(this, it) }
    module.viewModel { AddPetViewModelDefinition.create(this, it) }
    module.viewModel { GrowthAlbumViewModelDefinition.create(this, it) }
    module.viewModel { DrinkViewModelDefinition.create(this, it) }
    module.viewModel { FeedViewModelDefinition.create(this, it) }
    module.viewModel { NotificationVmDefinition.create(this, it) }
    module.viewModel { WeightRecordVmDefinition.create(this, it) }
    module.viewModel { WeightViewModelDefinition.create(this, it) }
    module.viewModel { FendaNoViewModelDefinition.create(this, it) }
    module.viewModel { DeviceShareViewModelDefinition.create(this, it) }
    module.viewModel { PetFoodViewModelDefinition.create(this, it) }
  }

  /**
   * Forwarding to configure gives the object the shape (Module) -> Unit, which Kotlin also accepts
   * wherever a Module.() -> Unit is expected.
   */
  override fun invoke(module: Module) {
    configure(module)
  }

  companion object {
    val instance: AppModule = AppModule()
  }
}
