package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FeedViewModelFactory : (Scope, ParametersHolder) -> FeedViewModel {
  /**
   * Neither the scope nor the parameters are used. Every call constructs a fresh
   * MockPetInfoRepository rather than getting one from Koin.
   */
  fun create(scope: Scope, parameters: ParametersHolder): FeedViewModel = FeedViewModel(MockPetInfoRepository())

  override fun invoke(scope: Scope, parameters: ParametersHolder): FeedViewModel = create(scope, parameters)

  companion object {
    val instance: FeedViewModelFactory = FeedViewModelFactory()
  }
}
