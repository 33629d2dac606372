/*
 * Declares the user-account calls: most suspend and return a Result, the local read returns a
 * nullable record, and observeAccountUserInfo returns a Flow of that record. The UploadAvatarToken
 * that getAvatarUploadToken returns is the type that avatarFileUploaded takes back, together with
 * an md5 string.
 */
package com.mibetro.hiigge.data.repository

import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.network.PushSwitch
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.network.UserOauthList
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile, avatar, push switches and app settings, local and in the cloud.
 */
interface IUserRepository {
    suspend fun getCityConfig(): Result<CityConfigs>
    /**
     * Returns the record directly rather than as a Result, so an absent record shows only as null.
     */
    suspend fun getAccountUserInfo(): DBAccountUserInfo?
    fun observeAccountUserInfo(): Flow<DBAccountUserInfo?>
    /**
     * A success may still carry null, so callers check both the Result and the value inside it.
     */
    suspend fun loadUserAccountData(): Result<DBAccountUserInfo?>
    suspend fun uploadUserAccountData(info: DBAccountUserInfo): Result<DBAccountUserInfo?>
    /**
     * Reports success as a plain Boolean rather than as a Result.
     */
    suspend fun updateAccountUserInfo(accountUserInfo: DBAccountUserInfo): Boolean
    suspend fun getUserOauthList(): Result<UserOauthList>
    suspend fun getAvatarUploadToken(fileName: String): Result<UploadAvatarToken>
    suspend fun avatarFileUploaded(token: UploadAvatarToken, md5: String): Result<String>
    suspend fun uploadAvatar(uploadUrl: String, file: File): Result<Boolean>
    suspend fun getAccountUserPushSwitch(): Result<List<PushSwitch>>
    suspend fun setAccountUserPushSwitch(list: List<PushSwitch>): Result<Boolean>
    suspend fun checkNewRomFromApp(): Result<OtaInfo>
    suspend fun reportPushToken(pushToken: String): Result<Boolean>
    suspend fun synUserConfig(): Result<Boolean>
}
