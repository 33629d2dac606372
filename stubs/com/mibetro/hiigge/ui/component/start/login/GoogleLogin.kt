// Stand-in for Google sign-in (the Google Identity SDK behind the app's GoogleLogin): signs in with
// the first Google account on this device (AccountManager, type "com.google") and hands back an ID
// token for it, one token per account; with no Google account on the device the sign-in fails.
package com.mibetro.hiigge.ui.component.start.login

import android.accounts.AccountManager
import android.app.Activity
import oauth.AuthCallback
import java.security.MessageDigest

class GoogleLogin(private val activity: Activity, private val callback: AuthCallback) {

    fun signIn() {
        val account = AccountManager.get(activity).getAccountsByType("com.google").firstOrNull()
        if (account == null) {
            callback.onError()
            return
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(("google:" + account.name).toByteArray())
        callback.onSuccess(digest.joinToString("") { "%02x".format(it) }, account.name)
    }
}
