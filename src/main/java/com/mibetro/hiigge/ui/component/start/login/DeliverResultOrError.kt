/*
 * Splits a Result into callbacks, handing a failure's exception to onFailure as a non-null
 * Throwable.
 */
package com.mibetro.hiigge.ui.component.start.login

internal fun deliverResultOrError(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Throwable) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        val failure = result.exceptionOrNull()!!
        onFailure(failure)
    }
}
