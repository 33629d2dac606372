/*
 * Builds an AddPetViewModel for Koin by resolving the MockPetInfoRepository from the given scope
 * and passing it to the constructor.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.petinfo.AddPetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddPetViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): AddPetViewModel {
        return AddPetViewModel(scope.get<MockPetInfoRepository>())
    }
}
