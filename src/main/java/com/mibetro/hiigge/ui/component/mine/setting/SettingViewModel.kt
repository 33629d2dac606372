/*
 * Gives the settings screen access to the user repository. Most methods pass straight through to
 * it, while uploadAvatar chains three repository calls and stops at the first failure.
 */
package com.mibetro.hiigge.ui.component.mine.setting

import com.mibetro.hiigge.base.BaseViewModel
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.repository.IUserRepository
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.File

/**
 * 设置页面的ViewModel
 */
class SettingViewModel(
    private val userRepository: IUserRepository
) : BaseViewModel() {

    private val _accountState = MutableStateFlow<List<Any>>(emptyList())
    private val accountState: StateFlow<List<Any>> = _accountState.asStateFlow()

    fun observeAccountUserInfoFlow(): Flow<DBAccountUserInfo?> {
        return userRepository.observeAccountUserInfo()
    }
    // 市县配置
    suspend fun getCityConfig() = userRepository.getCityConfig()

    suspend fun getUserOauthList() = userRepository.getUserOauthList()

    suspend fun loadUserAccountData() = userRepository.loadUserAccountData()

    // 获取上传凭证，上传头像文件后通知服务端上传完成
    suspend fun uploadAvatar(file: File): Result<String> {
        // If getting the upload token fails, that failure is returned at once and nothing is
        // uploaded.
        val token = userRepository.getAvatarUploadToken(file.name).getOrElse {
            return Result.failure(it)
        }
        // getOrThrow turns a failed Result into an exception, so a failed upload and a thrown
        // error end the same way: the failure is returned before the server is told anything.
        runCatching {
            userRepository.uploadAvatar(token.preSignedUrl, file).getOrThrow()
        }.onFailure {
            return Result.failure(it)
        }
        // The server is told only after a successful upload. It gets the token and the file's MD5
        // as a string, and its result or error becomes the method's result.
        return runCatching {
            userRepository.avatarFileUploaded(token, FileUtils.getFileMD5ToString(file)).getOrThrow()
        }
    }

    suspend fun uploadUserAccountData(accountInfo: DBAccountUserInfo) = userRepository.uploadUserAccountData(accountInfo)

}
