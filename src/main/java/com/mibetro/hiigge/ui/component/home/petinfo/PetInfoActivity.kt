/*
 * Shows one pet's profile as a Compose screen, fed by the view model's pet, album and breed flows,
 * with share and operator buttons in the title bar. The pet arrives as a parcelable extra, and its
 * id drives every load through observeAndLoad, which fetches configs on IO and then searches the
 * pet and its albums. Screens launched through the shared result launcher can report RESULT_OK,
 * which reloads the data and makes back go to main.
 */
package com.mibetro.hiigge.ui.component.home.petinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.petinfo.PetInfoLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.PetConfigs
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.intl.R
import device.scan.PopupHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.HiiggeTheme

@Route(path = "/app/home/pet_info")
class PetInfoActivity : BaseProjectActivity() {

    /**
     * Written by observeAndLoad's IO coroutine and read when the layout composes; stays null until
     * a config request succeeds, and a failed request sets it back to null.
     */
    private var petConfigs: PetConfigs? = null
    /**
     * Set only by a RESULT_OK result and never cleared, so every later back press goes to main.
     */
    private var returnToMain = false

    private val viewModel: PetInfoViewModel by viewModel()

    /**
     * With returnToMain false, back falls through to the base handling.
     */
    override fun handleBackPressed() {
        if (returnToMain) {
            RouteNavigator.navigate(this, "/app/main")
        } else {
            super.handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.pet_file))
        applyStatusBarColor(true, getColor(R.color.color_f7f7f7))

        // Without this extra, pet is null: nothing is set on the view model, and the loads run
        // with an empty id.
        val pet = RouteNavigator.getParcelableCompat(
            intent.extras,
            "key_param1",
            DBPet::class.java
        )
        val petId = pet?.petId

        pet?.let { viewModel.setPet(it) }

        if (!AccountUtils.isIntl()) {
            // The share button is only added outside the international edition.
            setMoreButton1(R.drawable.ic_pet_share) { onShareClick(view = it) }
        }

        // A successful result from a launched screen means the pet changed: reload and go to main on back
        val activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Set before the reload starts, so back goes to main even while loading is in
                // progress.
                returnToMain = true
                viewModel.observeAndLoad(petId,
                    { showLoading() },
                    { dismissLoading() })
            }
        }

        // The popup receives the launcher, so screens opened from it report back through the same
        // RESULT_OK reload.
        setMoreButton2(R.drawable.ic_pet_operator) { onMoreClick(activityLauncher, petId, it) }

        val petInfoView = ComposeView(this)
        petInfoView.setContent {
            val petState = viewModel.petFlow.collectAsState()
            val albumState = viewModel.albumFlow.collectAsState()
            val breedState = viewModel.breedFlow.collectAsState()

            // Sits in the composable content, so it runs whenever that content composes and shows
            // the loading indicator around the pet and album requests.
            viewModel.observeAndLoad(petId,
                { showLoading() },
                { dismissLoading() })

            HiiggeTheme {
                PetInfoLayout(
                    petInfo = petState,
                    petAlbum = albumState,
                    configs = petConfigs,
                    breed = breedState,
                    petInfoViewModel = viewModel,
                    toRecord = {
                        activityLauncher.launch(
                            Intent(
                                petInfoView.context,
                                GrowthAlbumActivity::class.java
                            )
                                .putExtra("key_param1", petState.value.petId)
                        )
                    },
                    toGrowthCycle = { cycleNumber, recordDay, recordId ->
                        val bundle = Bundle().apply {
                            // A pet with no type is sent as type 1.
                            putInt("key_param1", petState.value.petType ?: 1)
                            putInt("key_param2", cycleNumber)
                            putString("key_param3", recordDay)
                            putInt("index", recordId)
                        }
                        RouteNavigator.navigateToCommonBase(
                            this@PetInfoActivity,
                            "/app/home/pet_info/growthcycle",
                            bundle = bundle
                        )
                    },
                )
            }
        }
        setContentView(petInfoView)
    }

    private fun onShareClick(view: View) {
        // At most the pictures of the first albums, stopping once six or more are collected
        val pictures = ArrayList<Parcelable>()
        // The check runs before each album, so the last album added can pass the limit: with
        // albums of 4, 5 and 3 pictures, the first two are taken (9 pictures), then the loop
        // stops.
        for (album in viewModel.albumFlow.value.dataList) {
            if (pictures.size < 6) pictures.addAll(album.pictureInfoList)
            else break
        }

        val bundle = Bundle().apply {
            // Sends the current flow snapshots, so the share screen sees the data as it was at the
            // moment of the click.
            putParcelable(
                "key_param1",
                viewModel.petFlow.value
            )
            putParcelableArrayList("key_param2", pictures)
            putString("key_param3", viewModel.breedFlow.value)
        }
        RouteNavigator.navigate(this, "/app/home/pet_info/share", bundle)
    }

    private fun onMoreClick(
        activityLauncher: ActivityResultLauncher<Intent>,
        petId: String?,
        view: View
    ) {
        // The trailing lambda is the delete action; when the pet id is missing it does nothing.
        PopupHelper.showPetOperatorPopup(
            moreButton2, this,
            viewModel.petFlow.value, activityLauncher
        ) {
            if (petId != null) {
                viewModel.deletePet(this, petId,
                    { showLoading() },
                    { dismissLoading() })
            }
        }
    }

    /**
     * An extension on the view model that still writes the activity's petConfigs, so it is defined
     * here and not in the view model.
     */
    private fun PetInfoViewModel.observeAndLoad(
        petId: String?,
        onRefresh: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // A failed config request leaves the configs empty
        launchOnIO {
            petConfigs = fetchPetConfig().getOrNull()
        }
        // A null id becomes an empty string for both the pet search and the album load.
        searchPet(petId ?: "", onRefresh, onDismiss)
        loadAlbum(petId ?: "", onRefresh, onDismiss)
    }
}
