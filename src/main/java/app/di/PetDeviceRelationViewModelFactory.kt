package app.di

import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.ui.component.mine.setting.PetDeviceRelationViewModel

internal object PetDeviceRelationViewModelFactory :
    Function2<wn.a_2, tn.a_2, PetDeviceRelationViewModel> {
     override fun invoke(scope: wn.a_2, parameters: tn.a_2): PetDeviceRelationViewModel {
         // PetInfoRepository goes first and DeviceInfoRepository second; any reordering must
         // follow the constructor's parameter order.
         return PetDeviceRelationViewModel(scope.g(PetInfoRepository::class, null, null), scope.g(DeviceInfoRepository::class, null, null))
     }
}
