/*
 * Builds the JSON bodies sent through the Retrofit service: warpRequestBody adds channel,
 * timestamp, uuid, an optional user token and a signature to the caller's map, then may wrap the
 * JSON in an AES envelope. getWebSocketService shows the usual path, passing an empty map through
 * it. The uuid, channel and device type are read once, when the object is built.
 */
package com.mibetro.hiigge.base.data

import app.base.BaseApplication
import com.mibetro.hiigge.base.data.model.WebSocketInfo
import com.mibetro.key.MibetroKeyUtils
import com.mibetro.midrive.base.service.SecureStorage
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import crypto.AesCipher
import java.util.Base64
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

open class BaseRetrofitApi(
   private var service: BaseRetrofitService
) {

    protected val uuid: String = SecureStorage.getInstance(Utils.getApp()).uuid
    protected val channel = BaseApplication.getInstance().getAppChannel()
    protected val deviceType = BaseApplication.getInstance().getDeviceType()

    open fun updateService(key: String){}

    suspend fun getWebSocketService(): ResponseResult<WebSocketInfo> = service.getWebSocketService(
        warpRequestBody(mutableMapOf())
    )

    /**
     * 获取时区及夏令时信息
     */
    fun getTimeOffset(): Map<String, Any> {
        // Integer division truncates toward zero: UTC+5:30 gives 19800000 ms, 330 minutes, 22
        // units; UTC-3:30 gives -14.
        val calendar = Calendar.getInstance()
        /* 时区偏移，以15分钟为单位 */
        val timezone_offset =
            calendar[Calendar.ZONE_OFFSET] / 1000 /*转为秒*/ / 60 /*转为分钟*/ / 15 /*转为15分钟单位*/
        /* 夏令时偏移，以15分钟为单位 */
        val dst_offset =
            calendar[Calendar.DST_OFFSET] / 1000 /*转为秒*/ / 60 /*转为分钟*/ / 15 /*转为15分钟单位*/
        return mapOf("timezoneOffset" to timezone_offset, "dstOffset" to dst_offset)
    }

    /**
     * 封装请求体对象
     * @param data 请求内容
     * @param needSign 是否签名
     * @param needToken 是否附带用户token
     * @param encrypt 是否加密：the finished body travels AES-encrypted (base64 in "data") under the
     * signature of uuid with channel and ts, which go beside it in the clear so the server can derive
     * the same key
     */
    fun warpRequestBody(body: MutableMap<String, out Any?>,
                        needSign: Boolean = true,
                        needToken: Boolean = true,
                        encrypt: Boolean = false): RequestBody {
        // The cast lets fields be written into the caller's own map, so the map passed in is
        // changed and keeps the added keys.
        @Suppress("UNCHECKED_CAST")
        val data = body as MutableMap<String, Any?>
        if (needSign) {
            val timestamp = System.currentTimeMillis()
            val tempUuid = uuid
            data["channel"] = channel
            data["ts"] = timestamp
            // The signed string is uuid then channel, with the token put in front when needed; a
            // missing token signs and sends an empty string.
            var basicString = "${tempUuid}${channel}"

            /*基础校验：UUID,TIMESTAMP,CHANNEL 三个信息均需含在 SIG 生成逻辑内*/
            if (needToken) { // 用户个人相关信息，包含token
                val userToken: String = BaseApplication.getInstance().getUserToken()?.token ?: ""
                data["token"] = userToken
                basicString = "${userToken}${basicString}"
            }

            data["uuid"] = tempUuid
            data["sig"] = MibetroKeyUtils().sign(channel, timestamp, basicString)
        }
        var json = Gson().toJson(data)
        if (encrypt) {
            // A new timestamp is taken here, and the outer ts sent beside the ciphertext is this
            // one, the value the key is signed with, not the inner ts.
            val timestamp = System.currentTimeMillis()
            val key = MibetroKeyUtils().sign(channel, timestamp, uuid)
            val sealed = Base64.getEncoder().encodeToString(AesCipher.encrypt(key, json.toByteArray()))
            json = Gson().toJson(mapOf("uuid" to uuid, "channel" to channel, "ts" to timestamp, "data" to sealed))
        }
        return json.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
    }

}
