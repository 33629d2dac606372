/*
 * Koin definition function that builds a MineViewModel from the scope's PetInfoRepository and
 * UserRepository.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.mine.MineViewModel

internal object MineViewModelFactory : Function2<Scope, ParametersHolder, MineViewModel> {
    /**
     * The pet repository comes first and the user repository second, matching the constructor. The
     * parameters argument is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MineViewModel {
        return MineViewModel(scope.get(PetInfoRepository::class, null, null), scope.get(UserRepository::class, null, null))
    }
}
