@file:JvmName("BaseRetrofitApiKt")

package com.mibetro.hiigge.base.data

import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.utils.AppLog
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 执行请求：成功且有返回体时返回返回体，否则返回对应的异常
 */
suspend fun <T> getResult(block: suspend () -> ResponseResult<T>): Result<T> {
    // Exceptions from block are logged and turned into a failed Result instead of being thrown;
    // cancellation is passed on to the caller.
    return runCatching {
        block()
    }.onFailure {
        if (it is CancellationException) throw it
        AppLog.logErrorWithThrowable("getResult", it)
    }.getResult()
}

/**
 * The same rule for a call already run: its body on success, else the server's code and message.
 */
fun <T> Result<ResponseResult<T>>.getResult(): Result<T> {
    apply {
        return if (isSuccess) {
            // A response counts as success only when it is flagged successful and has a non-null
            // body. Otherwise the result carries the server's code and message.
            mapCatching { y ->
                if (y.isSuccess() && y.resultBodyObject != null) {
                    y.resultBodyObject!!
                } else {
                    throw NetworkCodeException(y.errorCode, y.errorMessage)
                }
            }
        } else {
            // A host lookup failure maps to code -2 and takes its message from ErrorMapper. The !!
            // throws if that map has no -2 entry.
            if (exceptionOrNull() is UnknownHostException) { // 弱网情况
                val parents: Map<Int, String> = ErrorMapper.errorsMap
                val errMsg = parents[-2]
                Result.failure(
                    NetworkCodeException(
                        -2,
                        errMsg!!
                    )
                )
            } else {
                Result.failure(exceptionOrNull()!!)
            }
        }
    }
}
