/*
 * Supplies a FendaNoViewModel backed by a MockPetInfoRepository constructed on each call, so the
 * scope is not consulted for that repository.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.fendano.FendaNoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FendaNoViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): FendaNoViewModel {
        return FendaNoViewModel(MockPetInfoRepository())
    }
}
