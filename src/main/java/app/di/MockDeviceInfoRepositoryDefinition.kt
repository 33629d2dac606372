/*
 * Constructs a new MockDeviceInfoRepository with no arguments each time create is called, needing
 * nothing from the Koin scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MockDeviceInfoRepositoryDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): MockDeviceInfoRepository {
        return MockDeviceInfoRepository()
    }
}
