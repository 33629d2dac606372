/*
 * Builds a PetDeviceRelationViewModel from the Koin scope, combining the pet-info and device-info
 * repositories it depends on.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationViewModel

internal object PetDeviceRelationViewModelFactory :
    Function2<Scope, ParametersHolder, PetDeviceRelationViewModel> {
     /**
      * Both lookups resolve default, unqualified definitions with no parameters. The
      * ParametersHolder passed in at runtime is not forwarded.
      */
     override fun invoke(scope: Scope, parameters: ParametersHolder): PetDeviceRelationViewModel {
         return PetDeviceRelationViewModel(scope.get(PetInfoRepository::class, null, null), scope.get(DeviceInfoRepository::class, null, null))
     }
}
