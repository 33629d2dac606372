/*
 * Runs the login screen: it collects an account and password, checks them on the device and passes
 * them to LoginViewModel.loginWithPassword, with a loading state until either callback dismisses
 * it. onCreate inflates the layout, initViews binds the views and listeners, and updateCountryUi
 * then adjusts the screen when AccountUtils.isIntl() is true. Text watchers on both fields enable
 * the login button only when both are non-empty. The agreed flag is flipped by the checkbox and
 * copied into OtherLoginLayout by refreshAgreement. The register and forgot-password clicks open
 * RegisterOrResetActivity with an integer action in the bundle.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.ui.ClickThrottle
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import device.scan.AgreementTextFormatter
import app.util.AppUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.MessageToast
import toast.ToastUtils

@Route(path = "/start/login")
class LoginActivity : BaseProjectActivity(), View.OnClickListener {

    private var accountEdit: EditText? = null
    private var passwordEdit: EditText? = null
    private var loginButton: View? = null
    private var agreementCheckbox: ImageView? = null
    private var otherLoginLayout: OtherLoginLayout? = null
    /**
     * Starts false, so while the checkbox view exists every password login is refused until the
     * user taps it once.
     */
    private var agreed: Boolean = false
    private var quickLoginView: View? = null

    private val viewModel by viewModel<LoginViewModel>()

    /**
     * Acts only in international mode: it hides the return button and, if App has a country, shows
     * that country's display name as the next button, which opens the country chooser. Quick login
     * becomes INVISIBLE, so it keeps its layout space but cannot be clicked, and the account hint
     * switches to the email prompt.
     */
    private fun updateCountryUi() {
        if (AccountUtils.isIntl()) {
            hideReturnButton()
            App.getInstance().country?.let { country ->
                getNextText().setTextColor(ColorUtils.getColor(R.color.primary))
                setNextButton(country.displayName) { onCountryClick(this) }
            }
            quickLoginView?.visibility = View.INVISIBLE
            quickLoginView?.isClickable = false
            accountEdit?.setHint(R.string.bind_email_empty)
        }
    }

    private fun initViews() {
        accountEdit = findViewById<View>(R.id.account) as EditText
        passwordEdit = findViewById<View>(R.id.password) as EditText
        val passwordVisible: ImageView? = findViewById(R.id.password_visible)
        quickLoginView = findViewById(R.id.quick_login)
        loginButton = findViewById(R.id.login_button)
        val registLayout: View? = findViewById(R.id.regist_account)
        val forgetLayout: View? = findViewById(R.id.forget_password)
        val agreementAndPrivacy: TextView? = findViewById(R.id.agreement_and_privacy)
        agreementCheckbox = findViewById(R.id.agreement_and_privacy_checkbox)
        otherLoginLayout = findViewById(R.id.other_login)

        accountEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Characters at or below a space are trimmed from both ends before counting. For
                // example, 51 letters clear the whole field and show a toast. The setText call
                // runs this watcher again with empty text, which passes the check.
                if (text.trim { it <= ' ' }.length > 50) {
                    showToast(R.string.input_longer_tips)
                    accountEdit!!.setText("")
                }
            }

            override fun afterTextChanged(s: Editable) {
                val loginButton: View? = this@LoginActivity.loginButton
                if (loginButton != null) {
                    // The account field checks in afterTextChanged and the password field checks
                    // in onTextChanged. Both fields need a watcher so that editing either one
                    // updates the button.
                    val enable: Boolean = (accountEdit!!.length() != 0) && (passwordEdit!!.length() != 0)
                    loginButton.isEnabled = enable
                }
            }

        })
        passwordEdit?.typeface = Typeface.DEFAULT;
        passwordEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val loginButton: View? = this@LoginActivity.loginButton
                if (loginButton != null) {
                    loginButton.isEnabled = (accountEdit!!.length() != 0) && (passwordEdit!!.length() != 0)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        passwordVisible?.setOnClickListener { onPasswordVisibleClick(it) }
        registLayout?.setOnClickListener(this)
        forgetLayout?.setOnClickListener(this)
        // The agreement text is built from the view model's app configs. LinkMovementMethod makes
        // its link spans respond to taps, and the transparent highlight hides the tap colour.
        // refreshAgreement runs first so the checkbox shows the starting false state before its
        // listener is attached.
        agreementAndPrivacy?.let {
            val configs = viewModel.getAppConfigs()
            it.text = AgreementTextFormatter.format(StringUtils.getString(R.string.protocol_and_policy_login), configs)
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
            if (agreementCheckbox != null) {
                refreshAgreement()
                agreementCheckbox?.setOnClickListener { onAgreementClick(it) }
            }
        }

        otherLoginLayout?.bind(this, viewModel)
    }


    /*
     * 隐藏输入键盘
     */
    fun hideKeyboard() {
        // Hides the keyboard from whichever of the two fields has focus. If neither has focus,
        // nothing happens.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (accountEdit?.hasFocus() == true) {
            inputMethodManager.hideSoftInputFromWindow(accountEdit?.windowToken, 0)
        }
        if (passwordEdit?.hasFocus() == true) {
            inputMethodManager.hideSoftInputFromWindow(passwordEdit?.windowToken, 0)
        }
    }

    /**
     * Chooses the email path in international mode. Otherwise it takes the phone-or-email path.
     * Both paths trim the account, read the password untrimmed and pass the account type to
     * doLogin.
     */
    fun login(view: View) {
        if (AccountUtils.isIntl()) {
            loginByEmail(view)
        } else {
            loginByPhoneOrEmail(view)
        }
    }

    fun loginByEmail(view: View) {
        hideKeyboard()
        val text = accountEdit!!.text.toString()
        // Only the account is trimmed, so spaces in the password count toward its length.
        val account = text.trim { it <= ' ' }

        val password = passwordEdit!!.text.toString()

        doLogin(account, password, AccountUtils.getAccountType(account))
    }

    fun loginByPhoneOrEmail(view: View) {
        hideKeyboard()
        val text = accountEdit!!.text.toString()
        val account = text.trim { it <= ' ' }

        val password = passwordEdit!!.text.toString()
        doLogin(account, password, AccountUtils.getAccountType(account))
    }

    /**
     * The checks run in a fixed order: agreement (only when the checkbox exists), then a password
     * of at least 6 characters, then an account type other than -1. For example, a 5-character
     * password with the agreement ticked shows the length toast and sends no request. On success
     * the callback only dismisses loading. On failure a blank description shows the generic
     * unknown-error toast, and otherwise the server's text is shown.
     */
    private fun doLogin(account: String, password: String, accountType: Int) {
        if (agreementCheckbox != null && !agreed) {
            showToast(R.string.protocol_and_policy_alert)
            return
        }

        if (password.length < 6) {
            showToast(getString(R.string.login_account_password_limit))
            return
        }

        if (accountType == -1) {
            showToast(getString(if (AccountUtils.isIntl()) R.string.bind_email_illegal else R.string.login_account_cant_match))
            return
        }
        showLoading()
        viewModel.loginWithPassword(account, accountType, password, { token ->
            dismissLoading()
        }, { errorCode, errorDes ->
            dismissLoading()
            if (errorDes.isBlank()) {
                ToastUtils.show(R.string.common_hint_unknown_error)
            } else {
                MessageToast.show(errorDes)
            }
        })
    }

    /*
     * 是否显示密码
     */
    private fun onPasswordVisibleClick(view: View) {
        // Flips the icon's selected state first, then passes the new state to setPasswordVisible.
        view.isSelected = !view.isSelected
        AccountUtils.setPasswordVisible(passwordEdit, view!!.isSelected)
    }

    private fun onAgreementClick(view: View) {
        agreed = !agreed
        refreshAgreement()
    }

    private fun refreshAgreement() {
        agreementCheckbox?.isActivated = agreed
        otherLoginLayout?.agreed = agreed
    }

    override fun onClick(v: View?) {
        // Clicks that ClickThrottle reports as too fast are ignored.
        if (ClickThrottle.isFastClick()) {
            return
        }

        when (v!!.id) {
            R.id.forget_password -> {
                val bundle = Bundle()
                // Forgot password sends action 2 and register sends action 1, both under the same
                // key written exactly as shown.
                bundle.putInt("login_ac6tion", 2)
                AppUtils.startActivity(this, RegisterOrResetActivity::class.java, bundle)
            }
            R.id.regist_account -> {
                val bundle = Bundle()
                bundle.putInt("login_ac6tion", 1)
                AppUtils.startActivity(this, RegisterOrResetActivity::class.java, bundle)
            }
        }
    }

    /**
     * setContentView must come before initViews, because the views are looked up from the layout.
     * updateCountryUi runs afterwards so that quickLoginView and accountEdit are already bound;
     * otherwise its null-safe calls would do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initViews()
        title = ""
        updateCountryUi()
    }

    /**
     * Opens QuickLoginActivity with no extras.
     */
    fun quickLoginPhone(view: View) {
        AppUtils.startActivity(this, QuickLoginActivity::class.java, null)
    }

    companion object {
        /**
         * Opens the country chooser. Its callback finishes this activity.
         */
        private fun onCountryClick(activity: LoginActivity) {
            ChooseCountryFragment.start(activity) { activity.finish() }
        }
    }
}
