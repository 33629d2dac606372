package com.mibetro.hiigge.ui.component.start.guide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.pet.gender.isMale
import app.pet.gender.isNeuterGg
import app.pet.gender.isNeuterMm
import app.pet.gender.petGenderLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import theme.HiiggeTheme

/**
 * The onboarding's gender step: the pet from the variety step gets its gender and sterilization
 * and goes on to the info step under the same "pet" extra.
 */
@Route(path = "/app/guide/pet_gender")
class PetGenderActivity : BaseProjectActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""
        val dbPet: DBPet? = RouteNavigator.getParcelableCompat(intent.extras, "pet", DBPet::class.java)

        val composeView = ComposeView(this)
        composeView.setContent {
            val context = this

            HiiggeTheme {
                // 0 means no gender is chosen yet; the layout writes 1 to 4 (male, female,
                // neutered male, neutered female).
                val selectedGender = remember { mutableStateOf(0) }

                // Clear the selection once the next step returns
                val petInfoActivityResultLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                        selectedGender.value = 0
                    }

                petGenderLayout(selectedGender) {
                    if (selectedGender.value != 0) {
                        val gender = selectedGender.value
                        dbPet?.gender = gender.isMale() || gender.isNeuterGg()
                        dbPet?.sterilization = gender.isNeuterGg() || gender.isNeuterMm()

                        val intent = Intent(context, EditPetInfoActivity::class.java)
                        intent.putExtra("pet", dbPet)
                        petInfoActivityResultLauncher.launch(intent)
                    }
                }
            }
        }
        setContentView(composeView)
    }

    /** Back reports RESULT_OK, so the variety step clears its selection. */
    override fun handleBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
