/*
 * Binds an email address or phone number to a pending third-party sign-up, identified by the
 * oauthRegistToken extra. The user types an account, asks for a verification code, which starts a
 * 60-second ResendTimer that locks the send button, and then submits. Both steps check the typed
 * text with AccountUtils.getAccountType before any network call. The bind response's
 * oauthRegistType picks the next step: AddPasswordActivity, or a MessageDialog whose positive
 * button passes the token to LoginViewModel.registerWithThirdParty. The text watchers, the timer
 * and the error callbacks all write the send button's enabled state and colour.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import listener.ResponseCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.api.accountapi.ApiUserBindEmail
import com.mibetro.hiigge.data.api.accountapi.ApiUserBindPhone
import com.mibetro.hiigge.data.api.accountapi.ApiUserGetVerifyCodeNew
import com.mibetro.hiigge.data.network.ThirdPartyUserToken
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ResourceToast
import toast.TextToast
import app.util.AppUtils

/**
 * 绑定邮箱手机
 */
@Route(path = "/app_second/accountManage/bind")
class BindAccountActivity : BaseProjectActivity(), View.OnClickListener {

    /**
     * 账号类型
     * 1:邮箱
     * 0：手机
     */
    private var accountType = 0

    /**
     * Read from the "oauthRegistToken" intent extra and null when it is absent. It is passed
     * unchanged to both bind APIs.
     */
    private var oauthRegistToken: String? = null

    /**
     * 登录方式
     * 1:微信
     * 2:抖音
     * 3:facebook
     * 4:google
     */
    private var loginType = 0

    /**
     * The lateinit views are assigned only in initViews, so any code that reads them before
     * onCreate has run it throws.
     */
    private lateinit var accountInput: EditText

    private lateinit var verifyCodeInput: EditText

    private lateinit var verifyButton: TextView

    private lateinit var loginButton: TextView

    private lateinit var verifyHelpButton: TextView

    private var titleView: TextView? = null

    /**
     * Created in onCreate after initViews and cancelled in onDestroy, because its callbacks write
     * to views of this activity.
     */
    private lateinit var resendTimer: ResendTimer

    private val loginViewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_account)
        // The build region, not the intent, sets the mode: an intl build binds email (1), any
        // other build binds phone (0).
        accountType = if (AccountUtils.isIntl()) 1 else 0
        intent?.let {
            oauthRegistToken = it.getStringExtra("oauthRegistToken")
            // Defaults to -1 when the extra is missing. That matches no branch in
            // showConflictDialog, so the platform name in the dialog is left empty.
            loginType = it.getIntExtra("login_type", -1)
        }
        setTitle("")

        initViews()
        // 60000 ms with 1000 ms ticks. The label shows whole seconds left, so 59999 ms remaining
        // displays 59.
        resendTimer = ResendTimer(60000L, 1000L)
    }

    override fun onDestroy() {
        resendTimer.cancel()
        super.onDestroy()
    }

    /**
     * Hides the soft keyboard only for the input that holds focus. If neither input has focus,
     * nothing happens.
     */
    fun hideKeyboard() {
        val inputManager: InputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (accountInput.hasFocus()) {
            inputManager.hideSoftInputFromWindow(accountInput.windowToken, 0)
        }
        if (verifyCodeInput.hasFocus()) {
            inputManager.hideSoftInputFromWindow(verifyCodeInput.windowToken, 0)
        }
    }

    fun initViews() {
        accountInput = findViewById(com.mibetro.hiigge.intl.R.id.account)
        verifyCodeInput = findViewById(com.mibetro.hiigge.intl.R.id.verification_code)
        verifyButton = findViewById(com.mibetro.hiigge.intl.R.id.verification_button)
        loginButton = findViewById(com.mibetro.hiigge.intl.R.id.login_button)
        verifyHelpButton = findViewById(com.mibetro.hiigge.intl.R.id.verify_help)
        titleView = findViewById(com.mibetro.hiigge.intl.R.id.title)
        // The layout's defaults fit phone mode, so only email mode swaps the hint, the submit text
        // and the title.
        if (accountType == 1) {
            accountInput.setHint(com.mibetro.hiigge.intl.R.string.bind_email_empty)
            loginButton.setText(com.mibetro.hiigge.intl.R.string.submit)
            titleView?.setText(com.mibetro.hiigge.intl.R.string.bind_email_title)
        }
        accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Submit is enabled only while both fields are non-empty. The second watcher repeats
            // this check, so an edit to either field updates the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var canLogin = false
                if (accountInput.length() != 0 && verifyCodeInput.length() != 0) {
                    canLogin = true
                }
                loginButton.setEnabled(canLogin)
            }

            override fun afterTextChanged(s: Editable?) {
                // The colour changes only while the send button is enabled. During a countdown,
                // onTick keeps it grey.
                if (verifyButton.isEnabled) {
                    verifyButton.setTextColor(
                        if (accountInput.length() > 0) resources.getColor(
                            com.mibetro.hiigge.intl.R.color.primary
                        ) else resources.getColor(
                            com.mibetro.hiigge.intl.R.color.textColorTertiary
                        )
                    )
                }
            }
        })
        verifyCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var canLogin = false
                if (accountInput.length() != 0 && verifyCodeInput.length() != 0) {
                    canLogin = true
                }
                loginButton.setEnabled(canLogin)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        loginButton.setOnClickListener(this)
        verifyButton.setOnClickListener(this)
        verifyHelpButton.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request code 1 is passed back to the caller, and this screen
        // closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onClick(v: View) {
        // Trims characters up to and including space, then removes every hyphen, so " 12-34-56 "
        // becomes "123456" before it is checked or sent.
        val account = accountInput.text.toString().trim { it <= ' ' }.replace("-".toRegex(), "")
        val verifyCode = verifyCodeInput.text.toString()
        when (v.id) {
            com.mibetro.hiigge.intl.R.id.login_button -> {
                hideKeyboard()
                submitBind(account, verifyCode)
            }
            com.mibetro.hiigge.intl.R.id.verification_button -> {
                hideKeyboard()
                sendVerifyCode(account)
            }
            com.mibetro.hiigge.intl.R.id.verify_help -> {
                AppUtils.startActivity(this, VerifyHelpActivity::class.java, null)
            }
        }
    }

    private fun submitBind(account: String, verifyCode: String) {
        // This local type, taken from the typed text, shadows the mode field. Email mode accepts
        // only 1. Phone mode accepts anything except -1, so email-like text in phone mode is still
        // accepted and sent to the email API.
        val accountType: Int = AccountUtils.getAccountType(account)
        if (this.accountType == 1) {
            if (1 != accountType) {
                showToast(getString(com.mibetro.hiigge.intl.R.string.bind_email_illegal))
                return
            }
        } else {
            if (this.accountType == 0 && -1 == accountType) {
                showToast(getString(com.mibetro.hiigge.intl.R.string.bind_phone_or_email_illegal))
                return
            }
        }
        // Every callback path below dismisses this loading indicator.
        showLoading()
        val callback: ResponseCallback<Any?> = object : ResponseCallback<Any?> {
            override fun onResponse(`object`: Any?) {
                onTokenReceived(`object` as ThirdPartyUserToken)
            }

            override fun onErrorResponse(code: Int, msg: String?) {
                dismissLoading()
                // Code 5002017 shows the login_expired message and closes the screen. Any other
                // code shows the generic error, and the server's msg is ignored here.
                if (code == 5002017) {
                    showToast(com.mibetro.hiigge.intl.R.string.login_expired)
                    finish()
                } else {
                    ResourceToast.show(com.mibetro.hiigge.intl.R.string.common_hint_unknown_error)
                }
            }

            private fun onTokenReceived(token: ThirdPartyUserToken) {
                dismissLoading()
                val responseType = token.oauthRegistType
                // Type 1 opens AddPasswordActivity with the account, its detected type and the new
                // token. Type 2 shows the "existed" conflict message for the detected type. Type 3
                // shows a "binded" message chosen by region. Any other value only dismisses
                // loading.
                if (responseType == 1) {
                    AddPasswordActivity.start(
                        this@BindAccountActivity,
                        account,
                        accountType,
                        token.oauthRegistToken,
                        token.oauthRegistType
                    )
                } else if (responseType == 2) {
                    showConflictDialog(
                        if (1 == accountType) com.mibetro.hiigge.intl.R.string.bind_email_conflict_existed
                        else com.mibetro.hiigge.intl.R.string.bind_phone_conflict_existed,
                        token.oauthRegistToken,
                        2
                    )
                } else if (responseType == 3) {
                    showConflictDialog(
                        if (AccountUtils.isIntl()) com.mibetro.hiigge.intl.R.string.bind_email_conflict_binded
                        else com.mibetro.hiigge.intl.R.string.bind_phone_email_conflict_binded,
                        token.oauthRegistToken,
                        3
                    )
                }
            }

        }
        // The detected type of the text, not the screen's mode, chooses between the email and
        // phone APIs.
        if (1 == accountType) {
            ApiUserBindEmail(this, callback).bindEmail(account, oauthRegistToken, verifyCode)
        } else {
            ApiUserBindPhone(this, callback).bindPhone(account, oauthRegistToken, verifyCode)
        }
    }

    private fun sendVerifyCode(account: String) {
        val accountType: Int = AccountUtils.getAccountType(account)
        if (this.accountType == 1) {
            // Only email mode checks for empty input on its own. Phone mode rejects only text that
            // getAccountType reports as -1.
            if (TextUtils.isEmpty(account)) {
                showToast(getString(com.mibetro.hiigge.intl.R.string.bind_email_empty))
                return
            }
            if (1 != accountType) {
                showToast(getString(com.mibetro.hiigge.intl.R.string.bind_email_illegal))
                return
            }
        } else {
            if (this.accountType == 0 && -1 == accountType) {
                showToast(getString(com.mibetro.hiigge.intl.R.string.bind_phone_or_email_illegal))
                return
            }
        }
        //发送验证码前倒计时
        resendTimer.start()
        // The timer was started before this request, so the button locks at once and repeated taps
        // cannot send again. The request's last argument is 3 for email-typed text and 11
        // otherwise.
        ApiUserGetVerifyCodeNew(this, object : ResponseCallback<Any?> {
            override fun onResponse(`object`: Any?) {
                onCodeSent(`object` as String)
            }

            override fun onErrorResponse(code: Int, msg: String?) {
                // On failure the countdown stops and the button is restored the same way onFinish
                // restores it, with the colour taken from whether an account is typed.
                resendTimer.cancel()
                verifyButton.isEnabled = true
                verifyButton.setTextColor(
                    if (accountInput.length() > 0) resources.getColor(
                        com.mibetro.hiigge.intl.R.color.primary
                    ) else resources.getColor(
                        com.mibetro.hiigge.intl.R.color.textColorTertiary
                    )
                )
                verifyButton.setText(com.mibetro.hiigge.intl.R.string.account_send_verify)
                ResourceToast.show(com.mibetro.hiigge.intl.R.string.common_hint_unknown_error)
            }

            // Success only moves focus to the code field and logs the result. The send button
            // stays locked until the timer finishes.
            private fun onCodeSent(result: String) {
                verifyCodeInput.requestFocus()
                AppLog.logInfo(result)
            }
        }).verify(
            account,
            accountType,
            if (1 == accountType) 3 else 11
        )
    }

    private fun showConflictDialog(
        msgId: Int,
        oauthRegistToken: String,
        registType: Int
    ) {
        // Login types 1 to 4 pick a platform-name string. Any other value leaves an empty string,
        // which still fills the %s-style placeholder of msgId through String.format.
        var type = ""
        when (loginType) {
            1 -> type = getString(
                com.mibetro.hiigge.intl.R.string.weixin
            )
            2 -> type = getString(
                com.mibetro.hiigge.intl.R.string.quick_login_douyin
            )
            3 -> type = getString(
                com.mibetro.hiigge.intl.R.string.facebook
            )
            4 -> type = getString(
                com.mibetro.hiigge.intl.R.string.google
            )
        }
        var buttonStr = ""
        // Register types 2 and 3 pick the confirm label. The only caller passes 2 or 3.
        when (registType){
            2 -> buttonStr = getString(
                com.mibetro.hiigge.intl.R.string.sure_to_bind
            )
            3 -> buttonStr = getString(
                com.mibetro.hiigge.intl.R.string.continue_to_bind
            )
        }
        // The dialog cannot be cancelled, so the user must choose. The negative button closes both
        // the dialog and this activity, and the positive button starts loginByOauth with the same
        // token and register type.
        val dialog = MessageDialog(this@BindAccountActivity).apply {
            setMessage(String.format(getString(msgId), type))
            setNegativeButton(getString(com.mibetro.hiigge.intl.R.string.let_me_think)) { _ ->
                dismiss()
                finish()
            }
            setCancelable(false)
            setPositiveButton(
                buttonStr
            ) { _ ->
                loginByOauth(oauthRegistToken, registType)
            }
        }
        dialog.show()
    }

    private fun loginByOauth(oauthRegistToken: String, registType: Int) {
        showLoading()
        // Passes an empty string as the third argument. The success callback here only dismisses
        // loading.
        loginViewModel.registerWithThirdParty(
            oauthRegistToken,
            registType,
            "",
            {
                dismissLoading()
            },
            { code, msg ->
                dismissLoading()
                // Handles 5002017 the same way as submitBind. Otherwise it shows the server's msg
                // as a toast, or the generic error when msg is blank.
                if (code == 5002017) {
                    ResourceToast.show(com.mibetro.hiigge.intl.R.string.login_expired)
                    finish()
                } else {
                    if (msg.isBlank()) {
                        ResourceToast.show(com.mibetro.hiigge.intl.R.string.common_hint_unknown_error)
                    } else {
                        TextToast.show(msg)
                    }
                }
            }
        )
    }

    inner class ResendTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Every tick disables the button, turns it grey and rewrites its label with the seconds
         * left. Re-applying all three on each tick undoes any change the text watcher made.
         */
        override fun onTick(millisUntilFinished: Long) {
            verifyButton.isEnabled = false
            verifyButton.setTextColor(resources.getColor(com.mibetro.hiigge.intl.R.color.textColorTertiary))
            verifyButton.text =
                getString(com.mibetro.hiigge.intl.R.string.account_verify_timer, "" + (millisUntilFinished / 1000))
        }

        /**
         * The button becomes usable again, and shows the active colour only if an account is typed.
         * The text watcher keeps the colour in step afterwards.
         */
        override fun onFinish() {
            if (accountInput.length() != 0) {
                verifyButton.isEnabled = true
                verifyButton.setTextColor(resources.getColor(com.mibetro.hiigge.intl.R.color.primary))
            } else {
                verifyButton.isEnabled = true
                verifyButton.setTextColor(resources.getColor(com.mibetro.hiigge.intl.R.color.textColorTertiary))
            }
            verifyButton.setText(com.mibetro.hiigge.intl.R.string.account_send_verify)
        }
    }

    companion object
}
