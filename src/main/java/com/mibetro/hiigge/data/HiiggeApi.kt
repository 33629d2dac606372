package com.mibetro.hiigge.data

import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.NetworkCodeException

import kotlinx.coroutines.flow.flow

/**
 * Cold flow. When collected, it emits the body once. A failed result or a null body throws
 * NetworkCodeException carrying the server code and message.
 */
inline fun <T : Any> netflow(responseResult: ResponseResult<T>) = flow {
    if (responseResult.isSuccess && responseResult.resultBodyObject != null) {
        emit(responseResult.resultBodyObject!!)
    } else {
        throw NetworkCodeException(
            responseResult.errorCode,
            responseResult.errorMessage
        )
    }
}
