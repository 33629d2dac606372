/*
 * Builds a PetInfoViewModel for Koin from the scope's PetInfoRepository and HiiggeDataBase.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoViewModel

internal object PetInfoViewModelFactory :
    Function2<Scope, ParametersHolder, PetInfoViewModel> {
    /**
     * The view model receives the database itself alongside the repository. Both are default
     * definitions fetched with no qualifier or parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PetInfoViewModel {
        return PetInfoViewModel(
            scope.get(PetInfoRepository::class, null, null),
            scope.get(HiiggeDataBase::class, null, null)
        )
    }
}
