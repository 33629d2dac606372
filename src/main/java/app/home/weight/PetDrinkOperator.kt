/*
 * Connects one pet's drinking card on the home screen to HomeViewModel. When onCancel runs, it
 * reloads today's drinking data, saves it as a new DBPetDrink and copies the day's list into the
 * view model's current drink value. If that request fails, the pet's stored drink record is
 * deleted instead. showMessage and bindViewModel swap the pet id and view model that later loads
 * use, while createDialog shows DrinkItem for the pet id it is given.
 */
package app.home.weight

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.mibetro.hiigge.App
import com.mibetro.hiigge.data.local.DBPetDrink
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import org.joda.time.LocalDate

class PetDrinkOperator(
    private var homeViewModel: HomeViewModel,
    private var petId: String
) : HomeCallback {

    override fun bindViewModel(parentViewModel: HomeViewModel) {
        this.homeViewModel = parentViewModel
    }

    override fun onCancel() {
        loadDrinks(LocalDate.now())
    }

    override fun showMessage(petId: String) {
        this.petId = petId
    }

    override fun createDialog(fragmentActivity: FragmentActivity, petId: String, isShowAi: Boolean): @Composable (() -> Unit) {
        return {
            DrinkItem(
                this.homeViewModel,
                fragmentActivity,
                petId,
                isShowAi
            )
        }
    }

    private fun loadDrinks(date: LocalDate) {
        val requestPetId = petId
        // Called from onCancel, it only ever asks for today's date. On success a fresh DBPetDrink
        // is built each time rather than an existing record being loaded and changed.
        homeViewModel.loadDrinkWater(requestPetId, 1, date.year, date.monthOfYear, date.dayOfMonth, 1,
            { result ->
                val dbPetDrink = DBPetDrink()
                // The id is the one the request was made for, even if showMessage ran in between.
                dbPetDrink.petId = requestPetId
                dbPetDrink.title = App.getInstance().getString(R.string.drink)
                dbPetDrink.todayStatus = result.todayStatus
                dbPetDrink.lastTDS = result.lastTDS
                dbPetDrink.dataList = result.oneDayDataList
                dbPetDrink.allDrinkingFrequency = result.allDrinkingFrequency.toInt()
                dbPetDrink.averageDrinkingDuration = result.averageDrinkingDuration
                homeViewModel.saveDrink(dbPetDrink)
                // Besides being saved, the list is also written to the view model's current drink
                // value.
                val event = homeViewModel.drinkFlow.value
                // The current value is changed in place, and drinkFlow.value itself is not given a
                // new object.
                event.dataList = result.oneDayDataList
            },
            {
                // Request failed: drop the cached drink data for this pet
                deleteDrink(requestPetId)
            })
    }

    fun deleteDrink(petId: String) {
        // The lookup and the delete run inside launchOnIO, so deleteDrink returns before they
        // finish; when no record is stored for petId, nothing happens.
        homeViewModel.launchOnIO {
            val petDrinkWrapper = homeViewModel.getPetDrink(petId)
            if (petDrinkWrapper != null) {
                homeViewModel.deletePetDrink(petDrinkWrapper)
            }
        }
    }

    /**
     * Both getters return whatever bindViewModel or showMessage set last, not the constructor
     * values.
     */
    fun getHomeViewModel(): HomeViewModel {
        return this.homeViewModel
    }

    fun getPetId(): String {
        return this.petId
    }
}
