/*
 * Hosts the add-pet and edit-pet screen as a Compose layout whose state lives in AddPetViewModel.
 * onCreate reads the mode, the pet to edit and the caller flag from intent extras. The composable
 * then seeds the view model with that pet, starts loading the pet config once a type is known, and
 * mirrors the loading flag onto the activity's loading indicator. The type, gender, date and
 * weight dialogs write back through view model setters that take isAddMode. Picking a type also
 * opens ChoosePetActivity, whose result becomes the breed. Confirm submits the pet, then either
 * navigates to the main route or finishes.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.petinfo.AddPetLayout
import app.petinfo.PetBirthOrArrivalDialog
import app.petinfo.PetGenderDialog
import app.petinfo.PetTypeDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.FieldRuleDialog
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.common.choose.ChoosePetActivity
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.HiiggeTheme
import kotlin.math.roundToInt

/**
 * Registers this screen under this path with ARouter so it can be opened by route string.
 */
@Route(path = "/app/home/pet_info/addpet")
class AddPetActivity : BaseProjectActivity() {
    /**
     * Starts as true and is replaced from the intent in onCreate before any UI is built.
     */
    private var isAddMode = true
    private val viewModel: AddPetViewModel by viewModel()
    private var isFromMain = false

    override fun handleBackPressed() {
        // In edit mode, once the view model reports saving, back returns RESULT_OK so the caller
        // learns the pet changed; in every other case the default back handling applies.
        if (!isAddMode && viewModel.saving) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.handleBackPressed()
        }
    }

    /**
     * Zero means no tap yet, so the first tap is never ignored by the 1.5 second guard.
     */
    private var lastWeightClickTime = 0L
    private fun showWeightDialog(weight: Float?) {
        // Ignore repeated taps within 1.5 seconds
        if (lastWeightClickTime > 0  && System.currentTimeMillis() - lastWeightClickTime < 1500) return
        lastWeightClickTime = System.currentTimeMillis()
        val rootView = findViewById<View>(R.id.root)
        val dialog = FieldRuleDialog(this, rootView, false)
        dialog.setTitle(getString(R.string.common_weight))
        // The dialog value is the weight times ten, rounded: 4.26 becomes 42.6 and then 43. A null
        // or zero weight starts the dialog at 10.
        dialog.setValue(if (weight != null && weight != 0f) (weight * 10).roundToInt() else 10)
        dialog.setListener(object : FieldRuleDialog.OnConfirmListener {
            override fun onConfirm(value: Float) {
                viewModel.setWeight(value, isAddMode)
            }
        })
        dialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means add mode, but a null intent yields edit mode.
        isAddMode = intent?.getBooleanExtra("key_param2", true) ?: false
        // The parcelable pet is only applied when in edit mode.
        val petFromIntent = RouteNavigator.getParcelableCompat<DBPet>(intent.extras, "key_param1", DBPet::class.java)
        isFromMain = intent?.getBooleanExtra("key_param3", false) ?: false
        title = getString(if (isAddMode) R.string.add_new_pet else R.string.pet_info)
        setContentView(ComposeView(this).apply {
            setContent {
                HiiggeTheme {
                    // Remembered across recompositions so the intent pet is pushed into the view
                    // model once; otherwise each recomposition would overwrite the user's edits.
                    var isVal = remember { mutableStateOf(false) }
                    val petState = viewModel.petFlow.collectAsState()
                    val uiState = viewModel.uiStateFlow.collectAsState()
                    val uiState1 = viewModel.petConfigFlow.collectAsState()
                    // When editing, load the passed pet into the view model only once
                    if (!isAddMode) {
                        if (petFromIntent != null && !isVal.value) {
                            isVal.value = true
                            viewModel.petState.update {
                                petFromIntent
                            }
                        }
                    }

                    // A null isSuccess means no config result has arrived yet; this check runs on
                    // every recomposition until it does.
                    if (uiState1.value.isSuccess == null && petState.value.petType != null) {
                        viewModel.loadPetConfig(petState.value.petType ?: 1)
                    }
                    // Re-evaluated on each recomposition, so the indicator follows uiState as it
                    // changes.
                    if (uiState.value.isLoading) {
                        showLoading()
                    }
                    if (!uiState.value.isLoading) {
                        dismissLoading()
                    }
                    val activityResultLauncher = rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.StartActivityForResult()
                    ) { result ->
                        if (result.data != null) {
                            // The breed is read from the "city" extra of the result, falling back
                            // to an empty string when it is absent.
                            viewModel.setBreed(result.data?.getStringExtra("city") ?: "", isAddMode)
                        }
                    }
                    val showPetTypeDialog = remember {
                        mutableStateOf(false)
                    }
                    PetTypeDialog(showDialog = showPetTypeDialog){
                        // Dialog index 0 maps to type 1 and any other index to 0.
                        // ChoosePetActivity receives the same value as key_param2, so its list
                        // matches the stored type.
                        viewModel.setPetType(if(it==0) 1 else 0, isAddMode)
                        val intent = Intent(this@AddPetActivity, ChoosePetActivity::class.java)
                        // The current breed is sent along under key_param1.
                        intent.putExtra("key_param1", petState.value.breed)
                        intent.putExtra(
                            "key_param2",
                            if (it == 0) 1 else 0
                        )
                        activityResultLauncher.launch(intent)
                    }
                    val showSexDialog = remember {
                        mutableStateOf(false)
                    }
                    PetGenderDialog(showDialog = showSexDialog, viewModel, isAddMode)
                    val showBirthDateDialog = remember {
                        mutableStateOf(false)
                    }
                    // Holds -1 until set; it is shared with AddPetLayout and passed as the date
                    // dialog's type.
                    val dialogType = remember {
                        mutableIntStateOf(-1)
                    }
                    PetBirthOrArrivalDialog(
                        state = showBirthDateDialog,
                        type = dialogType.intValue,
                        pet = petState.value,
                        viewModel,
                        isAddMode
                    )
                    // Holds the raw weight text that AddPetLayout edits and confirm passes to
                    // submitPetInfo with the pet.
                    val weightValue = remember {
                        mutableStateOf("")
                    }


                    AddPetLayout(
                        viewModel,
                        petState.value,
                        uiState1.value,
                        isAddMode,
                        showPetTypeDialog,
                        showSexDialog,
                        showBirthDateDialog,
                        dialogType,
                        weightValue,
                        showChooseWeightDialog = {
                            showWeightDialog(petState.value.weight)
                        },
                        cancel = {
                            finish()
                        },
                        confirm = {
                            viewModel.submitPetInfo(petState.value, weightValue.value){
                                // Callers that set key_param3 are sent to the main route instead
                                // of returning to the previous screen.
                                if (isFromMain) {
                                    RouteNavigator.navigate(this@AddPetActivity, "/app/main")
                                } else {
                                    finish()
                                }
                            }
                        }
                    )
                }
            }
        })
    }
}
