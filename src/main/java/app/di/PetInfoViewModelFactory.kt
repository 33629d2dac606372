package app.di

import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.petinfo.PetInfoViewModel

internal object PetInfoViewModelFactory :
    Function2<wn.a_2, tn.a_2, PetInfoViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): PetInfoViewModel {
        // The view model receives the database itself alongside the repository; HiiggeDataBase
        // stays second.
        return PetInfoViewModel(
            scope.g(PetInfoRepository::class, null, null),
            scope.g(HiiggeDataBase::class, null, null)
        )
    }
}
