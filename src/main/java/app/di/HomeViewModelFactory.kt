package app.di

import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.HomeRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.HomeViewModel

internal object HomeViewModelFactory :
    Function2<wn.a_2, tn.a_2, HomeViewModel> {
     override fun invoke(scope: wn.a_2, parameters: tn.a_2): HomeViewModel {
         // HomeRepository is constructed here on every call rather than taken from scope, so each
         // HomeViewModel gets its own.
         return HomeViewModel(
             HomeRepository(scope.g(HiiggeApi::class, null, null), scope.g(HiiggeDataBase::class, null, null)),
             scope.g(PetInfoRepository::class, null, null)
         )
     }
}
