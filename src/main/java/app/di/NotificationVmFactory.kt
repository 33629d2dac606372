/*
 * Creates a NotificationVm from a Koin Scope, resolving NotificationRepository and
 * DeviceInfoRepository by class without a qualifier.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.NotificationRepository
import com.mibetro.hiigge.ui.component.mine.notification.NotificationVm
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationVmFactory : (Scope, ParametersHolder) -> NotificationVm {
  /**
   * The argument order must follow the constructor, with NotificationRepository first and
   * DeviceInfoRepository second; the parameters are not read.
   */
  fun create(scope: Scope, parameters: ParametersHolder): NotificationVm =
      NotificationVm(
      scope.get(NotificationRepository::class, null, null),
      scope.get(DeviceInfoRepository::class, null, null))

  override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationVm = create(scope, parameters)

  companion object {
    // The factory has no state, so this one shared instance serves every caller.
    val instance: NotificationVmFactory = NotificationVmFactory()
  }
}
