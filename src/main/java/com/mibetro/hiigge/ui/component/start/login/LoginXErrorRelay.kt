package com.mibetro.hiigge.ui.component.start.login

/** Like [LoginSResultRelay] but [onFailure] always receives a non-null Throwable. */
internal class LoginXErrorRelay<in T>(
    private val result: Result<T>,
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Throwable) -> Unit,
) {
    fun handle() {
        if (result.isSuccess) {
            onSuccess(result.getOrNull())
        } else {
            // A failed Result always holds its exception, so this !! cannot throw.
            onFailure(result.exceptionOrNull()!!)
        }
    }
}
