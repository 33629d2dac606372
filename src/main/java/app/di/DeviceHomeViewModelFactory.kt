/*
 * Resolves an AppConfigManager and two repositories from a Koin Scope and passes them, in that
 * constructor order, to a new DeviceHomeViewModel.
 */
package app.di

import app.config.AppConfigManager
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.device.DeviceHomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceHomeViewModelFactory : (Scope, ParametersHolder) -> DeviceHomeViewModel {
  /**
   * Each get uses no qualifier and no parameters, so it finds the default definition of that
   * class; the incoming parameters are ignored.
   */
  fun create(scope: Scope, parameters: ParametersHolder): DeviceHomeViewModel =
      DeviceHomeViewModel(
      scope.get(AppConfigManager::class, null, null),
      scope.get(DeviceInfoRepository::class, null, null),
      scope.get(UserRepository::class, null, null))

  override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceHomeViewModel = create(scope, parameters)

  companion object {
    val instance: DeviceHomeViewModelFactory = DeviceHomeViewModelFactory()
  }
}
