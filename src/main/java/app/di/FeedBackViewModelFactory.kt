package app.di

import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackViewModel
import feedback.FeedBackRepository

internal object FeedBackViewModelFactory :
    Function2<wn.a_2, tn.a_2, FeedBackViewModel> {
     override fun invoke(scope: wn.a_2, parameters: tn.a_2): FeedBackViewModel {
         // FeedBackRepository comes from the feedback package, not the impl package; order is
         // user, feedback, device.
         return FeedBackViewModel(scope.g(UserRepository::class, null, null), scope.g(FeedBackRepository::class, null, null), scope.g(DeviceInfoRepository::class, null, null))
     }
}
