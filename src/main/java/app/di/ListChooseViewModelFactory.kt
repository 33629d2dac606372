package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.common.choose.ListChooseViewModel
import app.config.AppConfigManager

internal object ListChooseViewModelFactory :
    Function2<wn.a_2, tn.a_2, ListChooseViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): ListChooseViewModel {
        // Three arguments in constructor order: UserRepository, PetInfoRepository, then
        // AppConfigManager, which LoginViewModel also receives.
        return ListChooseViewModel(scope.g(UserRepository::class, null, null), scope.g(PetInfoRepository::class, null, null), scope.g(AppConfigManager::class, null, null))
    }
}
