/*
 * Routes a Result to callbacks, passing a failure's exception to onFailure as a non-null
 * Throwable.
 */
package com.mibetro.hiigge.ui.component.start.login

internal fun forwardResultOrError(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Throwable) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        val failure = result.exceptionOrNull()!!
        onFailure(failure)
    }
}
