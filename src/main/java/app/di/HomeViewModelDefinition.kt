/*
 * Builds a HomeViewModel from a HomeRepository and the scope's MockPetInfoRepository.
 */
package app.di

import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.HomeRepository
import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        return HomeViewModel(
            HomeRepository(scope.get<HiiggeApi>(), scope.get<HiiggeDataBase>()),
            scope.get<MockPetInfoRepository>()
        )
    }
}
