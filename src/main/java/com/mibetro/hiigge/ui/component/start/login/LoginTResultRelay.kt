package com.mibetro.hiigge.ui.component.start.login

/** Forwards the result to the callbacks (same shape as [LoginSResultRelay]). */
internal class LoginTResultRelay<in T>(
    private val result: Result<T>,
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Throwable?) -> Unit,
) {
    fun handle() {
        if (result.isSuccess) {
            // Null reaches onSuccess only when T itself is nullable.
            onSuccess(result.getOrNull())
        } else {
            // A failed Result always holds a Throwable.
            onFailure(result.exceptionOrNull())
        }
    }
}
