/*
 * Second guide step: it reads the DBPet that holds the chosen type, loads the varieties for that
 * type and lets the user pick a breed. The view model exposes three flows, which are collected as
 * Compose state and passed to petVarietyLayout. The layout writes the chosen name into a local
 * state. On next, that name is copied onto the same DBPet, which is then sent to
 * PetGenderActivity.
 */
package com.mibetro.hiigge.ui.component.start.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.pet.gender.loadVarieties
import app.pet.gender.petVarietyLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.HiiggeTheme

@Route(path = "/app/guide/pet_variety")
class PetVarietyActivity : BaseProjectActivity() {

    private val viewModel: GuideViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dbPet: DBPet? =
            RouteNavigator.getParcelableCompat(intent.extras, "pet", DBPet::class.java)
        // If no pet arrives in the extras, type 1 is used for loading, but the pet sent on next is
        // then null and no breed is stored.
        val petType = dbPet?.petType ?: 1
        // Loading starts before the content is set, and the two lambdas show and dismiss the
        // activity's loading indicator around it.
        loadVarieties(petType, viewModel, {
            showLoading()
        }, {
            dismissLoading()
        })

        title = ""

        val composeView = ComposeView(this)

        composeView.setContent {
            val context = this

            HiiggeTheme {
                // An empty string means no breed is chosen yet; next copies the value onto the pet
                // unchanged, even when it is empty.
                val selectedBreed = remember { mutableStateOf<String?>("") }
                // Collecting the view model's flows as state makes every new value they emit
                // recompose the layout.
                val breeds = viewModel.varieties().collectAsState()
                val favoriteBreeds = viewModel.breeds().collectAsState()
                val recommendedFavorites = viewModel.recommendedBreeds().collectAsState()
                // Clear the selection once the next step returns
                val petAgeActivityResultLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                        selectedBreed.value = ""
                    }
                petVarietyLayout(
                    varietyList = favoriteBreeds.value,
                    originPetList = recommendedFavorites.value,
                    petVariety = selectedBreed,
                    searchAnimals = breeds.value,
                    backList = { viewModel.selectBreeds(it) },
                    next = {
                        dbPet?.breed = selectedBreed.value
                        val intent = Intent(context, PetGenderActivity::class.java)
                        intent.putExtra("pet", dbPet)
                        petAgeActivityResultLauncher.launch(intent)
                    },
                )

            }
        }
        setContentView(composeView)
    }

    /**
     * Back sets RESULT_OK before finishing; PetTypeActivity's launcher does not check the code and
     * clears its selection on any result.
     */
    override fun handleBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
