/*
 * Holds three UI states for the device home screen, each exposed as a read-only StateFlow: the
 * device list, the pet–device relations and the advertisements. Construction starts collectors on
 * the local device and relation streams, so changes in the local store reach the UI without
 * further calls. Each device list the local stream emits is also registered with DeviceRegistry
 * along with the app configs. refreshDeviceList fetches the online list for a signed-in user,
 * registers it and writes it to the local store rather than setting the device state directly.
 * Advertisement pages are merged slot by slot into one DeviceHomeAds value.
 */
package com.mibetro.hiigge.ui.component.device

import app.config.AppConfigManager
import app.ext.showToast
import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.data.local.DBDevice
import com.mibetro.hiigge.data.local.DBPetDeviceRelation
import com.mibetro.hiigge.data.local.toDBDevice
import com.mibetro.hiigge.data.model.DeviceHomeAds
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.mibetro.hiigge.device.DeviceRegistry
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.mibetro.hiigge.device.data.model.toDeviceTypeInfo
import com.mibetro.hiigge.intl.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DeviceHomeViewModel(
    private val appConfigRepository: AppConfigManager,
    private val deviceRepository: IDeviceInfoRepository,
    private val userRepository: IUserRepository
) : BaseViewModel() {
    /**
     * Starts not loading with an empty list, so the UI shows no devices until the local stream
     * first emits.
     */
    private val deviceUiState = MutableStateFlow(UiState(isLoading = false, isSuccess = emptyList<DBDevice>()))
    private val adsUiState = MutableStateFlow(UiState(isLoading = false, isSuccess = DeviceHomeAds()))
    val deviceUiStateFlow: StateFlow<UiState<List<DBDevice>>> = deviceUiState.asStateFlow()
    val adsUiStateFlow: StateFlow<UiState<DeviceHomeAds>> = adsUiState.asStateFlow()
    private val relationsState = MutableStateFlow<List<DBPetDeviceRelation>>(emptyList())
    val relationsStateFlow = relationsState.asStateFlow()

    /**
     * Both collectors start here, so callers never have to start them.
     */
    init {
        observeLocalDevices()
        loadLocalRelations()
    }

    /**
     * Each emission replaces the whole list and clears any error, after the same devices have been
     * registered with DeviceRegistry.
     */
    private fun observeLocalDevices() {
        launchOnIO {
            deviceRepository.getLocalDeviceListFlow()
                .collect { deviceList ->
                    val list = deviceList.map{
                        it.toDeviceTypeInfo()
                    }
                    DeviceRegistry.registerDevices(list,appConfigRepository.appConfigs)
                    deviceUiState.update {
                        it.copy(
                            isLoading = false,isSuccess = deviceList, isError = null)
                    }
                }
        }
    }

    private fun loadLocalRelations() {
        launchOnIO {
            deviceRepository.getLocalRelations()
                .collect { relations ->
                    relationsState.emit(relations.toMutableList())
                }
        }
    }

    /**
     * Each lookup's result is discarded; the lookups only run one after another, one per device.
     */
    private suspend fun loadDeviceRelations(list: List<DeviceTypeInfo>) {
        list.forEach { device ->
            deviceRepository.getRelationByDeviceId(device.deviceId)
        }
    }

    /**
     * slot picks the DeviceHomeAds field that receives the page: 11 fills userSkills, 12 fills
     * petEncyclopedias, and any other slot leaves the state as it was. A failed request changes
     * nothing, so earlier ads stay shown.
     */
    fun loadAdvertisements(location: Long, page: Int, slot: Int) {
        launchOnIO {
            val result =
                deviceRepository.getAdvertisementByLocation(location, page, slot)
            if (result.isSuccess) {
                launchOnMain {
                    val list = result.getOrThrow()
                    adsUiState.update {
                        // isSuccess is nullable, so if it is null the copy also yields null and
                        // the fetched list is dropped.
                        val data = it.isSuccess
                        val res = when (slot) {
                            11 -> it.copy(isSuccess = data?.copy(userSkills = list))
                            12 -> it.copy(isSuccess = data?.copy(petEncyclopedias = list))
                            else -> it
                        }
                        res
                    }
                }
            }
        }
    }

    /**
     * isLoading is set before the request and cleared after it, whatever the result. onResult runs
     * on the main thread only on success; on failure a common error toast is shown and onResult is
     * never called.
     */
    fun loadAdvertisementUrl(id: Long, onResult: (String?) -> Unit) {
        adsUiState.update {
            it.copy(
                isLoading = true
            )
        }
        launchOnIO {
            val result =
                deviceRepository.getAdvertisementUrlById(id)
            adsUiState.update {
                it.copy(
                    isLoading = false
                )
            }
            launchOnMain {
                if (result.isSuccess) {
                    onResult(result.getOrThrow())
                } else {
                    showToast(R.string.common_error)
                }
            }
        }
    }

    suspend fun syncLocalDeviceTypes() {
        // If reading the local list fails, getOrNull gives null and nothing is registered.
        val local = deviceRepository.getLocalDeviceList().getOrNull()
        local?.let {
            val list = it.map { device ->
                device.toDeviceTypeInfo()
            }
            DeviceRegistry.registerDevices(list, appConfigRepository.appConfigs)
        }
    }

    /**
     * With no signed-in user, or when the online request fails, only the loading and error fields
     * change. On success, each record is stored locally with the user's ID.
     */
    suspend fun refreshDeviceList(showLoading: Boolean) {
        if (showLoading) {
            deviceUiState.update {
                it.copy(
                    isLoading = true
                )
            }
        }
        val user = userRepository.getAccountUserInfo()
        if (user != null) {
            val result = deviceRepository.getOnlineDeviceList()
            if (result.isSuccess) {
                val list = result.getOrThrow()
                val deviceTypeList = list.map { device ->
                    device.toDeviceTypeInfo()
                }
                DeviceRegistry.registerDevices(deviceTypeList, appConfigRepository.appConfigs)
                loadDeviceRelations(list)
                deviceRepository.updateLocalDeviceList(list.map { device ->
                    device.toDBDevice(user.userID)
                })
            }
        }
        // Reached on every normal return, so a loading flag set above is always cleared and any
        // earlier error is reset.
        deviceUiState.update {
            it.copy(
                isLoading = false,
                isError = null
            )
        }
    }
}
