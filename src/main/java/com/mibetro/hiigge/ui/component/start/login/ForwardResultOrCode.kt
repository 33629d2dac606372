/*
 * Routes a Result to a success callback or to a failure callback that takes a numeric code and
 * display text.
 */
package com.mibetro.hiigge.ui.component.start.login

import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.getDisplayErrorStr

internal fun forwardResultOrCode(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Int, String) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        val failure = result.exceptionOrNull()
        if (failure is NetworkCodeException) {
            onFailure(failure.code, failure.getDisplayErrorStr())
        } else {
            // Failures other than NetworkCodeException have no code, so they report -1 with an
            // empty message.
            onFailure(-1, "")
        }
    }
}
