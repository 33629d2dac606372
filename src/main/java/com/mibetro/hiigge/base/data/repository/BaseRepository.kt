/*
 * Turns suspend blocks that return ResponseResult into cold flows whose upstream runs on the IO
 * dispatcher. One variant emits UiState values: a loading state first, then either the success
 * body or an error message, with thrown exceptions also turned into error states. The other
 * variant emits only the raw body and logs failures instead of emitting them. Each block runs once
 * per collection.
 */
package com.mibetro.hiigge.base.data.repository

import com.mibetro.hiigge.base.data.ResponseResult
import com.mibetro.hiigge.base.data.model.UiState
import com.mibetro.hiigge.base.utils.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

open class BaseRepository {

    /**
     * Runs the block in the caller's own coroutine context, with no dispatcher change and no
     * exception handling.
     */
    suspend fun <T : Any> apiCall(
        block: suspend () -> ResponseResult<T>
    ): ResponseResult<T> {
        return block.invoke()
    }

    open fun <T : Any> call(block: suspend () -> ResponseResult<T>): Flow<UiState<T>> {
        return flow {
            val result = block.invoke()
            if (!result.error) {
                emit(UiState(isSuccess = result.resultBodyObject))
            } else {
                // On error the state carries the server's message and no data.
                emit(UiState(isLoading = false, isError = result.errorMessage ?: ""))
            }
        }.onStart {
            emit(UiState(isLoading = true))
        }.catch { e ->
            emit(UiState(isLoading = false, isError = e.message))
        }.flowOn(Dispatchers.IO)
    }

    open fun <T : Any> callNoneUI(block: suspend () -> ResponseResult<T>): Flow<T?> {
        return flow {
            val result = block.invoke()
            // An error result or a thrown exception emits nothing, so the flow completes empty; a
            // success with a null body emits null.
            if (!result.error) {
                emit(result.resultBodyObject)
            } else AppLog.logErrorLazy { "api error: ${result.errorMessage} " }
        }.catch {
            AppLog.logErrorLazy { "api error: ${it.message} " }
        }.flowOn(Dispatchers.IO)
    }

}
