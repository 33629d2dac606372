/*
 * Supplies a WeightViewModel backed by a new MockPetInfoRepository made on each call, independent
 * of any instance the scope holds.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.weight.WeightViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeightViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): WeightViewModel {
        return WeightViewModel(MockPetInfoRepository())
    }
}
