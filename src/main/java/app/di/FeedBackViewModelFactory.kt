/*
 * Creates a FeedBackViewModel from the Koin scope on each call, passing in the user, feedback and
 * device-info repositories.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.mibetro.hiigge.data.repository.impl.DeviceInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.mine.setting.feedback.FeedBackViewModel
import feedback.FeedBackRepository

internal object FeedBackViewModelFactory :
    Function2<Scope, ParametersHolder, FeedBackViewModel> {
     /**
      * Argument order must match the constructor: UserRepository, then FeedBackRepository, then
      * DeviceInfoRepository. Koin throws if any of them has no unqualified definition in the
      * scope.
      */
     override fun invoke(scope: Scope, parameters: ParametersHolder): FeedBackViewModel {
         return FeedBackViewModel(scope.get(UserRepository::class, null, null), scope.get(FeedBackRepository::class, null, null), scope.get(DeviceInfoRepository::class, null, null))
     }
}
