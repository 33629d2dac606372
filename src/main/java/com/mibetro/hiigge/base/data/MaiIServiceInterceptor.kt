/*
 * Points each outgoing request at the configured server and watches JSON replies for error codes
 * that end the session. Requests with the ignore header keep their address. Others take scheme,
 * host and port from the app's current interface config, or from the base_url string resource when
 * no config is set. After the call, a JSON body is read and parsed as ResponseResult. An
 * invalid-token or account-removed error posts a LogoutEvent on the application-scoped event bus.
 * Reading consumes the body, so every JSON path returns a rebuilt response with a fresh body.
 */
package com.mibetro.hiigge.base.data

import android.annotation.SuppressLint
import app.base.BaseApplication
import com.mibetro.hiigge.base.data.model.ErrorCode
import com.mibetro.hiigge.base.data.model.LogoutEvent
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.midrive.base.model.UserToken
import com.blankj.utilcode.util.GsonUtils
import app.ext.resolveString
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MaiIServiceInterceptor : Interceptor{
    @SuppressLint("MissingPermission")
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = runCatching {
            val oldRequest = chain.request()
            //带有 X-ignore-server-policy: true 请求头的请求保持原地址
            val isIgnoreRequest = oldRequest.headers.any {
                it.first == "X-ignore-server-policy" && it.second == "true"
            }
            return@runCatching if (isIgnoreRequest) {
                oldRequest
            } else {
                //取出真实的请求地址
                val oldUrl = oldRequest.url
                val oldBaseUrl = oldUrl.toUrl().host
                // toHttpUrl throws on a value that is not a full URL with a scheme; runCatching
                // absorbs that.
                val baseUrl = (BaseApplication.getInstance().appConfigs?.currentInterface?.host?.toHttpUrl()
                        ?: "base_url".resolveString().toHttpUrl())

                // Only the origin is swapped: path, query and fragment of the old URL are kept as
                // they are.
                val applyUrl = oldUrl.newBuilder()
                        .scheme(baseUrl.scheme)
                        .host(baseUrl.host)
                        .port(baseUrl.port)
                        .build()
                if (!baseUrl.equals(oldBaseUrl)) {
                    return@runCatching oldRequest.newBuilder().url(applyUrl).build()
                }
                return@runCatching oldRequest
            }
        }.getOrNull()
        val originResponse = chain.proceed(req ?: chain.request())
        val contentType = originResponse.body?.contentType()
        if (contentType?.subtype == "json") {
            // string() drains the body, so the response must be rebuilt with a new body before it
            // is returned.
            val rawJson = originResponse.body?.string()
            val contentTypeForOriginSource = originResponse.body?.contentType()
            val finallyResult: ResponseResult<*>? = GsonUtils.fromJson(rawJson, ResponseResult::class.java)
            //处理需要登出的错误码
            when {
                finallyResult != null && finallyResult.error && finallyResult.errorCode == ErrorCode.INVALID_TOKEN -> {
                    val event = LogoutEvent(ErrorCode.INVALID_TOKEN)
                    ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                        .postEvent(LogoutEvent::class.java.name, event, 0L)
                }
                finallyResult != null && finallyResult.error && finallyResult.errorCode == ErrorCode.ACCOUNT_REMOVE -> {

                    // Replacement body for callers: error set, the removal code, an empty message
                    // and no payload.
                    val result = GsonUtils.toJson(ResponseResult<UserToken?>(true,ErrorCode.ACCOUNT_REMOVE,"",null))
                    try {
                        // Parsing with the typed token makes resultBodyObject a UserToken, so
                        // deleteDate can be read from it.
                        val deleteDate = GsonUtils.fromJson<ResponseResult<UserToken?>>(rawJson, InterceptRemoveRespType().type).resultBodyObject?.deleteDate
                        val event = LogoutEvent(ErrorCode.ACCOUNT_REMOVE, deleteDate)
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(LogoutEvent::class.java.name, event, 0L)
                        return originResponse.newBuilder().body(
                            result?.toResponseBody(contentTypeForOriginSource)
                        ).build()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the typed parse fails, the event still goes out, with 0L as the date,
                        // and the original JSON is returned below.
                        val event = LogoutEvent(ErrorCode.ACCOUNT_REMOVE, 0L)
                        ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(LogoutEvent::class.java.name, event, 0L)
                    }
                }
            }
            // Restores the already-read JSON as a new body under the same content type.
            return originResponse.newBuilder().body(
                    rawJson?.toResponseBody(contentTypeForOriginSource)
            ).build()
        }
        return originResponse
    }

}
