package com.mibetro.hiigge.ui.component.start.login

/** Forwards the result to the callbacks (same shape as [LoginSResultRelay]). */
internal class LoginWResultRelay<in T>(
    private val result: Result<T>,
    private val onSuccess: (T?) -> Unit,
    private val onFailure: (Throwable?) -> Unit,
) {
    fun handle() {
        if (result.isSuccess) {
            onSuccess(result.getOrNull())
        } else {
            // In this branch exceptionOrNull never returns null, despite its nullable type.
            onFailure(result.exceptionOrNull())
        }
    }
}
