package com.mibetro.hiigge.ui.component.start.login

import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.getDisplayErrorStr

/** Forwards the value on success; a [NetworkCodeException] is passed on as its code and [getDisplayErrorStr], any other failure as -1 and "". */
internal class LoginResultOrCodeRelay<in T>(
    private val result: Result<T>,
    private val onSuccess: (T) -> Unit,
    private val onFailure: (Int, String) -> Unit,
) {
    fun handle() {
        if (result.isSuccess) {
            // On success getOrThrow cannot throw, so the value reaches onSuccess unchecked.
            onSuccess(result.getOrThrow())
        } else {
            val e = result.exceptionOrNull()
            if (e is NetworkCodeException) {
                onFailure(e.code, e.getDisplayErrorStr())
            } else {
                // Failures other than NetworkCodeException map to code -1 and an empty string.
                onFailure(-1, "")
            }
        }
    }
}
