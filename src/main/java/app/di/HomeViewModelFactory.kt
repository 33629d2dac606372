/*
 * Produces a HomeViewModel whose HomeRepository is built here from the scope's HiiggeApi and
 * HiiggeDataBase. The PetInfoRepository comes straight from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.repository.HomeRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.home.HomeViewModel

internal object HomeViewModelFactory :
    Function2<Scope, ParametersHolder, HomeViewModel> {
     /**
      * HomeRepository is built with its constructor, not resolved from Koin, so each call creates
      * its own instance. The API and database are still fetched from the scope.
      */
     override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
         return HomeViewModel(
             HomeRepository(scope.get(HiiggeApi::class, null, null), scope.get(HiiggeDataBase::class, null, null)),
             scope.get(PetInfoRepository::class, null, null)
         )
     }
}
