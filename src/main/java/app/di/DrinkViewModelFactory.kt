/*
 * Creates a DrinkViewModel from a Koin Scope by resolving a PetInfoRepository and a
 * DeviceInfoRepository, in that order.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DrinkViewModelFactory : (Scope, ParametersHolder) -> DrinkViewModel {
  /**
   * If either class has no definition, the scope's get throws, so no view model is built.
   */
  fun create(scope: Scope, parameters: ParametersHolder): DrinkViewModel =
      DrinkViewModel(
      scope.get(PetInfoRepository::class, null, null),
      scope.get(DeviceInfoRepository::class, null, null))

  override fun invoke(scope: Scope, parameters: ParametersHolder): DrinkViewModel = create(scope, parameters)

  companion object {
    // One shared factory, which holds no state.
    val instance: DrinkViewModelFactory = DrinkViewModelFactory()
  }
}
