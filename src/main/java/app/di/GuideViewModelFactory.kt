package app.di

import com.mibetro.hiigge.data.repository.impl.PetInfoRepository
import com.mibetro.hiigge.data.repository.impl.UserRepository
import com.mibetro.hiigge.ui.component.start.guide.GuideViewModel

internal object GuideViewModelFactory :
    Function2<wn.a_2, tn.a_2, GuideViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): GuideViewModel {
        // Unlike MineViewModel, GuideViewModel takes UserRepository first and PetInfoRepository
        // second; keep this order.
        return GuideViewModel(scope.g(UserRepository::class, null, null), scope.g(PetInfoRepository::class, null, null))
    }
}
