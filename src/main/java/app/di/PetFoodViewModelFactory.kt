package app.di

import com.mibetro.hiigge.data.repository.impl.PetFoodRepository
import com.mibetro.hiigge.ui.component.home.petfood.PetFoodViewModel

internal object PetFoodViewModelFactory :
    Function2<wn.a_2, tn.a_2, PetFoodViewModel> {
    override fun invoke(scope: wn.a_2, parameters: tn.a_2): PetFoodViewModel {
        // Returns a fresh PetFoodViewModel on every call, built from one scope argument.
        return PetFoodViewModel(scope.g(PetFoodRepository::class, null, null))
    }
}
