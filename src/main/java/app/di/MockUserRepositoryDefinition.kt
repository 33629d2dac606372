/*
 * Constructs a new MockUserRepository with no arguments on each call to create, needing nothing
 * from the scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MockUserRepositoryDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): MockUserRepository {
        return MockUserRepository()
    }
}
