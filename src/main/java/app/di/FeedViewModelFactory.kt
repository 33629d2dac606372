/*
 * Turns a Koin Scope into a FeedViewModel that depends only on PetInfoRepository; invoke and
 * create return the same result.
 */
package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FeedViewModelFactory : (Scope, ParametersHolder) -> FeedViewModel {
  /**
   * Resolves PetInfoRepository by its unqualified definition, as DrinkViewModelFactory does. The
   * parameters go unused.
   */
  fun create(scope: Scope, parameters: ParametersHolder): FeedViewModel =
      FeedViewModel(scope.get(PetInfoRepository::class, null, null))

  /**
   * Implementing invoke lets instance be passed directly wherever Koin takes a
   * Scope.(ParametersHolder) -> T definition function.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): FeedViewModel = create(scope, parameters)

  companion object {
    val instance: FeedViewModelFactory = FeedViewModelFactory()
  }
}
