/*
 * Koin definition that puts together a ListChooseViewModel from two repositories and the
 * AppConfigManager, all resolved from the same scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.common.choose.ListChooseViewModel
import app.config.AppConfigManager

internal object ListChooseViewModelFactory :
    Function2<Scope, ParametersHolder, ListChooseViewModel> {
    /**
     * Each lookup uses a null qualifier and null parameters, which selects the default
     * definitions. The order UserRepository, PetInfoRepository, AppConfigManager follows the
     * constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListChooseViewModel {
        return ListChooseViewModel(scope.get(UserRepository::class, null, null), scope.get(PetInfoRepository::class, null, null), scope.get(AppConfigManager::class, null, null))
    }
}
