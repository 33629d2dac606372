/*
 * Creates a DrinkViewModel from a newly constructed MockPetInfoRepository and the scope's
 * MockDeviceInfoRepository.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.drink.model.DrinkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DrinkViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): DrinkViewModel {
        // The pet repository is built here rather than resolved, so any MockPetInfoRepository held
        // by the scope is not the one this view model receives.
        return DrinkViewModel(MockPetInfoRepository(), scope.get<MockDeviceInfoRepository>())
    }
}
