/*
 * Builds a DeviceShareViewModel for Koin. The object has Koin's definition shape, a function of
 * Scope and ParametersHolder, so it can serve as a factory or viewModel definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.device.DeviceShareViewModel

internal object DeviceShareViewModelFactory :
    Function2<Scope, ParametersHolder, DeviceShareViewModel> {
     /**
      * The parameters argument is ignored. Both repositories are looked up by class with no
      * qualifier and no injected parameters, in the order the constructor takes them.
      */
     override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceShareViewModel {
         return DeviceShareViewModel(scope.get(DeviceInfoRepository::class, null, null), scope.get(UserRepository::class, null, null))
     }
}
