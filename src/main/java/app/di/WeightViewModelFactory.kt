/*
 * Builds a WeightViewModel whose one dependency, a PetInfoRepository, is looked up in the given
 * Koin Scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.weight.WeightViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WeightViewModelFactory : (Scope, ParametersHolder) -> WeightViewModel {
  /**
   * The ParametersHolder is not read, so the result depends only on what the scope resolves.
   */
  fun create(scope: Scope, parameters: ParametersHolder): WeightViewModel =
      WeightViewModel(
      scope.get(PetInfoRepository::class, null, null))

  override fun invoke(scope: Scope, parameters: ParametersHolder): WeightViewModel = create(scope, parameters)

  companion object {
    val instance: WeightViewModelFactory = WeightViewModelFactory()
  }
}
