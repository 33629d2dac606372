/*
 * Builds a FendaNoViewModel from the PetInfoRepository found in a Koin Scope, ignoring any
 * parameters passed in.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.fendano.FendaNoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FendaNoViewModelFactory : (Scope, ParametersHolder) -> FendaNoViewModel {
  fun create(scope: Scope, parameters: ParametersHolder): FendaNoViewModel =
      FendaNoViewModel(
      scope.get(PetInfoRepository::class, null, null))

  /**
   * Gives the same result as create; the function form matches Koin's definition lambda type
   * Scope.(ParametersHolder) -> T.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): FendaNoViewModel = create(scope, parameters)

  companion object {
    val instance: FendaNoViewModelFactory = FendaNoViewModelFactory()
  }
}
