/*
 * Builds a PetFoodViewModel around the MockPetFoodRepository resolved from the Koin scope; the
 * lookup throws if that type has no definition there.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetFoodRepository
import com.mibetro.hiigge.ui.component.home.petfood.PetFoodViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PetFoodViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): PetFoodViewModel {
        return PetFoodViewModel(scope.get<MockPetFoodRepository>())
    }
}
