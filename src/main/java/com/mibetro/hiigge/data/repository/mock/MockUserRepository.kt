package com.mibetro.hiigge.data.repository.mock

import base.app.BaseApplication
import app.config.AppConfigManager
import com.mibetro.hiigge.base.data.model.CityConfigs
import com.mibetro.hiigge.base.data.model.OtaInfo
import com.mibetro.hiigge.data.local.DBAccountUserInfo
import com.mibetro.hiigge.data.network.PushSwitch
import com.mibetro.hiigge.data.network.UploadAvatarToken
import com.mibetro.hiigge.data.network.UserOauthList
import com.mibetro.hiigge.data.repository.IUserRepository
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

class MockUserRepository : IUserRepository {

    val url = "https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png"

    /**
     * The default account returned until updateAccountUserInfo or uploadUserAccountData replaces
     * it.
     */
    var dbAccountUserInfo: DBAccountUserInfo = DBAccountUserInfo().apply {
        userID = "demo_user"
        nick = "nickName"
        mobile = "13500000000"
        email = "demo_user@mail.example"
        gender = 1
        // Date(int, int, int) adds 1900 to the year and counts months from 0: 13 November 1992.
        birthday = Date(92, 10, 13).time
        address = "shanghai"
        faceImageUrl = url
    }

    /**
     * Holds at most the switches set so far; it starts empty, so the first get returns an empty
     * list.
     */
    var pushSwitch = mutableListOf<PushSwitch>()

    /** Files put to an upload URL, by that URL, until the upload is reported done. */
    private val uploadedFiles = mutableMapOf<String, File>()

    override suspend fun getAccountUserInfo(): DBAccountUserInfo = dbAccountUserInfo

    override fun observeAccountUserInfo(): Flow<DBAccountUserInfo?> {
        // Emits the value current at collection time once and then completes, so later updates
        // reach only new collectors.
        return flow { emit(dbAccountUserInfo) }
    }

    override suspend fun updateAccountUserInfo(dbAccountUserInfo: DBAccountUserInfo): Boolean {
        this.dbAccountUserInfo = dbAccountUserInfo
        return true
    }

    override suspend fun loadUserAccountData(): Result<DBAccountUserInfo?> {
        return runCatching { dbAccountUserInfo }
    }

    override suspend fun uploadUserAccountData(dbAccountUserInfo: DBAccountUserInfo): Result<DBAccountUserInfo?> {
        return runCatching {
            this.dbAccountUserInfo = dbAccountUserInfo
            dbAccountUserInfo
        }
    }

    override suspend fun reportPushToken(token: String): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun getAvatarUploadToken(fileName: String): Result<UploadAvatarToken> {
        return runCatching {
            UploadAvatarToken().apply {
                cdnFileName = fileName
                // This URL is the key that uploadAvatar stores under, which lets
                // avatarFileUploaded find the file.
                preSignedUrl = "mock://avatar/$fileName"
            }
        }
    }

    override suspend fun avatarFileUploaded(token: UploadAvatarToken, md5: String): Result<String> {
        return runCatching {
            // The entry is removed, so each upload can be confirmed only once. A second call, or
            // one with no upload before it, throws IllegalStateException, and runCatching returns
            // that as a failure.
            val file = uploadedFiles.remove(token.preSignedUrl) ?: error("nothing uploaded to ${token.preSignedUrl}")
            token.cdnFileMd5 = md5
            // The file URI is both returned and stored as the account's avatar URL.
            file.toURI().toString().also { dbAccountUserInfo.faceImageUrl = it }
        }
    }

    override suspend fun uploadAvatar(uploadUrl: String, imageFile: File): Result<Boolean> {
        return runCatching {
            // A second upload to the same URL replaces the earlier file.
            uploadedFiles[uploadUrl] = imageFile
            true
        }
    }

    override suspend fun checkNewRomFromApp(): Result<OtaInfo> {
        // Returns a default-constructed OtaInfo.
        return runCatching { OtaInfo() }
    }

    override suspend fun getUserOauthList(): Result<UserOauthList> {
        // Always the same single fixed oauth entry, built anew on each call.
        return runCatching {
            UserOauthList().apply {
                val bean = UserOauthList.OauthListBean()
                bean.nickName = "douyin nick name"
                bean.channelUserId = "douyin channelUserId"
                bean.channelType = "douyin"
                oauthList = listOf(bean)
                userName = "oauth userName"
                email = "oauth email"
                mobile = "oauth mobilke"
            }
        }
    }

    override suspend fun synUserConfig(): Result<Boolean> {
        return Result.success(true)
    }

    override suspend fun getAccountUserPushSwitch(): Result<MutableList<PushSwitch>> {
        return kotlin.runCatching {
            // A copy is returned, so changing it does not change the stored switches.
            mutableListOf<PushSwitch>().also { it.addAll(pushSwitch) }
        }
    }

    override suspend fun setAccountUserPushSwitch(pushSwitches: List<PushSwitch>): Result<Boolean> {
        // Drop stored switches whose key is being replaced by the new list
        pushSwitch.removeIf { removed -> pushSwitches.indexOfLast { it.switchKey == removed.switchKey } != -1 }
        pushSwitch.addAll(pushSwitches)
        return kotlin.runCatching { true }
    }

    override suspend fun getCityConfig(): Result<CityConfigs> {
        return kotlin.runCatching {
            // A missing asset makes open throw, which runCatching turns into a failure.
            val `is` = BaseApplication.getAppContext().assets.open(
                "config" + File.separator + AppConfigManager.citysFileName
            )
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var len: Int
            `is`.use {
                // Reads up to 1024 bytes per pass and copies exactly len bytes until read returns
                // -1.
                while (`is`.read(buffer, 0, 1024).also { len = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, len)
                }
            }
            // toString decodes the bytes with the platform default charset before Gson parses
            // them.
            return@runCatching GsonUtils.fromJson(byteArrayOutputStream.toString(), CityConfigs::class.java)
        }
    }
}
