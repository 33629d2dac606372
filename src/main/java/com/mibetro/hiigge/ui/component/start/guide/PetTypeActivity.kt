/*
 * Shows the first guide screen, where the user picks a pet type in a Compose layout hosted by a
 * plain ComposeView. The choice is kept in remembered Compose state, where -1 means nothing is
 * chosen. Once a type is chosen, the layout's callback puts it into a new DBPet and sends that as
 * the "pet" extra to PetVarietyActivity through a result launcher. When that screen returns, the
 * launcher clears the choice again.
 */
package com.mibetro.hiigge.ui.component.start.guide

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.pet.gender.petTypeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.data.local.DBPet
import com.blankj.utilcode.util.ActivityUtils
import theme.HiiggeTheme

@Route(path = "/app/guide/pet_type")
class PetTypeActivity : BaseProjectActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ""

        val composeView = ComposeView(this)
        composeView.setContent {
            // The setContent lambda has no receiver, so this is still the activity, captured here
            // to build the Intent.
            val context = this

            HiiggeTheme {
                // A value of -1 means no type is chosen; both the initial value and the launcher's
                // reset use it.
                val selectedType = remember { mutableStateOf(-1) }

                // Clear the selection once the next step returns
                val petVarietyActivityResultLauncher =
                    rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                        selectedType.value = -1
                    }

                petTypeLayout(selectedType) {
                    // The continue callback does nothing until a type is picked, so a DBPet is
                    // never built with type -1.
                    if (selectedType.value != -1) {
                        val dbPet = DBPet()
                        dbPet.petType = selectedType.value

                        val intent = Intent(context, PetVarietyActivity::class.java)
                        intent.putExtra("pet", dbPet)
                        petVarietyActivityResultLauncher.launch(intent)
                    }
                }
            }
        }

        setContentView(composeView)
    }

    override fun onResume() {
        super.onResume()
        // Every time this screen comes back to the foreground, all other open activities are
        // finished, so earlier screens do not stay behind it.
        ActivityUtils.finishOtherActivities(PetTypeActivity::class.java)
    }

}
