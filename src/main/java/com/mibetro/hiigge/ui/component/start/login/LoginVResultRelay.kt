package com.mibetro.hiigge.ui.component.start.login

/** Forwards the result to the callbacks (same shape as [LoginSResultRelay]). */
internal class LoginVResultRelay<in T>(
    private val result: Result<T>,
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Throwable?) -> Unit,
) {
    fun handle() {
        if (result.isSuccess) {
            // getOrNull on a success returns the stored value, which is null only for nullable T.
            onSuccess(result.getOrNull())
        } else {
            onFailure(result.exceptionOrNull())
        }
    }
}
