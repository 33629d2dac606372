/*
 * Builds an AddPetViewModel for Koin from a Scope, resolving its single PetInfoRepository
 * dependency each time it is invoked.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddPetViewModelFactory : (Scope, ParametersHolder) -> AddPetViewModel {
  fun create(scope: Scope, parameters: ParametersHolder): AddPetViewModel =
      AddPetViewModel(
      scope.get(PetInfoRepository::class, null, null))

  /**
   * Lets the factory be used as a plain function value; it forwards straight to create.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AddPetViewModel = create(scope, parameters)

  companion object {
    val instance: AddPetViewModelFactory = AddPetViewModelFactory()
  }
}
