/*
 * Constructs a new MockPetInfoRepository with no arguments each time create is called, needing
 * nothing from the Koin scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MockPetInfoRepositoryDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): MockPetInfoRepository {
        return MockPetInfoRepository()
    }
}
