/*
 * Koin definition that creates a PetFoodViewModel backed by the scope's PetFoodRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.PetFoodRepository
import com.mibetro.hiigge.ui.component.home.petfood.PetFoodViewModel

internal object PetFoodViewModelFactory :
    Function2<Scope, ParametersHolder, PetFoodViewModel> {
    /**
     * Only one dependency is resolved, and the supplied parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PetFoodViewModel {
        return PetFoodViewModel(scope.get(PetFoodRepository::class, null, null))
    }
}
