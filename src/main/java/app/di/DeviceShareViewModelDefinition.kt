/*
 * Creates a DeviceShareViewModel from the scope's MockDeviceInfoRepository and MockUserRepository,
 * in that constructor order; Koin's get throws if either type has no definition in the scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.device.DeviceShareViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceShareViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): DeviceShareViewModel {
        return DeviceShareViewModel(scope.get<MockDeviceInfoRepository>(), scope.get<MockUserRepository>())
    }
}
