/*
 * Holds a server reply as an error flag, a numeric code, a message and a typed payload. Success
 * means only that the flag is false. The factories build a default-valued success, or a failure
 * with code 500000.
 */
package com.mibetro.hiigge.base.data

data class ResponseResult<T>(
    val error: Boolean = false,
    val errorCode: Int = 0,
    val errorMessage: String? = null,
    val resultBodyObject: T? = null,
) {
    /**
     * The JVM name is changed so this getter does not clash with the isSuccess() function below.
     */
    val isSuccess: Boolean
        @JvmName("isSuccessful") get() = !error

    /** The same as [isSuccess], for callers that ask it as a call. */
    fun isSuccess(): Boolean = isSuccess

    companion object {
        fun <T> success(resultBodyObject: T): ResponseResult<T> {
            return ResponseResult(resultBodyObject = resultBodyObject)
        }

        fun failure(errorMessage: String): ResponseResult<Any?> {
            return ResponseResult(
                error = true,
                errorCode = 500000,
                errorMessage = errorMessage,
            )
        }
    }
}
