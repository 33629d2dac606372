/*
 * Serves account, configuration and avatar operations by combining the remote api, the local
 * database's user DAO and a bundled asset file. Most remote calls go through getResult from the
 * base repository, which wraps each api call into a Result. loadUserAccountData fetches the
 * account through a callback-based request and stores it locally through updateAccountUserInfo.
 * uploadUserAccountData chains a remote update with that reload, so a successful edit also
 * refreshes the stored copy.
 */
package com.mibetro.hiigge.data.repository.impl

import com.mibetro.hiigge.base.data.getResult
import com.mibetro.hiigge.App
import app.config.AppConfigManager
import app.ext.readAssetText
import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.HiiggeApi
import com.mibetro.hiigge.data.api.accountapi.ApiAllUserInfo
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.local.HiiggeDataBase
import com.mibetro.hiigge.data.network.AllUserInfo
import com.mibetro.hiigge.data.network.PushSwitch
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.repository.HiiggeBaseRepository
import com.mibetro.hiigge.data.repository.IUserRepository
import com.blankj.utilcode.util.GsonUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import listener.ResponseCallback

class UserRepository(
    private val api: HiiggeApi,
    private val database: HiiggeDataBase,
) : HiiggeBaseRepository(api), IUserRepository {

    override suspend fun checkNewRomFromApp() = getResult { api.checkAppVersion() }

    override suspend fun getAccountUserInfo(): DBAccountUserInfo? = database.userDao.getAccountUserInfo()

    override fun observeAccountUserInfo(): Flow<DBAccountUserInfo?> = database.userDao.observeAccountUserInfo()

    /**
     * Catches any exception from the DAO update, logs it and returns false, so a failed write does
     * not reach the caller as an exception.
     */
    override suspend fun updateAccountUserInfo(accountUserInfo: DBAccountUserInfo): Boolean {
        return try {
            database.userDao.updateAccountUserInfo(accountUserInfo)
            true
        } catch (e: Exception) {
            AppLog.logErrorWithThrowable("updateAccountUserInfo", e)
            false
        }
    }

    /**
     * Reads the city list from the app's assets under the config folder, for example
     * config/<citysFileName> where the separator is a slash. A missing asset or malformed JSON
     * becomes a failed Result instead of being thrown.
     */
    override suspend fun getCityConfig(): Result<CityConfigs> {
        return Result.runCatching {
            val json = "config${File.separator}${AppConfigManager.citysFileName}".readAssetText()
            GsonUtils.fromJson(json, CityConfigs::class.java)
        }
    }

    override suspend fun getUserOauthList() = getResult { api.getUserOauthList() }

    /**
     * Returns success only when the loaded record has a non-empty userID. Request errors, a
     * missing account body and any thrown exception all end as a failed Result.
     */
    override suspend fun loadUserAccountData(): Result<DBAccountUserInfo?> {
        try {
            // Bridges the callback based account request into the coroutine
            val data = suspendCoroutine<DBAccountUserInfo> { continuation ->
                ApiAllUserInfo(
                    App.getInstance(),
                    object : ResponseCallback<AllUserInfo?> {
                        override fun onErrorResponse(errorCode: Int, errorMessage: String?) {
                            AppLog.logDebugTagged("loadUserAccountData", errorMessage)
                            // Request errors keep the server's code and message inside
                            // NetworkCodeException, so they reach the catch below and become the
                            // failure's cause.
                            continuation.resumeWithException(
                                NetworkCodeException(
                                    errorCode,
                                    errorMessage
                                )
                            )
                        }

                        override fun onResponse(response: AllUserInfo?) {
                            AppLog.logWarnTagged("loadUserAccountData", GsonUtils.toJson(response))
                            val info = response?.accountUserInfo
                            // A response without accountUserInfo is turned into an error with code
                            // -2, so this branch also resumes the waiting coroutine instead of
                            // leaving it suspended.
                            if (info != null) {
                                continuation.resume(info)
                            } else {
                                continuation.resumeWithException(
                                    NetworkCodeException(-2, "loadUserAccountData failed")
                                )
                            }
                        }
                    }).request()
            }
            // An empty userID is rejected with the same -2 code as a missing body. Only a record
            // with an ID is written to the database before it is returned.
            if (data.userID != "") {
                updateAccountUserInfo(data)
                return Result.success(data)
            } else return Result.failure(NetworkCodeException(-2,"loadUserAccountData failed"))
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun uploadAvatar(uploadUrl: String, file: File): Result<Boolean> {
        return Result.runCatching {
            api.uploadFileByPut(uploadUrl, file, "image/*")
            true
        }
    }

    override suspend fun reportPushToken(pushToken: String) = getResult { api.reportPushToken(pushToken) }

    override suspend fun avatarFileUploaded(token: UploadAvatarToken, md5: String) =
        getResult { api.avatarFileQiNiuUploaded(token, md5) }

    override suspend fun getAvatarUploadToken(fileName: String) =
        getResult { api.getAvatarUploadToken(fileName) }

    override suspend fun synUserConfig() = getResult { api.synUserConfig() }

    override suspend fun setAccountUserPushSwitch(list: List<PushSwitch>) =
        getResult { api.setAccountUserPushSwitch(list) }

    override suspend fun getAccountUserPushSwitch() =
        getResult { api.getAccountUserPushSwitch() }

    override suspend fun uploadUserAccountData(info: DBAccountUserInfo): Result<DBAccountUserInfo?> {
        // If the remote update fails, its failure is returned unchanged and no reload happens. If
        // the reload fails, getOrThrow rethrows its error and mapCatching turns it into a failed
        // Result.
        val result = getResult { api.updateUserInfo(info) }
        // Reloads the account data once the update succeeded
        return result.mapCatching { loadUserAccountData().getOrThrow() }
    }
}
