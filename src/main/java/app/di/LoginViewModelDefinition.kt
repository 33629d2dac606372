/*
 * Creates a LoginViewModel from four scope lookups: the LoginRepository, the AppConfigManager, and
 * the mock device and user repositories.
 */
package app.di

import app.config.AppConfigManager
import com.mibetro.hiigge.data.repository.impl.LoginRepository
import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        // Each get resolves at call time and throws if its type is not defined in the scope; the
        // argument order follows the constructor's parameters.
        return LoginViewModel(
            scope.get<LoginRepository>(),
            scope.get<AppConfigManager>(),
            scope.get<MockDeviceInfoRepository>(),
            scope.get<MockUserRepository>()
        )
    }
}
