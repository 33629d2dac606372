/*
 * Builds a SettingViewModel around the MockUserRepository resolved from the Koin scope at the
 * moment create is called.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): SettingViewModel {
        return SettingViewModel(scope.get<MockUserRepository>())
    }
}
