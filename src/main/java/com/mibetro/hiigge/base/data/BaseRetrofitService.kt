package com.mibetro.hiigge.base.data

import com.mibetro.hiigge.base.data.model.WebSocketInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * What every Retrofit service of the app offers: the websocket that carries device messages.
 */
interface BaseRetrofitService {
    @POST("/baseServiceApi/V2/getWebSocketService")
    suspend fun getWebSocketService(@Body paramsObj: RequestBody): ResponseResult<WebSocketInfo>
}
