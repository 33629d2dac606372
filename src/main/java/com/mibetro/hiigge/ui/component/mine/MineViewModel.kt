package com.mibetro.hiigge.ui.component.mine

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.DBPet
import com.mibetro.hiigge.data.repository.INotificationRepository
import com.mibetro.hiigge.data.repository.IPetInfoRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.java.KoinJavaComponent

class MineViewModel(
    private val petInfoRepository: IPetInfoRepository,
    private val userRepository: IUserRepository,
    private val notificationRepository: INotificationRepository = KoinJavaComponent.get(INotificationRepository::class.java),
) : BaseViewModel() {

    /**
     * Holds null until the first account emission arrives, so collectors must handle a missing
     * user.
     */
    private val _userInfoFlow = MutableStateFlow<DBAccountUserInfo?>(null)
    val userInfo: StateFlow<DBAccountUserInfo?> = _userInfoFlow.asStateFlow()

    /**
     * Starts empty, so an empty list can mean either no pets or nothing loaded yet.
     */
    private val _petInfoListFlow = MutableStateFlow<List<DBPet>>(emptyList())
    val petInfoList: StateFlow<List<DBPet>> = _petInfoListFlow.asStateFlow()

    /**
     * Whether unread messages wait in the message centre (the badge of the Mine tab's message row).
     */
    private val _notifyBadgeFlow = MutableStateFlow(false)
    val notifyBadge: StateFlow<Boolean> = _notifyBadgeFlow.asStateFlow()

    init {
        initData()
    }

    private fun initData() {
        observePetInfoList()
        observeAccountUserInfo()
    }

    private fun observePetInfoList() {
        launchOnIO {
            petInfoRepository.observePetInfoList().collect {
                AppLog.logWarnTagged("observePetInfoList", GsonUtils.toJson(it))
                // Each emission replaces the whole list; the previous value is ignored.
                _petInfoListFlow.update { _ ->
                    it
                }
            }
        }
    }

    private fun observeAccountUserInfo() {
        launchOnIO {
            userRepository.observeAccountUserInfo().collect {
                AppLog.logWarnTagged("observeAccountUserInfo", GsonUtils.toJson(it))
                _userInfoFlow.update { _ ->
                    it
                }
            }
        }
    }

    suspend fun syncUserConfig() = userRepository.synUserConfig()

    // Stores the cloud pet list locally only when fetching it succeeded.
    suspend fun loadCloudPetList() {
        // A throw from updateLocalPetList is caught into the Result that mapCatching returns, and
        // that Result is not read, so the caller sees neither failure.
        petInfoRepository.getCloudPetList().mapCatching { result ->
            petInfoRepository.updateLocalPetList(result)
        }
    }

    suspend fun loadUserInfo() {
        userRepository.loadUserAccountData()
    }

    // The Mine tab's pet carousel: the cloud pet list, stored locally and emitted by petInfoList.
    suspend fun loadBanners() = loadCloudPetList()

    // A failed request leaves the badge as it was.
    suspend fun loadNotificationCount() {
        notificationRepository.getAccountNotifyUnreadCount().onSuccess { count ->
            _notifyBadgeFlow.value = ((count as? Number)?.toInt() ?: 0) > 0
        }
    }

}
