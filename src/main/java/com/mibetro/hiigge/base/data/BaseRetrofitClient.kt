/*
 * Creates Retrofit services over OkHttp with Gson conversion; each getService call builds a new
 * Retrofit and a new OkHttpClient, so services share no client or connection pool, though they use
 * the same cache folder.
 */
package com.mibetro.hiigge.base.data

import app.base.BaseApplication
import com.mibetro.hiigge.base.utils.AppLog
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    companion object {
        private const val TIME_OUT = 5
    }

    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        return Retrofit.Builder()
            .client(getClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(serviceClass)
    }


    /**
     * MaiIServiceInterceptor is added before the logger, so logged requests show its changes;
     * responses are cached up to 10 MiB under cacheDir/response.
     */
    private fun getClient(): OkHttpClient {
        //增加log日志拦截器
        val builder = OkHttpClient.Builder()
            .addInterceptor(MaiIServiceInterceptor())
            .cache(Cache(
                File(BaseApplication.getInstance().cacheDir, "response"),
                10 * 1024 * 1024))
            .addInterceptor(
                HttpLoggingInterceptor {
                    AppLog.logInfo(it)
                }.setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS) // 接口超时时间设置
        return builder.build()
    }

}
