/*
 * Koin definition function that produces a SettingViewModel depending only on UserRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel

internal object SettingViewModelFactory :
    Function2<Scope, ParametersHolder, SettingViewModel> {
    /**
     * UserRepository is resolved from the scope without a qualifier, and the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingViewModel {
        return SettingViewModel(scope.get(UserRepository::class, null, null))
    }
}
