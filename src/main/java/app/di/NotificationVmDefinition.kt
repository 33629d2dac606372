/*
 * Creates a NotificationVm from the scope's MockNotificationRepository and
 * MockDeviceInfoRepository; both types must be defined in the scope or the lookup throws.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockNotificationRepository
import com.mibetro.hiigge.ui.component.mine.notification.NotificationVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationVmDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): NotificationVm {
        return NotificationVm(scope.get<MockNotificationRepository>(), scope.get<MockDeviceInfoRepository>())
    }
}
