/*
 * Creates a LoginViewModel for Koin, resolving its login, config, device-info and user
 * dependencies from the given scope on each call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.LoginRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import app.config.AppConfigManager

internal object LoginViewModelFactory :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    /**
     * Four unqualified lookups are passed by position: LoginRepository, AppConfigManager,
     * DeviceInfoRepository, UserRepository. Any change to this order must match the LoginViewModel
     * constructor. A missing definition makes Koin throw when the view model is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        return LoginViewModel(
            scope.get(LoginRepository::class, null, null),
            scope.get(AppConfigManager::class, null, null),
            scope.get(DeviceInfoRepository::class, null, null),
            scope.get(UserRepository::class, null, null)
        )
    }
}
