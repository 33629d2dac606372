/*
 * Runs the mobile-number login screen, where the user logs in with an SMS verification code. Two
 * text watchers keep the login button enabled only while both fields have text. Tapping the
 * send-code button checks the number, starts a 60-second countdown and requests the code; an error
 * callback cancels the countdown and restores the button. A local agreement flag, mirrored into
 * the checkbox and `OtherLoginLayout`, must be set before login goes ahead. `onCreate` creates the
 * timer and inflates the layout before `initViews` binds the views.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import device.scan.AgreementTextFormatter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.api.accountapi.ApiUserGetVerifyCode
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.ui.ClickThrottle
import com.blankj.utilcode.util.StringUtils
import listener.ResponseCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import app.ext.showToast
import toast.showToastRes
import app.util.AppUtils

@Route(path = "/start/login/mobile")
class QuickLoginActivity : BaseProjectActivity(), View.OnClickListener {

    /**
     * Starts false, so the user must tap the checkbox before logging in. Each checkbox tap flips
     * it, and `updateAgreementState` pushes it to the checkbox and `otherLoginLayout`.
     */
    private var agreed = false
    private val viewModel: LoginViewModel by viewModel()

    /**
     * Only a field that currently has focus gets its keyboard hidden. If neither field has focus,
     * nothing happens.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (accountInput.hasFocus()) {
            imm.hideSoftInputFromWindow(accountInput.windowToken, 0)
        }
        if (codeInput.hasFocus()) {
            imm.hideSoftInputFromWindow(codeInput.windowToken, 0)
        }
    }

    /**
     * Must run after `setContentView`, because `findViewById` looks views up in the inflated
     * layout.
     */
    private fun initViews() {
        accountInput = findViewById(R.id.account)
        pwdLoginLink = findViewById(R.id.tv_pwd_login)
        codeInput = findViewById(R.id.verification_code)
        sendCodeButton = findViewById(R.id.verification_button)
        loginButton = findViewById(R.id.login_button)
        verifyHelpLink = findViewById(R.id.verify_help)
        agreementText = findViewById(R.id.agreement_and_privacy)
        agreementCheckbox = findViewById(R.id.agreement_and_privacy_checkbox)
        otherLoginLayout = findViewById(R.id.other_login)

        accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Lengths are untrimmed, so a field holding only spaces still counts as filled.
                // For example, a typed number with an empty code field leaves login disabled.
                loginButton.isEnabled = accountInput.length() != 0 && codeInput.length() != 0
                // The colour is only refreshed while the button is enabled, so edits during the
                // countdown keep its tertiary colour.
                if (sendCodeButton.isEnabled) {
                    sendCodeButton.setTextColor(
                        if (accountInput.length() <= 0) {
                            resources.getColor(R.color.textColorTertiary)
                        } else {
                            resources.getColor(R.color.primary)
                        }
                    )
                }
            }
        })
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Repeats the account watcher's rule so that editing either field refreshes the
                // login button.
                loginButton.isEnabled = accountInput.length() != 0 && codeInput.length() != 0
            }
        })
        loginButton.setOnClickListener(this)
        sendCodeButton.setOnClickListener(this)
        verifyHelpLink.setOnClickListener(this)
        pwdLoginLink.setOnClickListener(this)

        // The agreement views are nullable lookups, so this block runs only when the layout
        // contains them.
        if (agreementText != null) {
            val appconfig = viewModel.getAppConfigs()
            val fullText = StringUtils.getString(R.string.protocol_and_policy_login)
            // The formatter builds the text from the policy string and the app configs.
            // `LinkMovementMethod` makes its link spans clickable, and the transparent highlight
            // hides the tap background.
            agreementText!!.text =
                AgreementTextFormatter.format(fullText, appconfig)
            agreementText!!.movementMethod = LinkMovementMethod.getInstance()
            agreementText!!.highlightColor = Color.TRANSPARENT

            if (agreementCheckbox != null) {
                // Called once before the listener is attached, so the checkbox and the other-login
                // layout start in the unagreed state.
                updateAgreementState()
                agreementCheckbox!!.setOnClickListener {
                    agreed = !agreed
                    updateAgreementState()
                }
            }
        }

        // This instance comes from `KoinJavaComponent` rather than from the `viewModel` delegate
        // used by the rest of the activity.
        val authViewModel: LoginViewModel = KoinJavaComponent.get(LoginViewModel::class.java)
        otherLoginLayout?.bind(this, authViewModel)
    }

    private fun updateAgreementState() {
        agreementCheckbox!!.isActivated = agreed
        otherLoginLayout!!.agreed = agreed
    }

    override fun onClick(v: View) {
        // Rapid repeated taps are dropped for every button handled here.
        if (ClickThrottle.isFastClick()) return
        // `trim` strips leading and trailing characters at or below space, including control
        // characters. The code field is left untrimmed.
        val userId = accountInput.text.toString().trim { it <= ' ' }
        val pwd = codeInput.text.toString()
        if (v.id == R.id.tv_pwd_login) {
            AppUtils.startActivity(this, LoginActivity::class.java, null)
        } else if (v.id == R.id.login_button) {
            hideKeyboard()
            // Agreement is checked before the account type, so a user who has not agreed sees the
            // agreement toast first.
            if (!agreed) {
                showToast(R.string.protocol_and_policy_alert)
                return
            }
            // 2 is the mobile-number account type
            if (AccountUtils.getAccountType(userId) != 2) {
                showToast(getString(R.string.login_quick_account_not_match))
                return
            }
            // Every `showLoading` is matched by a `dismissLoading` in both the result callback and
            // the error callback.
            showLoading()
            viewModel.loginWithMobile(userId, pwd, onResult = {
                dismissLoading()
            }, onError = { errorCode, msg ->
                dismissLoading()
                if (msg.isNullOrBlank()) {
                    showToastRes(R.string.common_hint_unknown_error)
                    return@loginWithMobile
                }
                msg.showToast()
            })
        } else if (v.id == R.id.verification_button) {
            // The empty check comes first so that an empty field gets its own message rather than
            // the mismatch message.
            if (TextUtils.isEmpty(userId)) {
                showToast(getString(R.string.login_quick_account_empty))
                return
            }
            if (AccountUtils.getAccountType(userId) != 2) {
                showToast(getString(R.string.login_quick_account_not_match))
                return
            }
            // The countdown starts before the request is sent, so the button is disabled from the
            // first tick and a second request cannot begin during the countdown.
            codeTimer.start()
            val apiUserGetVerifyCode = ApiUserGetVerifyCode(this,
                object : ResponseCallback<String> {
                    override fun onResponse(requestCaller: String) {
                        // On success, focus moves to the code field and the response string is
                        // logged.
                        codeInput.requestFocus()
                        AppLog.logInfo(requestCaller)
                    }

                    override fun onErrorResponse(errorType: Int, errorMessage: String) {
                        // Cancelling stops `onFinish` from ever running, so its reset of the
                        // button is repeated here by hand.
                        codeTimer.cancel()
                        sendCodeButton.isEnabled = true
                        sendCodeButton.setTextColor(
                            if (accountInput.length() <= 0) {
                                resources.getColor(R.color.textColorTertiary)
                            } else {
                                resources.getColor(R.color.primary)
                            }
                        )
                        sendCodeButton.setText(R.string.account_send_verify)
                        showToastRes(R.string.common_hint_unknown_error)
                    }
                }
            )
            // This call sends the code request, and the outcome arrives through the callbacks
            // above.
            apiUserGetVerifyCode.verify(userId)
        } else if (v.id == R.id.verify_help) {
            AppUtils.startActivity(this, VerifyHelpActivity::class.java, null)
        }
    }

    private lateinit var accountInput: EditText
    private lateinit var pwdLoginLink: TextView
    private lateinit var codeInput: EditText
    private lateinit var sendCodeButton: TextView
    private lateinit var loginButton: TextView
    private lateinit var verifyHelpLink: TextView
    /**
     * Created once in `onCreate` and reused. Each `start()` restarts the same 60-second countdown.
     */
    private lateinit var codeTimer: VerifyCodeTimer
    private var agreementText: TextView? = null
    private var agreementCheckbox: ImageView? = null
    private var otherLoginLayout: OtherLoginLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 60000 ms in 1000 ms steps. `onTick` shows `millisUntilFinished / 1000` with integer
        // division, so 59400 ms left displays 59.
        codeTimer = VerifyCodeTimer(60000, 1000)
        setContentView(R.layout.activity_quick_login)
        initViews()
        title = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the timer from calling `onTick` or `onFinish` on views of a destroyed
        // activity.
        codeTimer.cancel()
    }

    /**
     * Declared `inner` so the countdown can reach the activity's views, resources and `getString`.
     */
    inner class VerifyCodeTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Re-enables the button and restores its label. The colour follows the same
            // empty-account rule as the account watcher.
            sendCodeButton.isEnabled = true
            sendCodeButton.setTextColor(
                if (accountInput.length() <= 0) {
                    resources.getColor(R.color.textColorTertiary)
                } else {
                    resources.getColor(R.color.primary)
                }
            )
            sendCodeButton.setText(R.string.account_send_verify)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Disabled again on every tick, which keeps the button locked even if another path
            // enables it mid-countdown.
            sendCodeButton.isEnabled = false
            sendCodeButton.setTextColor(resources.getColor(R.color.textColorTertiary))
            sendCodeButton.text =
                getString(R.string.account_verify_timer, "" + millisUntilFinished / 1000)
        }
    }
}
