package com.mibetro.hiigge.ui.component.start.login

/** Forwards the [Result]'s value or its exception to the matching callback. */
internal class LoginSResultRelay<in T>(
    private val result: Result<T>,
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Throwable?) -> Unit,
) {
    fun handle() {
        if (result.isSuccess) {
            // On success getOrNull yields the stored value, which is null only when T allows it.
            onSuccess(result.getOrNull())
        } else {
            onFailure(result.exceptionOrNull())
        }
    }
}
