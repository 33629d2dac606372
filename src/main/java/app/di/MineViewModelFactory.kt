package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.mine.MineViewModel

internal object MineViewModelFactory : Function2<wn.a_2, tn.a_2, MineViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): MineViewModel {
        // Argument order is positional: PetInfoRepository before UserRepository, as
        // MineViewModel's constructor expects.
        return MineViewModel(scope.g(PetInfoRepository::class, null, null), scope.g(UserRepository::class, null, null))
    }
}
