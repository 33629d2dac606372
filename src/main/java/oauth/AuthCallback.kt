package oauth

/**
 * The outcome of a third-party sign-in (WeChat, Douyin): the provider's auth code and user id, or
 * an error.
 */
interface AuthCallback {
    fun onSuccess(token: String, userId: String)

    fun onError()
}
