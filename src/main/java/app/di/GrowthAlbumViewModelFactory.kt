/*
 * Produces a GrowthAlbumViewModel from a Koin Scope, handing it the PetInfoRepository first and
 * the UserRepository second, as its constructor expects.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthAlbumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GrowthAlbumViewModelFactory : (Scope, ParametersHolder) -> GrowthAlbumViewModel {
  /**
   * Every call makes a new view model; only the repositories come from the scope.
   */
  fun create(scope: Scope, parameters: ParametersHolder): GrowthAlbumViewModel =
      GrowthAlbumViewModel(
      scope.get(PetInfoRepository::class, null, null),
      scope.get(UserRepository::class, null, null))

  override fun invoke(scope: Scope, parameters: ParametersHolder): GrowthAlbumViewModel = create(scope, parameters)

  companion object {
    val instance: GrowthAlbumViewModelFactory = GrowthAlbumViewModelFactory()
  }
}
