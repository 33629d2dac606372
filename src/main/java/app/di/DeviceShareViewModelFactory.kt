package app.di

import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.device.DeviceShareViewModel

/**
 * Builds a new DeviceShareViewModel per call, with DeviceInfoRepository first and UserRepository
 * second.
 */
internal object DeviceShareViewModelFactory :
    Function2<wn.a_2, tn.a_2, DeviceShareViewModel> {
     override fun invoke(scope: wn.a_2, parameters: tn.a_2): DeviceShareViewModel {
         return DeviceShareViewModel(scope.g(DeviceInfoRepository::class, null, null), scope.g(UserRepository::class, null, null))
     }
}
