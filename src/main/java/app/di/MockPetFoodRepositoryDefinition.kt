/*
 * Constructs a new MockPetFoodRepository with no arguments each time create is called, needing
 * nothing from the Koin scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetFoodRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MockPetFoodRepositoryDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): MockPetFoodRepository {
        return MockPetFoodRepository()
    }
}
