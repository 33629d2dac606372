/*
 * Creates a PetDeviceRelationViewModel by resolving the pet info and device info mock repositories
 * from the scope, passing pet info first to match the constructor's parameter order.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockDeviceInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PetDeviceRelationViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): PetDeviceRelationViewModel {
        return PetDeviceRelationViewModel(scope.get<MockPetInfoRepository>(), scope.get<MockDeviceInfoRepository>())
    }
}
