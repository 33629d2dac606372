/*
 * Koin definition function that builds a GuideViewModel from the scope's unqualified
 * UserRepository and PetInfoRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel

internal object GuideViewModelFactory :
    Function2<Scope, ParametersHolder, GuideViewModel> {
    /**
     * Nothing is read from parameters, so callers cannot pass runtime values through this factory.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GuideViewModel {
        return GuideViewModel(scope.get(UserRepository::class, null, null), scope.get(PetInfoRepository::class, null, null))
    }
}
