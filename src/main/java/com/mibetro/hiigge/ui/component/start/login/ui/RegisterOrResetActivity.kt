/*
 * Handles registration, password reset and password setting on one form. The "login_ac6tion" extra
 * picks the title and the submit path. A send-code click validates the account, starts a 60-second
 * countdown and requests a code. A submit click checks the account, code and password, then
 * registers through LoginViewModel for action 1 or calls the reset API for every other action.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import listener.ResponseCallback
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.data.api.accountapi.ApiUserGetVerifyCodeNew
import com.mibetro.hiigge.data.api.accountapi.ApiUserResetPwdNew
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.ui.ClickThrottle
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils

/**
 * 注册或重置密码。"login_ac6tion"：1 注册，2 忘记密码，3 已登录账号设置密码（"login_account" 为该账号）。
 */
class RegisterOrResetActivity : BaseProjectActivity(), View.OnClickListener {

    private var action = 1

    private lateinit var accountInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var sendCodeButton: TextView
    private lateinit var codeTimer: CountDownTimer

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // If the extra is missing, the screen behaves as registration.
        action = intent.getIntExtra("login_ac6tion", 1)
        setTitle("")
        accountInput = findViewById(R.id.account)
        codeInput = findViewById(R.id.verification_code)
        passwordInput = findViewById(R.id.password)
        sendCodeButton = findViewById(R.id.verification_button)
        findViewById<TextView>(R.id.title).setText(
            when (action) {
                1 -> R.string.login_register
                2 -> R.string.login_reset_password
                else -> R.string.login_set_password
            }
        )
        if (action == 3) {
            // 已登录账号只能为自己的账号设置密码
            accountInput.setText(intent.getStringExtra("login_account"))
            accountInput.isEnabled = false
        }
        sendCodeButton.setOnClickListener(this)
        findViewById<View>(R.id.submit).setOnClickListener(this)
        findViewById<View>(R.id.verify_help).setOnClickListener(this)
        // The countdown ticks once per second for 60 seconds. With 59400 ms left, the label shows
        // 59, because the division drops the remainder.
        codeTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The button is disabled on each tick, so it stays disabled for as long as the
                // countdown runs.
                sendCodeButton.isEnabled = false
                sendCodeButton.text = getString(R.string.account_verify_timer, "" + millisUntilFinished / 1000)
            }

            override fun onFinish() {
                sendCodeButton.isEnabled = true
                sendCodeButton.setText(R.string.account_send_verify)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from updating the button after the activity is gone.
        codeTimer.cancel()
    }

    /**
     * 1 邮箱，2 手机号，-1 格式不符。
     */
    private fun accountTypeOrToast(account: String): Int {
        if (account.isEmpty()) {
            // The empty-account message depends on AccountUtils.isIntl. The method still returns
            // -1, so callers stop here.
            showToast(getString(if (AccountUtils.isIntl()) R.string.bind_email_empty else R.string.login_account_hint))
            return -1
        }
        // The type returned here is sent with the request as it is.
        val type = AccountUtils.getAccountType(account)
        if (type == -1) {
            showToast(getString(if (AccountUtils.isIntl()) R.string.bind_email_illegal else R.string.login_account_cant_match))
        }
        return type
    }

    override fun onClick(v: View) {
        // Clicks that ClickThrottle reports as too fast are dropped before any field is read.
        if (ClickThrottle.isFastClick()) return
        // The account is trimmed of spaces and control characters. The password on the submit path
        // is not trimmed, so its spaces count toward its length.
        val account = accountInput.text.toString().trim { it <= ' ' }
        when (v.id) {
            R.id.verification_button -> sendCode(account)
            R.id.submit -> submit(account, codeInput.text.toString().trim(), passwordInput.text.toString())
            R.id.verify_help -> AppUtils.startActivity(this, VerifyHelpActivity::class.java, null)
        }
    }

    private fun sendCode(account: String) {
        val type = accountTypeOrToast(account)
        if (type == -1) return
        // The countdown starts before the request returns, so the button is disabled at once.
        // onErrorResponse undoes this.
        codeTimer.start()
        ApiUserGetVerifyCodeNew(this, object : ResponseCallback<Any?> {
            override fun onResponse(`object`: Any?) {
                codeInput.requestFocus()
            }

            override fun onErrorResponse(code: Int, msg: String?) {
                codeTimer.cancel()
                sendCodeButton.isEnabled = true
                sendCodeButton.setText(R.string.account_send_verify)
                showToast(if (msg.isNullOrBlank()) getString(R.string.common_hint_unknown_error) else msg)
            }
        }).verify(account, type, if (action == 1) 1 else 2)
    }

    private fun submit(account: String, code: String, password: String) {
        val type = accountTypeOrToast(account)
        if (type == -1) return
        if (code.isEmpty()) {
            showToast(getString(R.string.login_code_hint))
            return
        }
        // Passwords must be at least 6 characters long.
        if (password.length < 6) {
            showToast(getString(R.string.login_account_password_limit))
            return
        }
        showLoading()
        if (action == 1) {
            // 注册成功后 LoginViewModel 保存登录信息并进入首页
            viewModel.registerWithPassword(account, type, password, code, {
                dismissLoading()
                finish()
            }, { _, msg ->
                dismissLoading()
                showToast(if (msg.isNullOrBlank()) getString(R.string.common_hint_unknown_error) else msg)
            })
        } else {
            // Actions 2 and 3 both use the reset API; on success the screen shows a confirmation
            // and closes.
            ApiUserResetPwdNew(this, object : ResponseCallback<Any?> {
                override fun onResponse(`object`: Any?) {
                    dismissLoading()
                    showToast(getString(R.string.change_success))
                    finish()
                }

                override fun onErrorResponse(code: Int, msg: String?) {
                    dismissLoading()
                    showToast(if (msg.isNullOrBlank()) getString(R.string.common_hint_unknown_error) else msg)
                }
            }).reset(account, type, password, code)
        }
    }
}
