/*
 * Registers the app's view models with Koin, so that each is built on demand when a screen asks
 * Koin for it. Every definition but one passes the building to a matching factory. That factory
 * gets the Koin scope, to resolve further dependencies, and the parameters the caller supplied at
 * lookup. The module has to be loaded into Koin before any of these view models is requested.
 */
package app.di

import com.mibetro.hiigge.ui.component.common.ZxingScanVm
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
import org.koin.dsl.module

/**
 * With createdAtStart set to false, loading this module builds nothing. Each view model is created
 * only when first requested through Koin's view model lookup.
 */
val viewModelModule = module(createdAtStart = false){
        viewModel<LoginViewModel> {
             // Inside each definition, this is the Koin Scope and it is the ParametersHolder from
             // the requesting call.
             LoginViewModelFactory(this, it)
        }
        viewModel<SettingViewModel> {
            SettingViewModelFactory(this, it)
        }
        viewModel<MineViewModel> {
            MineViewModelFactory(this, it)
        }
        viewModel<PetInfoViewModel> {
            PetInfoViewModelFactory(this, it)
        }
        viewModel<PetDeviceRelationViewModel> {
            PetDeviceRelationViewModelFactory(this, it)
        }
        viewModel<FeedBackViewModel> {
            FeedBackViewModelFactory(this, it)
        }
        viewModel<GuideViewModel> {
            GuideViewModelFactory(this, it)
        }
        viewModel<ListChooseViewModel> {
            ListChooseViewModelFactory(this, it)
        }
        viewModel<HomeViewModel> {
            HomeViewModelFactory(this, it)
        }
        viewModel<ZxingScanVm> {
            // ZxingScanVm is built directly, so any parameters passed when requesting it are
            // ignored.
            ZxingScanVm()
        }
        viewModel<DeviceHomeViewModel> {
            // From here through FendaNoViewModel, the factories are reached through instance(…)
            // instead of being called directly. They still receive the same scope and parameters.
            DeviceHomeViewModelFactory.instance(this, it)
        }
        viewModel<AddPetViewModel> {
            AddPetViewModelFactory.instance(this, it)
        }
        viewModel<GrowthAlbumViewModel> {
              GrowthAlbumViewModelFactory.instance(this, it)
        }
        viewModel<DrinkViewModel> {
            DrinkViewModelFactory.instance(this, it)
        }
        viewModel<FeedViewModel> {
            FeedViewModelFactory.instance(this, it)
        }
        viewModel<NotificationVm> {
            NotificationVmFactory.instance(this, it)
        }
        viewModel<WeightRecordVm> {
            WeightRecordVmFactory.instance(this, it)
        }
        viewModel<WeightViewModel> {
            WeightViewModelFactory.instance(this, it)
        }
        viewModel<FendaNoViewModel> {
            FendaNoViewModelFactory.instance(this, it)
        }
        viewModel<DeviceShareViewModel> {
            // The last two definitions go back to calling the factory directly.
            DeviceShareViewModelFactory(this, it)
        }
        viewModel<PetFoodViewModel> {
            PetFoodViewModelFactory(this, it)
        }
}
