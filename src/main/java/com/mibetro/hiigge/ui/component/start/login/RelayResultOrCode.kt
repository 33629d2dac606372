/*
 * Maps a Result onto callbacks, reporting failures as a code and display text: a
 * NetworkCodeException supplies both, while any other failure gives -1 and an empty string.
 */
package com.mibetro.hiigge.ui.component.start.login

import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.getDisplayErrorStr

internal fun relayResultOrCode(result: Result<Any?>, onSuccess: (Any?) -> Unit, onFailure: (Int, String) -> Unit) {
    if (result.isSuccess) {
        onSuccess(result.getOrThrow())
    } else {
        val failure = result.exceptionOrNull()
        if (failure is NetworkCodeException) {
            onFailure(failure.code, failure.getDisplayErrorStr())
        } else {
            onFailure(-1, "")
        }
    }
}
