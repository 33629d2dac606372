package app.di

import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.LoginRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import app.config.AppConfigManager

internal object LoginViewModelFactory :
    Function2<wn.a_2, tn.a_2, LoginViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): LoginViewModel {
        // Arguments are positional and must follow LoginViewModel's constructor order:
        // LoginRepository first, then AppConfigManager, DeviceInfoRepository, and UserRepository
        // last.
        return LoginViewModel(
            scope.g(LoginRepository::class, null, null),
            scope.g(AppConfigManager::class, null, null),
            scope.g(DeviceInfoRepository::class, null, null),
            scope.g(UserRepository::class, null, null)
        )
    }
}
