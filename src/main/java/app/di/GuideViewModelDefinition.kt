/*
 * Creates a GuideViewModel from the scope's repositories, passing the user repository first and
 * the pet info repository second to match the constructor's parameter order.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuideViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): GuideViewModel {
        return GuideViewModel(scope.get<MockUserRepository>(), scope.get<MockPetInfoRepository>())
    }
}
