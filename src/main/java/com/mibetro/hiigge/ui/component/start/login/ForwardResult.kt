/*
 * Routes a Result to callbacks: the success value to onSuccess, else the exception to onFailure.
 */
package com.mibetro.hiigge.ui.component.start.login

internal fun forwardResult(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Throwable?) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        onFailure(result.exceptionOrNull())
    }
}
