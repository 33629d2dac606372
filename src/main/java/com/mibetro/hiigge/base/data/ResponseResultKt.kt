/*
 * Adds a pass-through error hook to ResponseResult that returns the same instance for chaining.
 */
package com.mibetro.hiigge.base.data

import com.mibetro.hiigge.base.utils.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> ResponseResult<T>.doError(errorBlock: (suspend CoroutineScope.(errorMsg:String) -> Unit)? = null):ResponseResult<T>{
    return coroutineScope {
        if(error){
            AppLog.logDebugTagged("network",errorMessage)
            // Logs under the network tag; a null message reaches the block as an empty string.
            errorBlock?.invoke(this,errorMessage?:"")
        }
        return@coroutineScope  this@doError
    }
}
