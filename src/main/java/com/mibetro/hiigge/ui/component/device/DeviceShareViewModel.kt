/*
 * Exposes device sharing to the UI: loadDeviceShares fetches the share list inside launchOnIO and
 * publishes it through the read-only shareState, which starts as null. removeSharedUser asks the
 * repository to remove a user and, only when that succeeds, triggers a reload so observers see the
 * shorter list; the other calls pass straight through to the repositories.
 */
package com.mibetro.hiigge.ui.component.device

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.data.model.DeviceShareInfo
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.data.repository.IDeviceInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DeviceShareViewModel(
    private val deviceRepository: IDeviceInfoRepository,
    private val userInfoRepository: IUserRepository
) : BaseViewModel() {

    suspend fun getAccountUserInfo() = userInfoRepository.getAccountUserInfo()

    private val mutableShareState = MutableStateFlow<DeviceShareInfo?>(null)

    val shareState = mutableShareState.asStateFlow()

    suspend fun completeDeviceShare(deviceId: String, index: Int) =
        deviceRepository.completeHomeDeviceShared(deviceId, index)

    /**
     * Delegates with index 0.
     */
    suspend fun completeDeviceShareWithoutIndex(deviceId: String) =
        deviceRepository.completeHomeDeviceShared(deviceId, 0)

    suspend fun removeSharedUser(sharedUser: SharedUser) =
        deviceRepository.removeDeviceShare(sharedUser).also {
            if (it.isSuccess)
                loadDeviceShares()
        }

    fun loadDeviceShares() {
        launchOnIO {
            val result = deviceRepository.getDeviceShareList()
            // A failed fetch leaves the previous list in shareState instead of clearing it.
            if (result.isSuccess) {
                mutableShareState.update {
                    result.getOrNull()
                }
            }
        }
    }
}
