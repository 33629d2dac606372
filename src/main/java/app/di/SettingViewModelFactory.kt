package app.di

import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel

internal object SettingViewModelFactory :
    Function2<wn.a_2, tn.a_2, SettingViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): SettingViewModel {
        // Each call constructs a new SettingViewModel from a single scope argument.
        return SettingViewModel(scope.g(UserRepository::class, null, null))
    }
}
