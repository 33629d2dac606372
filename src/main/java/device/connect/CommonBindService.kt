/*
 * Drives a companion device through connection, server-backed binding and an authentication
 * handshake that ends in a derived AES key, publishing each step as a numeric connect state.
 * connect attaches the device, verifies or reuses the link, and can run authSync. bind retries
 * bindOnce, which passes a server-issued bind session to the device and its answer back to the
 * server, then runs authSync with the returned certificates. connectState, deviceInfo and
 * alreadyBound are mutable state shared across these calls, and updateStatus posts each state
 * change as an event. Subclasses supply transport, device verification and storage.
 */
package device.connect

import android.os.Build
import android.os.Bundle
import android.util.Base64
import app.base.BaseApplication
import codec.HexUtils as HexUtil
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.EcdhKeyHelper
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.device.data.DeviceApi
import com.mibetro.hiigge.device.data.event.DeviceConnectStatus
import com.mibetro.hiigge.device.data.model.DeviceTypeInfo
import com.blankj.utilcode.util.EncryptUtils
import com.google.protobuf.ByteString
import com.evvivo.smart.protobuf.AuthenticationProtos
import com.evvivo.smart.protobuf.SmartPacket
import kotlinx.coroutines.delay
import app.core.PacketFactory
import java.security.SecureRandom

abstract class CommonBindService(private val apiService: DeviceApi) {
    /**
     * Only this class writes it. Subclasses change it through updateStatus, which also posts an
     * event, while connect sets 0 or 2 directly without posting.
     */
    protected var connectState = 0
        private set

    /**
     * connect calls this once the link is up: both when it is already connected and after
     * verifyDevice succeeds. The default does nothing.
     */
    open suspend fun onReady() {

    }

    /**
     * Replaced by attachDevice, by authSync (including a copy with fetched certificates) and by
     * bind, and carried in every posted status event.
     */
    protected var deviceInfo: DeviceTypeInfo? = null
        private set

    /**
     * bindOnce resets it at the start of each attempt and sets it only on the force-bind error
     * path. bind reads it to stop retrying at once.
     */
    private var alreadyBound = false

    /**
     * isBind is true for the bind-session packet and false for the BIND_RESULT confirmation. A
     * null reply counts as failure.
     */
    abstract suspend fun sendPacket(packet: SmartPacket, isBind: Boolean): SmartPacket?

    abstract suspend fun sendAuthPacket(packet: SmartPacket): SmartPacket?

    abstract fun isConnected(): Boolean

    /**
     * When this returns false, connect posts state 3 and stops.
     */
    abstract suspend fun verifyDevice(deviceTypeInfo: DeviceTypeInfo): Boolean

    abstract suspend fun saveDeviceInfo(deviceTypeInfo: DeviceTypeInfo)

    abstract fun saveAesKey(aesKey: String)

    abstract val deviceApi: DeviceApi

    companion object {
        /**
         * With bind set, connect reports success for this state or for 4.
         */
        const val AUTH_SUCCESS_STATE = 8
    }

    /**
     * Used only in logs. States 2 and 3 have no label, so they log as "unknown 2" and "unknown 3".
     */
    private fun getStateName(state: Int): String {
        return when (state) {
            0 -> "not connected"
            1 -> "connecting"
            4 -> "bind success"
            5 -> "bind failed"
            6 -> "auth syncing"
            7 -> "auth failure"
            AUTH_SUCCESS_STATE -> "auth success"
            else -> "unknown $state"
        }
    }

    private fun isLoggedOut(): Boolean {
        // A missing token and a userID of 0 both count as logged out.
        return (BaseApplication.getInstance().getUserToken()?.userID ?: 0L) == 0L
    }

    /**
     * Every failing path posts 7 and returns, and only the key-derivation path posts 8.
     */
    private suspend fun authSync(deviceTypeInfoResponse: DeviceTypeInfo) {
        deviceInfo = deviceTypeInfoResponse
        AppLog.logWarnTagged("CommonBindService", "to authSync ${deviceTypeInfoResponse.bleMac}")
        updateStatus(6)

        // Certificates are fetched only when the user certificate is missing. A failed fetch ends
        // in state 7 before any packet is sent.
        if (deviceInfo!!.userCert.isNullOrEmpty()) {
            val response = fetchDeviceCerts(deviceInfo!!)
            if (response == null) {
                updateStatus(7)
                return
            }
            deviceInfo = response
        }
        if (isLoggedOut()) {
            updateStatus(7)
            return
        }
        // sync info request
        val random = randomString(16)
        // 构造消息
        val request = AuthenticationProtos.Authentication.newBuilder()
            .setSyncInfoRequest(
                AuthenticationProtos.SyncInfo.Request.newBuilder()
                    .setCompanionCert(deviceInfo!!.userCert).setCompanionRandom(
                        ByteString.copyFrom(
                            random.toByteArray()
                        )
                    ).setCompanionDevice(
                        AuthenticationProtos.CompanionDevice.newBuilder()
                            .setDeviceType(AuthenticationProtos.CompanionDevice.DeviceType.ANDROID_PHONE)
                            .setSystemVersion(Build.VERSION.SDK_INT)
                            .build()
                    )
                    .build()
            )
            .build()
        val syncPacket = PacketFactory.buildAuthenticationPacket(
            AuthenticationProtos.Authentication.AuthenticationID.AUTH_SYNC, request
        )
        // A null reply, or one without deviceRandom, falls through to state 7 at the end.
        val syncInfoResponsePacket = sendAuthPacket(syncPacket)
        AppLog.logWarnLazy {
            "auth sync: $syncInfoResponsePacket"
        }
        syncInfoResponsePacket?.let {

            if (it.authentication.syncInfoResponse.hasDeviceRandom()) {
                AppLog.logWarnLazy {
                    "deviceCert:${deviceInfo?.deviceCert} \n deviceRandom: ${HexUtil.toHexString(
                        it.authentication.syncInfoResponse.deviceRandom.toByteArray()
                    )} "
                }
                // aesKey = SHA256(共享密钥 + 收到的deviceRandom + phone随机数) 的前16字节
                val code = runCatching { EcdhKeyHelper.deriveSharedSecret(
                    deviceInfo?.userCertPrivateKey!!,
                    deviceInfo?.deviceCert!!
                ) }.getOrNull()?.let { bytes ->
                    bytes + it.authentication.syncInfoResponse.deviceRandom.toByteArray()
                }?.let { bytes ->
                    bytes + random.toByteArray()
                }
                // code is null when the private key or device certificate is missing, because the
                // !! throws inside runCatching, or when derivation fails.
                if (code == null) {
                    updateStatus(7)
                    return
                }
                // SHA-256 yields 32 bytes. take(16) keeps the first 16, and the hex form of those
                // bytes is what saveAesKey receives.
                val aesKeyFinal = EncryptUtils.encryptSHA256(code)
                val hex = aesKeyFinal.take(16).toByteArray()
                val aesKeyStr = HexUtil.toHexString(hex)
                AppLog.logInfoLazy {
                    "aes key derived"
                }
                saveAesKey(aesKeyStr)
                updateStatus(AUTH_SUCCESS_STATE)
                return
            }
        }
        updateStatus(7)
    }

    /**
     * bindInfo is Base64 of a serialized SmartPacket. A malformed string or packet throws here,
     * and bind's catch absorbs it. The whole device reply is re-encoded only if it carries
     * authentication without error info.
     */
    private suspend fun sendBindInfo(bindInfo: String): String? {
        val packet = SmartPacket.parseFrom(Base64.decode(bindInfo, Base64.DEFAULT))
        AppLog.logInfo("sendBindInfo start $packet ")
        val response = sendPacket(packet, true)
        AppLog.logInfoLazy { "send auth: $response" }
        if (response != null && response.hasAuthentication() && response.authentication != null && !response.authentication.hasErrorInfo()) {
            val byteArray = response.toByteArray()
            val base64 = Base64.encodeToString(byteArray, Base64.DEFAULT)
            return base64
        }
        return null
    }

    /**
     * nextInt(62) gives 0 to 61, exactly the indices of the 62-character alphabet. For example, a
     * length of 16 gives 16 letters or digits.
     */
    private fun randomString(length: Int): String {
        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom()
        val sb = StringBuffer()
        for (i in 0 until length) {
            val number = random.nextInt(62)
            sb.append(alphabet[number])
        }
        return sb.toString()
    }

    /**
     * Keeps every field of the request and overwrites only the three certificate fields from the
     * server body. Returns null when the result is unsuccessful or the body is null.
     */
    private suspend fun fetchDeviceCerts(deviceTypeInfoRequest: DeviceTypeInfo): DeviceTypeInfo? {
        val certInfoResult = deviceApi.getDeviceCertsForOwner(deviceTypeInfoRequest)
        return if (certInfoResult.isSuccess && certInfoResult.resultBodyObject != null) {
            deviceTypeInfoRequest.copy(
                userCert = certInfoResult.resultBodyObject?.userCert,
                userCertPrivateKey = certInfoResult.resultBodyObject?.userCertPrivateKey,
                deviceCert = certInfoResult.resultBodyObject?.deviceCert
            )
        } else {
            null
        }
    }

    /**
     * Sets the property before saving, so later status events carry the same device that was
     * stored.
     */
    private suspend fun attachDevice(deviceTypeInfo: DeviceTypeInfo) {
        deviceInfo = deviceTypeInfo
        saveDeviceInfo(deviceTypeInfo)
    }

    private suspend fun bindOnce(): DeviceTypeInfo? {
        alreadyBound = false
        // The copy with the formatted nickname is what goes to the server and what is returned on
        // success, while deviceInfo itself is left unchanged. A null deviceInfo or type throws
        // here, and bind treats that as a failed attempt.
        val bindDeviceType = deviceInfo?.copy(deviceNickName = deviceInfo?.formatDeviceNickName())
        AppLog.logInfoTagged("CommonBindService", "bindDeviceType == $bindDeviceType")
        val bindInfoResult = deviceApi.createBindSession(bindDeviceType!!.type!!)
        if (!bindInfoResult.error && bindInfoResult.resultBodyObject != null) {
            val byteString = sendBindInfo(bindInfoResult.resultBodyObject!!)
            if (!byteString.isNullOrBlank()) {
                val result = deviceApi.bind(bindDeviceType, byteString)
                if (!result.error && result.resultBodyObject != null) {
                    val bindConfirmPacket = PacketFactory.buildAuthenticationPacket(
                        AuthenticationProtos.Authentication.AuthenticationID.BIND_RESULT
                    )
                    // The reply to the confirmation is ignored, because success depends only on
                    // the server bind result.
                    sendPacket(bindConfirmPacket, false)
                    return bindDeviceType.copy(
                        deviceId = result.resultBodyObject!!.deviceId,
                        userCert = result.resultBodyObject!!.userCerts,
                        userCertPrivateKey = result.resultBodyObject!!.userCertsPriKey,
                        deviceCert = result.resultBodyObject!!.deviceCerts
                    )
                } else {
                    // Only with force bind enabled and error code 502601 does this set
                    // alreadyBound and open the route, with the device under "device_info". Every
                    // server bind failure posts 5.
                    if (bindDeviceType.bindConfig != null && bindDeviceType.bindConfig?.isForceBind == true) {
                        if (502601 == result.errorCode) {
                            alreadyBound = true
                            val bundle = Bundle()
                            bundle.putParcelable("device_info", bindDeviceType)
                            RouteNavigator.navigateToCommonBase(
                                path = "/common/bind/already/bind/error",
                                bundle = bundle
                            )
                        }
                    }
                    updateStatus(5)
                }
            } else {
                return null
            }
        } else {
            AppLog.logDebug("api bind session failure ${bindInfoResult.errorMessage}")
            return null
        }
        // Reached only after the server bind call fails.
        return null
    }

    /**
     * deviceInfo should be set before calling, since the event carries it. authSync assigns it
     * before posting 6.
     */
    protected fun updateStatus(status: Int) {
        AppLog.logVerbose("connect status ${getStateName(status)}  did:${deviceInfo?.deviceId}")
        connectState = status
        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java).postEvent(
            DeviceConnectStatus::class.java.name,
            DeviceConnectStatus(status, deviceInfo),
            0L
        )
    }


    /**
     * Returns deviceInfo only in bind mode with state 4 or 8, or in plain mode with state 2.
     * Otherwise it returns null.
     */
    suspend fun connect(deviceTypeInfoRequest: DeviceTypeInfo, bind: Boolean): DeviceTypeInfo? {
        attachDevice(deviceTypeInfoRequest)
        AppLog.logInfoLazy {
            "start connect: ${getStateName(connectState)}"
        }
        this.deviceInfo?.let { deviceInfo ->
            AppLog.logInfoLazy { "isConnected: ${isConnected()}" }

            // Resets the state from the live link and ignores the earlier value. Unless onReady
            // posts another state, only branch 0 or branch 2 runs below.
            if (!isConnected()) {
                connectState = 0
            } else {
                connectState = 2
                onReady()
            }
            when (connectState) {
                0, 3 -> {
                    updateStatus(1)
                    // State 3 matches neither return check, so connect then returns null.
                    if (!verifyDevice(deviceTypeInfoRequest)) {
                        updateStatus(3)
                        return@let
                    }
                    onReady()
                    updateStatus(2)
                    if (bind) {
                        // In bind mode, authSync ends in 7 or 8, so the check below passes only on
                        // 8.
                        authSync(deviceInfo)
                    }
                }

                7, 4, 2 -> {
                    if (bind) {
                        authSync(deviceInfo)
                    }
                }
            }
        }
        if (bind) {
            if (connectState == 4 || connectState == AUTH_SUCCESS_STATE) {
                return deviceInfo
            }
        } else {
            // For example, with bind false and a connected link, the state is 2 and the device is
            // returned without authSync.
            if (connectState == 2) {
                return deviceInfo
            }
        }
        return null
    }

    suspend fun bind(bindInfo: DeviceTypeInfo, isAuthSync: Boolean = true, index: Int = 1): DeviceTypeInfo? {
        deviceInfo = bindInfo
        AppLog.logWarn("authBind start")
        // Any exception in an attempt counts as failure, the same as null.
        val token: DeviceTypeInfo? = try {
            bindOnce()
        } catch (error: Throwable) {
            null
        }
        // index counts attempts from 1, so there are at most three tries, one second apart. After
        // the third failure, or an already-bound answer, the state becomes 5.
        if (token != null || index >= 3 || alreadyBound) {
            if (token == null) {
                updateStatus(5)
                return null
            }
            // Posts 4 first, and authSync then posts 6 followed by 7 or 8. The token is returned
            // even if authSync fails.
            updateStatus(4)
            if (isAuthSync) {
                authSync(token)
            }
            // Overwrites any certificate-fetched copy that authSync stored, leaving the bind
            // result as the current device.
            deviceInfo = token
            return token
        } else {
            delay(1000)
            // Retries with the current deviceInfo, which bindOnce leaves unchanged. A failed
            // server bind may already have posted 5 before this retry.
            return bind(bindInfo = deviceInfo!!, isAuthSync, index + 1)
        }
    }


}
