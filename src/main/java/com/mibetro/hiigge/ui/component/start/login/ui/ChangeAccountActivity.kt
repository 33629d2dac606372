/*
 * Lets the user bind an email address or phone number to their account; the mode comes from the
 * "type" extra (1 email, 0 phone) and is kept across recreation. The user types the account and
 * taps the send button, which checks the input, starts a 60-second countdown on that button and
 * asks the server for a verification code. Submitting runs LoginViewModel.changeAccount on an IO
 * coroutine, then shows the outcome on the main thread. On success the activity returns RESULT_OK
 * and closes. Text watchers keep the submit button enabled only while both fields hold text.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.app.Activity
import android.content.Context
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
import toast.showShortToast
import app.util.AppUtils
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.data.model.getDisplayErrorStr
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.data.api.accountapi.ApiUserGetVerifyCodeNew
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeAccountActivity : BaseProjectActivity(), View.OnClickListener {
    private lateinit var accountInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var sendCodeButton: TextView
    private lateinit var submitButton: TextView
    private lateinit var verifyHelpView: TextView
    private var titleView: TextView? = null
    private lateinit var sendCodeTimer: SendCodeTimer

    // 1: email, 0: phone
    private var accountType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_account)
        // Saved state wins over the intent, so a recreated activity keeps its mode. A missing
        // extra defaults to 0, which is phone mode.
        accountType = if (savedInstanceState != null) savedInstanceState.getInt("type") else intent.getIntExtra("type", 0)
        setTitle("")
        initViews()

        // The timer ticks once per second for 60 seconds. It is created after initViews, and it
        // exists before any click can reach requestVerifyCode.
        sendCodeTimer = SendCodeTimer(60000L, 1000L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", accountType)
    }

    override fun onDestroy() {
        // Cancelling stops later onTick or onFinish calls from touching this activity's views
        // after it is destroyed.
        sendCodeTimer.cancel()
        super.onDestroy()
    }

    fun initViews() {
        accountInput = findViewById(R.id.account)
        codeInput = findViewById(R.id.verification_code)
        sendCodeButton = findViewById(R.id.verification_button)
        submitButton = findViewById(R.id.login_button)
        verifyHelpView = findViewById(R.id.verify_help)
        titleView = findViewById(com.mibetro.hiigge.intl.R.id.title)
        if (accountType == 1) {
            accountInput.setHint(R.string.bind_email_empty)
            submitButton.setText(R.string.submit)
            titleView?.setText(R.string.bind_email_title)
        } else {
            accountInput.setHint(R.string.bind_phone_empty)
            submitButton.setText(R.string.submit)
            titleView?.setText(R.string.bind_phone_title)
        }
        accountInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // This checks the raw lengths, not trimmed text, so a field holding only spaces
                // still counts as filled.
                submitButton.setEnabled(accountInput.getText().length != 0 && codeInput.getText().length != 0)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable) {
                // The colour is only updated while no countdown runs. During a countdown the
                // button is disabled and onTick keeps it in the tertiary colour.
                if (sendCodeButton.isEnabled) {
                    sendCodeButton.setTextColor(if (accountInput.length() <= 0) resources.getColor(R.color.textColorTertiary) else resources.getColor(R.color.primary))
                }
            }
        })
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (accountInput.getText().length != 0 && codeInput.getText().length != 0) {
                    submitButton.setEnabled(true)
                } else {
                    submitButton.setEnabled(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //do nothing
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        submitButton.setOnClickListener(this)
        sendCodeButton.setOnClickListener(this)
        verifyHelpView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Strips leading and trailing control and space characters, then every hyphen. For
        // example, " 138-0000-0000 " becomes "13800000000". The code field is used as typed.
        val account = accountInput.getText().toString().trim({ it <= ' ' })
                .replace("-".toRegex(), "")
        val code = codeInput.getText().toString()
        when (v.getId()) {
            R.id.login_button -> {
                hideKeyboard()
                bindAccount(account, code)
            }
            R.id.verification_button -> {
                hideKeyboard()
                requestVerifyCode(account)
            }
            R.id.verify_help -> AppUtils.startActivity(this@ChangeAccountActivity, VerifyHelpActivity::class.java, null)
            else -> {
            }
        }
    }

    private fun bindAccount(account: String, code: String) {
        // account kind of the input: 1 email, 2 phone
        val type = AccountUtils.getAccountType(account)
        // The detected kind of the input must match the screen's mode: email mode needs 1 and
        // phone mode needs 2. Otherwise a toast is shown and no request is made.
        if (accountType == 1 && type != 1) {
            showToast(getString(R.string.bind_email_illegal))
            return
        } else if (accountType == 0 && type != 2) {
            showToast(getString(R.string.bind_phone_illegal))
            return
        }


        // The Koin delegate is lazy, so the ViewModel is only resolved on first use, inside the
        // launch block.
        val loginViewModel: LoginViewModel by viewModel()
        showLoading()
        loginViewModel.launchOnIO {


            // The first argument is true in phone mode. The call runs off the main thread and
            // returns a Result rather than throwing.
            val changeResult = loginViewModel.changeAccount(accountType == 0, account, code)
            // Views may only be touched on the main thread. Both branches dismiss the loading
            // indicator first.
            loginViewModel.launchOnMain {
                dismissLoading()
                if (changeResult.isSuccess) {
                    // A caller that opened this screen through start() receives RESULT_OK with its
                    // requestCode.
                    setResult(Activity.RESULT_OK)
                    showShortToast(R.string.bind_success)
                    finish()
                } else {
                    val throwable = changeResult.exceptionOrNull()
                    // Server-coded failures show the server's display text. Any other failure
                    // shows a generic bind-failure message.
                    if (throwable is NetworkCodeException) {
                        showShortToast(throwable.getDisplayErrorStr())
                    } else {
                        showShortToast(R.string.bind_fail)
                    }
                }
            }
        }
    }

    private fun requestVerifyCode(account: String) {
        val type = AccountUtils.getAccountType(account)
        // Only email mode has a separate empty check with its own hint. In phone mode, every input
        // whose detected kind is not 2 gets the same illegal-phone toast.
        if (accountType == 1) {
            if (TextUtils.isEmpty(account)) {
                showToast(getString(R.string.bind_email_empty))
                return
            } else if (type != 1) {
                showToast(getString(R.string.bind_email_illegal))
                return
            }
        } else if (accountType == 0 && type != 2) {
            showToast(getString(R.string.bind_phone_illegal))
            return
        }
        // The countdown starts before the request, so the button is disabled while the request is
        // in flight and repeat sends are blocked.
        sendCodeTimer.start()
        ApiUserGetVerifyCodeNew(this, object : ResponseCallback<String> {
            override fun onErrorResponse(errorCode: Int, message: String?) {
                // CountDownTimer.cancel does not call onFinish, so the button's enabled state,
                // colour and label are restored here by hand.
                sendCodeTimer.cancel()
                sendCodeButton.isEnabled = true
                sendCodeButton.setTextColor(if (accountInput.length() <= 0) resources.getColor(R.color.textColorTertiary) else resources.getColor(R.color.primary))
                sendCodeButton.setText(R.string.account_send_verify)
                // account already bound to another user
                if (errorCode == 5002008) {
                    // A conflict dialog needs an explicit tap to dismiss. Every other error code
                    // only shows a short toast.
                    showDialog(getString(if (accountType == 1) R.string.change_email_conflict_binded else R.string.change_phone_conflict_binded))
                } else {
                    showShortToast(R.string.common_hint_unknown_error)
                }
            }

            override fun onResponse(mobile: String) {
                codeInput.requestFocus()
                AppLog.logInfo(mobile)
            }
        }).verify(account, type, if (type == 1) 4 else 5)
    }

    private fun showDialog(faildMsg: String?) {
        val dialog = MessageDialog(this@ChangeAccountActivity)
        dialog.setMessage(faildMsg)
        dialog.setSingleButton(getString(R.string.know), null)
        dialog.show()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the window token of whichever field has focus. If neither
        // field has focus, nothing happens.
        if (accountInput.hasFocus()) {
            imm.hideSoftInputFromWindow(accountInput.windowToken, 0)
        }
        if (codeInput.hasFocus()) {
            imm.hideSoftInputFromWindow(codeInput.windowToken, 0)
        }
    }

    inner class SendCodeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            sendCodeButton.isEnabled = false
            sendCodeButton.setTextColor(resources.getColor(R.color.textColorTertiary))
            // Integer division truncates the remaining time. For example, 59400 ms shows as 59 and
            // 999 ms as 0.
            sendCodeButton.text = getString(R.string.account_verify_timer, "" + millisUntilFinished / 1000)
        }

        override fun onFinish() {
            // After the countdown the button is re-enabled; its colour shows whether an account is entered.
            if (accountInput.length() != 0) {
                sendCodeButton.isEnabled = true
                sendCodeButton.setTextColor(resources.getColor(R.color.primary))
            } else {
                sendCodeButton.isEnabled = true
                sendCodeButton.setTextColor(resources.getColor(R.color.textColorTertiary))
            }
            sendCodeButton.setText(R.string.account_send_verify)
        }
    }

    companion object {

        /**
         * isEmail maps to type 1 or 0. The result arrives in the calling activity's
         * onActivityResult under requestCode.
         */
        fun start(context: Activity, isEmail: Boolean, requestCode: Int) {
            val intent = Intent(context, ChangeAccountActivity::class.java)
            intent.putExtra("type", if (isEmail) 1 else 0)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
