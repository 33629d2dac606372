/*
 * Shows a screen for relating pets to one device and saving those relations. The device comes from
 * the fragment arguments: a "device_id" is looked up in DeviceRegistry, and if that yields nothing
 * the parcelable "device_info" is used. With no device at all, the activity is finished. Relations
 * are loaded once through the view model, and its uiState drives the loading dialog, the pet list
 * and the error handling. The local showListMode flag switches between showing only related pets
 * and choosing among all pets, and saving leads to an action that depends on the "key_param1"
 * index.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.widget.compose.EmptyView
import com.mibetro.hiigge.base.ui.widget.compose.mainButton
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import pet.relation.PetAddList
import pet.relation.containsPetRelation
import app.ext.showToast
import toast.showToastRes

/**
 * Pet与设备关联
 *
 */
@Route(path = "/app/bind/pet")
class PetDeviceRelationFragment  : BaseComposeFragment() {

    /**
     * Single view model behind every handler here; it supplies the pet flow and uiState and
     * performs loading, toggling and saving.
     */
    private val viewModel by viewModel<PetDeviceRelationViewModel>()

    @Composable
    private fun getMainButtonText(fragmentIndex: Int?, showListMode: Boolean): String {
        // Index 0 shows save while choosing and the relation label otherwise; every other index,
        // including null when arguments are missing, shows experience_now.
        return when (fragmentIndex) {
            0 -> {
                if (showListMode) {
                    stringResource(R.string.common_save)
                } else {
                    stringResource(R.string.pet_device_relation_button)
                }
            }
            1 -> stringResource(R.string.experience_now)
            else -> stringResource(R.string.experience_now)
        }
    }

    override fun getTitleText(): String {
        return StringUtils.getString(R.string.relate_pet)
    }

    @Composable
    override fun SetContent() {
        // Read once per composition entry; null when arguments is null and 0 when the key is
        // absent. Index 1 also starts in choose mode, as showListMode is seeded from it below.
        val fragmentIndex = remember { arguments?.getInt("key_param1", 0) }
        // The device_id route wins: the parcelable is read only when the id is absent or the
        // registry lookup or getDeviceTypeInfo gives null.
        val deviceInfo = remember {
            arguments?.getString("device_id")?.let { deviceId ->
                val device = DeviceRegistry.getDeviceById(deviceId)
                device?.getDeviceTypeInfo(deviceId)
            } ?: RouteNavigator.getParcelableCompat(arguments, "device_info", DeviceTypeInfo::class.java)
        }

        // Leaving here skips all state and effects below, so nothing loads for a screen that is
        // closing.
        if (deviceInfo == null) {
            activity?.finish()
            return
        }
        // Starts as an empty list until the view model's pet flow first emits, so the pet-count
        // checks see 0 until then.
        val pets by remember { viewModel.getPetInfoListFlow() }.collectAsStateWithLifecycle(initialValue = mutableListOf())
        var showListMode by remember { mutableStateOf(fragmentIndex == 1) }
        // Collection is active only while the lifecycle is at least RESUMED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Keyed on Unit, so the load runs once when this enters composition, not on each
            // recomposition; nothing is undone on dispose.
            DisposableEffect(Unit) {
                viewModel.loadRelationByDeviceId(deviceInfo.deviceId)
                onDispose {  }
            }
            // Re-evaluated on every recomposition, so the dialog follows isLoading.
            if (uiState.isLoading) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
            // Content is drawn only once a successful relation list exists; while loading or on
            // error only the effect below acts.
            uiState.isSuccess?.let { relations ->
                dismissLoadingDialog()
                // Choose mode lists all pets; otherwise only pets matched by containsPetRelation
                // against the loaded relations.
                val list = if (showListMode) {
                    pets
                } else {
                    pets.filter {  it.containsPetRelation(relations) }
                }

                // Example: index 0, no relations and not choosing gives the empty view; index 1
                // never reaches it.
                val isEmpty = fragmentIndex == 0 && relations.isEmpty() && !showListMode
                if (isEmpty) {
                    EmptyView(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        title = stringResource(R.string.pet_device_relation_empty),
                        imageRes = R.drawable.ic_empty_pet
                    )

                    mainButton(
                        Modifier
                            .padding(horizontal = 20.dp, vertical = 30.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.pet_device_relation_button_empty),
                    ) {
                        // Entering choose mode recomposes into the full pet list.
                        showListMode = true
                    }
                } else {
                    fun onAddClick() {
                        // At 20 pets adding is refused with a toast; at 19 the add-pet route
                        // opens.
                        if (pets.size >= 20) {
                            viewModel.toastOnMain(R.string.add_pet_overmax)
                        } else {
                            RouteNavigator.navigate(requireActivity(), "/app/home/pet_info/addpet")
                        }
                    }

                    fun onItemClick(clickPetId: String) {
                        // Only the device id and pet id are passed; this screen keeps no selection
                        // of its own and draws from relations in uiState.
                        viewModel.toggleDevicePetRelation(deviceId = deviceInfo.deviceId, clickPetId = clickPetId)
                    }
                    PetAddList(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        petList = list,
                        relation = relations,
                        chooseMode = showListMode,
                        onAddAction = {
                            onAddClick()
                        },
                        onItemClick = { clickPetId ->
                            onItemClick(clickPetId)
                        }
                    )

                    val buttonTitle = getMainButtonText(fragmentIndex, showListMode)
                    // Saving needs at least one relation.
                    val buttonEnable = relations.isNotEmpty()

                    // Runs as the saveRelation callback. Index 0 returns to the related-only view
                    // and toasts success. Index 1 forwards the device id, index 1 and the
                    // currently shown pets to the after-bind page. Any other index does nothing.
                    fun onBindResult() {
                        when (fragmentIndex) {
                            0 -> {
                                showListMode = false
                                viewModel.launchOnMain {
                                    showToastRes(R.string.realtion_pet_success)
                                }
                            }
                            1 -> {
                                val bundle = Bundle()
                                bundle.putString("device_id", deviceInfo.deviceId)
                                bundle.putInt("fragment_index", 1)
                                val bindList = ArrayList<DBPet>()
                                // In choose mode this is every pet, not only related ones, because
                                // list is not filtered then.
                                bindList.addAll(list)
                                bundle.putParcelableArrayList("_pet_info", bindList)
                                // The !! throws if the device info carries no type.
                                val device = DeviceRegistry.getDeviceByType(deviceInfo.type!!)
                                device?.routeDetailPage(activity, "/device/after_bind", bundle)
                            }
                        }
                    }

                    fun onBindClick() {
                        // At index 0 the first press outside choose mode only opens choose mode; a
                        // later press saves.
                        if (!showListMode && fragmentIndex == 0) {
                            showListMode = true
                            return
                        }
                        // Device type 88 allows at most 5 related pets: when the chosen relations
                        // hold more than 5, saving is refused and a toast shows the limit instead.
                        if (deviceInfo.type == 88L && relations.size > 5) {
                            StringUtils.getString(R.string.realtion_pet_max, 5).showToast()
                        } else {
                            viewModel.saveRelation(deviceInfo.deviceId) {
                                onBindResult()
                            }
                        }
                    }

                    mainButton(
                        Modifier
                            .padding(horizontal = 20.dp, vertical = 30.dp)
                            .fillMaxWidth(),
                        text = buttonTitle,
                        enable = buttonEnable,
                    ) {
                        onBindClick()
                    }
                }
            }
            // Keyed on a boolean, so it reruns only when an error appears or clears. With an
            // error, the toolbar's right action reloads relations; with none, including the first
            // run, handleBackAction is called.
            LaunchedEffect(uiState.isError != null) {
                if (uiState.isError != null) {
                    setToolbarRightListener {
                        viewModel.loadRelationByDeviceId(deviceInfo.deviceId)
                    }
                } else {
                    handleBackAction()
                }
            }
        }
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
