/*
 * Constructs a new MockNotificationRepository with no arguments on every call to create, taking
 * nothing from the Koin scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockNotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MockNotificationRepositoryDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): MockNotificationRepository {
        return MockNotificationRepository()
    }
}
