/*
 * Creates a GrowthAlbumViewModel from the scope's MockPetInfoRepository and MockUserRepository, so
 * it works on whatever instances the scope resolves for those types instead of constructing its
 * own.
 */
package app.di

import com.mibetro.hiigge.data.repository.mock.MockPetInfoRepository
import com.mibetro.hiigge.data.repository.mock.MockUserRepository
import com.mibetro.hiigge.ui.component.home.petinfo.GrowthAlbumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GrowthAlbumViewModelDefinition {
    fun create(scope: Scope, parameters: ParametersHolder): GrowthAlbumViewModel {
        return GrowthAlbumViewModel(scope.get<MockPetInfoRepository>(), scope.get<MockUserRepository>())
    }
}
