package com.mibetro.hiigge.base.data

import app.base.BaseApplication
import com.mibetro.hiigge.base.utils.AppLog
import fo.e0_2
import go.a_2
import java.io.File
import java.util.concurrent.TimeUnit
import nk.a_2 as HttpLoggingInterceptor
import zj.a0_2
import zj.c_2

abstract class BaseRetrofitClient {

    companion object {
        /**
         * In seconds, applied at the timeout call below.
         */
        private const val TIME_OUT = 5
    }

    fun <S> getService(serviceClass: Class<S>, baseUrl: String): S {
        return e0_2.b_2()
            .f(getClient())
            .a(a_2.f())
            .b(baseUrl)
            .d()
            .b(serviceClass)
    }


    /**
     * A new client is built on every getService call, so services share no client instance.
     */
    private fun getClient(): a0_2 {
        //增加log日志拦截器
        val builder = a0_2.a_2()
            .a(MaiIServiceInterceptor())
            .c(c_2(
                File(BaseApplication.app.cacheDir, "response"),
                10 * 1024 * 1024))
            .a(
                HttpLoggingInterceptor {
                    // Each line from HttpLoggingInterceptor is passed on to AppLog.logInfo.
                    AppLog.logInfo(it)
                }.d(HttpLoggingInterceptor.a_3.BODY))
            .d(TIME_OUT.toLong(), TimeUnit.SECONDS) // 接口超时时间设置
        return builder.b()
    }

}
