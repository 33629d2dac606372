/*
 * Supplies a FeedViewModel built on a MockPetInfoRepository constructed fresh on each call rather
 * than one resolved from the Koin scope.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.feed.model.FeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): FeedViewModel {
        return FeedViewModel(MockPetInfoRepository())
    }
}
