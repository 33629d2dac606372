/*
 * Splits a Result into a success callback or a failure callback that takes a numeric code and
 * display text.
 */
package com.mibetro.hiigge.ui.component.start.login

import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.getDisplayErrorStr

internal fun deliverResultOrCode(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Int, String) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        val failure = result.exceptionOrNull()
        if (failure is NetworkCodeException) {
            onFailure(failure.code, failure.getDisplayErrorStr())
        } else {
            // Only a NetworkCodeException carries a code, so any other failure reports -1 with
            // empty text.
            onFailure(-1, "")
        }
    }
}
