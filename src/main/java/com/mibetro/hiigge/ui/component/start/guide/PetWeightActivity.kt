/*
 * Hosts the Compose screen for choosing a pet's weight in the guide flow. It reads a pet and a
 * string extra from the intent, copies the weight into the pet each time scrolling stops, and on
 * next passes the pet to submitPetWeight with loading callbacks.
 */
package com.mibetro.hiigge.ui.component.start.guide

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.HiiggeTheme
import app.pet.gender.PetWeightScreen
import app.pet.gender.submitPetWeight

@Route(path = "/app/guide/pet_weight")
class PetWeightActivity : BaseProjectActivity() {
    private val viewModel by viewModel<GuideViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is missing, pet is null and the next action does nothing.
        val pet = RouteNavigator.getParcelableCompat(intent.extras, "pet", DBPet::class.java)
        // Passed on as md5; a missing extra becomes an empty string.
        val deviceModel = intent.getStringExtra("key_param1")

        title = ""

        // Becomes true once the user has changed the weight
        var valueChanged = false

        setContentView(
            ComposeView(baseContext).apply {
                setContent {
                    // Starts at 0f and survives recomposition but not activity recreation.
                    val petWeightValue = remember { mutableStateOf(0f) }
                    HiiggeTheme {
                        // valueChanged is a plain captured var, so setting it does not trigger
                        // recomposition; it is read only when next fires, as forceUpdate.
                        PetWeightScreen(petWeightValue, next = {
                            pet?.let {
                                submitPetWeight(
                                    forceUpdate = valueChanged,
                                    dbPet = it,
                                    md5 = deviceModel ?: "",
                                    guideViewModel = viewModel,
                                    showLoading = { showLoading() },
                                    hideLoading = { dismissLoading() })
                            }
                        }, scrollStopped = {
                            valueChanged = true
                            pet?.weight = petWeightValue.value
                        })
                    }
                }
            }
        )
    }
}
