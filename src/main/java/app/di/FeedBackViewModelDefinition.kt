/*
 * Assembles a FeedBackViewModel from three scope lookups: the user repository, the
 * FeedBackRepository and the device info repository.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackViewModel
import feedback.FeedBackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedBackViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): FeedBackViewModel {
        // Arguments are positional, so the order user, feedback, device must match the
        // constructor, and each get throws if its type has no definition in the scope.
        return FeedBackViewModel(
            scope.get<MockUserRepository>(),
            scope.get<FeedBackRepository>(),
            scope.get<MockDeviceInfoRepository>()
        )
    }
}
