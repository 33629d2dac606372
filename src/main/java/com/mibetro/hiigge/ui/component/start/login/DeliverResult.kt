/*
 * Splits a Result into callbacks: onSuccess gets the value, onFailure gets the exception.
 */
package com.mibetro.hiigge.ui.component.start.login

internal fun deliverResult(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Throwable?) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        onFailure(result.exceptionOrNull())
    }
}
