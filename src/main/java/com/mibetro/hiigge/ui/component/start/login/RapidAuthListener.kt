/*
 * Handles the callbacks of a carrier-token login page for the login view model. A successful auth
 * step shows a single shared loading dialog. A received token is mapped to a numeric carrier type
 * and sent to the repository on an IO coroutine. On success, the resulting user token goes to the
 * view model with a callback that closes the auth page. Afterwards the dialog is hidden through
 * launchOnMain, with a toast if the request failed. Closing the page finishes every activity that
 * ActivityUtils tracks.
 */
package com.mibetro.hiigge.ui.component.start.login

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import listener.AuthListener
import app.auth.AuthManager
import com.mibetro.hiigge.base.ui.widget.LoadingDialog
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.ext.showToast

class RapidAuthListener (
    private val viewModel: LoginViewModel,
    private val activity: Activity
) : AuthListener {
    /**
     * Created lazily by showLoading and reused afterwards, because hideLoading only hides it and
     * never clears it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Only shows the loading dialog here; the token path hides it later.
     */
    override fun onAuthSuccess(context: Context, jsonObject: JSONObject?) {
        AppLog.logDebug("onLoginClickStart")
        showLoading(context, StringUtils.getString(R.string.auth_login_loading))
    }

    /**
     * Closes the auth page first and then finishes all tracked activities, so leaving the page
     * ends the activity stack.
     */
    override fun onPageClosed() {
        AppLog.logDebug("onBackPressedListener")
        AuthManager.getInstance().closeAuthPage()
        ActivityUtils.finishAllActivities()
    }

    override fun onLoginResult(context: Context, jsonObject: JSONObject?) {
        AppLog.logDebug("onLoginClickComplete")
    }

    override fun onAuthFailure(context: Context, jsonObject: JSONObject?) {
        AppLog.logDebug("onCheckboxChecked")
        showToast(R.string.mobile_login_checkbox_tip)
    }

    override fun onLoginError(error: String) {
        AppLog.logDebug("onTokenFailureResult$error")
        showToast(R.string.thirdpart_oauth_error)
    }

    override fun onTokenReceived(token: String, carrier: String) {
        AppLog.logWarn("token:$token carrier:$carrier")
        // Numeric carrier code passed to the rapid-auth registration
        val carrierType = when (carrier) {
            "mobile" -> {
                1
            }
            "unicom" -> {
                2
            }
            "telecom" -> {
                3
            }
            else -> {
                // For any carrier string outside the three above, registration is skipped: the
                // dialog opened by onAuthSuccess is hidden and onLoginError shows the error toast.
                hideLoading()
                onLoginError("unknown carrier")
                return
            }
        }
        // The network call runs on the IO dispatcher, and the UI work afterwards is posted through
        // the view model's launchOnMain.
        CoroutineScope(Dispatchers.IO).launch {
            val result = viewModel.repository.registerWithMobileRapidAuth(token, carrierType)
            if (result.isSuccess) {
                val userToken = result.getOrThrow()
                // Only a successful result passes its token on, with a callback that closes the
                // auth page.
                viewModel.handleLoginToken(userToken, callback = { AuthManager.getInstance().closeAuthPage() })
            }
            // Runs for both outcomes, so the loading dialog is hidden whether registration
            // succeeded or failed.
            viewModel.launchOnMain {
                hideLoading()
                if (result.isFailure) {
                    showToast(R.string.mobile_auth_failed)
                }
            }
        }
    }
    fun hideLoading() { loadingDialog?.hide() }

    /**
     * Builds the dialog from this context on first use and replaces the message only when it is
     * non-empty. It calls show only if the dialog is not already showing, so repeated calls reuse
     * one visible dialog.
     */
    fun showLoading(context: Context, message: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog?.setMessage(message)
        }

        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }
}
