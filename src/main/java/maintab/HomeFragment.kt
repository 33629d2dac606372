/*
 * The pets are loaded once when the fragment sets up its data, and then the tab is rendered from
 * view-model state. It shows a pager over the pets plus an add card, the registered cards for the
 * pet on the current page, and the plan list. The current pager page decides which pet's cards are
 * shown and which pet the plan actions act on. Turning to a pet's page asks the view model to
 * refresh with that page's index.
 */
package maintab

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.home.weight.FendaNo
import app.home.weight.Pager
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.ui.component.home.HomeViewModel
import com.mibetro.hiigge.data.local.HiiggeDataBase
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Home tab: the pet cards (the last card adds a pet), the latest weight and drink of the pet shown, and its care plans.
 */
class HomeFragment : BaseComposeFragment() {

    private val viewModel by viewModel<HomeViewModel>()

    override fun initData() {
        super.initData()
        // The first load asks for index 0 with true; the page changes below ask with false.
        viewModel.launchOnIO {
            viewModel.refreshPets(0, true)
        }
    }

    @Composable
    override fun SetContent() {
        // refreshPets stores the pets it loads in the database; the cards follow that table.
        val petList = viewModel.uiState.collectAsState().value.pets ?: emptyList()
        val plans by viewModel.plansFlow.collectAsState()
        // The lambdas below close over this copy, so they look pets up in the list of the
        // composition that created them.
        val pets = petList.toMutableList()
        // One page a pet, then the add-pet card.
        val pagerState = rememberPagerState { pets.size + 1 }
        // The effect is keyed on the page, so it reruns on each page turn. The last page is the
        // add card and is not refreshed: with 3 pets there are 4 pages, and page 3 skips the
        // refresh.
        LaunchedEffect(pagerState.currentPage) {
            if (pagerState.currentPage < pets.size) {
                viewModel.refreshPets(pagerState.currentPage, false)
            }
        }
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            // growthCycle looks the pet up by id; when no pet matches, it falls back to type 1 and
            // month 0.
            Pager(
                petList = pets,
                pagerState = pagerState,
                onItemClick = { _, pet ->
                    RouteNavigator.navigate(context, "/app/home/pet_info", Bundle().apply { putParcelable("key_param1", pet) })
                },
                onAddPetClick = { RouteNavigator.navigate(context, "/app/home/pet_info/addpet") },
                growthCycle = { petId ->
                    val pet = pets.firstOrNull { it.petId == petId }
                    RouteNavigator.navigateToCommonBase(
                        context,
                        "/app/home/pet_info/growthcycle",
                        bundle = Bundle().apply { putInt("key_param1", pet?.petType ?: 1); putInt("key_param2", pet?.birthMonth ?: 0) }
                    )
                },
            )
            // The latest-weight and drink cards of the pet shown.
            val callbacks by viewModel.callbacksFlow.collectAsState()
            // On the add card getOrNull gives null, so no cards are drawn there. Otherwise each
            // registered callback builds a composable for the pet's id, and that composable is
            // invoked at once.
            pets.getOrNull(pagerState.currentPage)?.let { pet ->
                callbacks.values.forEach { @Suppress("UNCHECKED_CAST") (it.createDialog(requireActivity(), pet.petId, false) as @Composable () -> Unit)() }
            }
            // The plan actions take the pet on the current page; toPlanList does nothing while the
            // add card is showing.
            FendaNo(
                list = plans?.toMutableList(),
                toPlanList = { planId ->
                    pets.getOrNull(pagerState.currentPage)?.let { pet ->
                        RouteNavigator.navigate(context, "/app/home/pet_info/fendano", Bundle().apply {
                            // The plan list screen receives the pet id under key_param1 and the
                            // tapped plan id under key_param2.
                            putString("key_param1", pet.petId)
                            putString("key_param2", planId)
                        })
                    }
                },
                // Adds a plan: the shown pet's plan list opens on the template dialog (key_param3); with no pet, a pet is added first.
                toAddPet = {
                    val pet = pets.getOrNull(pagerState.currentPage)
                    if (pet == null) RouteNavigator.navigate(context, "/app/home/pet_info/addpet")
                    else RouteNavigator.navigate(context, "/app/home/pet_info/fendano", Bundle().apply {
                        putString("key_param1", pet.petId)
                        putBoolean("key_param3", true)
                    })
                },
            )
        }
    }
}
