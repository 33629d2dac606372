/*
 * Keeps one pet's weight card in step with HomeViewModel. onCancel first requests the weight
 * history, then wraps compareWeight in an RxJava Observable that emits one response. On success it
 * writes that response's weight and comparison into the pet's stored DBPetWeight, or creates one.
 * The empty error and completion handlers leave failures without effect. showMessage and
 * bindViewModel replace the pet id and view model for later calls, and createDialog shows
 * WeightItem for the pet id passed in.
 */
package app.home.weight

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.data.local.DBPetWeight
import com.mibetro.hiigge.data.network.LastPetWeight
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class PetWeightOperator(
    private var homeViewModel: HomeViewModel,
    private var petId: String
) : HomeCallback  {

    override fun bindViewModel(homeViewModel: HomeViewModel) {
        this.homeViewModel = homeViewModel
    }

    override fun onCancel() {
        // The saved record belongs to the pet that was current when onCancel started, even if
        // showMessage changes petId before the response arrives.
        val requestPetId = petId
        requestWeights()
        // Fetch the latest weight and store it locally on success
        val petWeightObservable = Observable.create(this@PetWeightOperator::subscribeWeights)
        petWeightObservable.subscribe({
            if (it.isSuccess) {
                homeViewModel.launchOnIO {
                    // petId is captured when onCancel was called, not when the IO block runs.
                    val weightWrapper = homeViewModel.getPetWeight(requestPetId)
                    // An existing record has only these two fields overwritten, and a null
                    // resultBodyObject sets both to null.
                    weightWrapper?.compareWithLast = it.resultBodyObject?.compareWithLast
                    weightWrapper?.weightValue = it.resultBodyObject?.weightValue
                    if (weightWrapper != null) {
                        homeViewModel.saveWeight(weightWrapper)
                    } else {
                        // With no stored record, a new one is created holding just petId and the
                        // two weight fields.
                        val petWeightWrapper = DBPetWeight()
                        petWeightWrapper.petId = requestPetId
                        petWeightWrapper.compareWithLast = it.resultBodyObject?.compareWithLast
                        petWeightWrapper.weightValue = it.resultBodyObject?.weightValue
                        homeViewModel.saveWeight(petWeightWrapper)
                    }
                }
            }
        }, {

        }, {

        })
    }

    override fun showMessage(petId: String) {
        this.petId = petId
    }

    override fun createDialog(fragmentActivity: FragmentActivity, petId: String, isShowAi: Boolean): @Composable (() -> Unit) {
        return {
            WeightItem(
                homeViewModel,
                fragmentActivity,
                petId,
                isShowAi
            )
        }
    }

    private fun requestWeights() {
        // This reads petId when it runs; nothing in this class uses its result.
        this.homeViewModel.loadWeightHistory(petId, 1, 7)
    }

    /**
     * Observable.create runs this for each subscriber, so each subscription triggers its own
     * compareWeight request. Success sends the single response and then completes; failure ends
     * the stream through onError.
     */
    private fun subscribeWeights(emitter: ObservableEmitter<ResponseResult<LastPetWeight?>>) {
        homeViewModel.compareWeight(
            petId,
            { response ->
                emitter.onNext(response)
                emitter.onComplete()
            },
            { throwable ->
                emitter.onError(throwable)
            }
        )
    }

    fun getHomeViewModel(): HomeViewModel {
        return this.homeViewModel
    }

    fun getPetId(): String {
        return this.petId
    }

}
