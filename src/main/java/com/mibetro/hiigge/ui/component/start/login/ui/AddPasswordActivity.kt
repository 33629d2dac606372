/*
 * Lets a user who signed in through a third party set a password, typed twice, or skip that step,
 * and then completes registration through LoginViewModel.registerWithThirdParty. start packs the
 * token, oauth type, a contact description and its type into the intent, and onCreate reads them
 * back and measures the screen height. initViews then wires the buttons, a text watcher, a
 * keyboard-visibility layout listener and the highlighted description. submit validates the input
 * locally before calling submitPassword. Results go to onPasswordSaved, which returns RESULT_OK
 * and finishes, or to showError.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.mibetro.hiigge.base.data.model.ErrorMapper
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.model.UserToken
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.AppToast
import toast.TextToast

class AddPasswordActivity : BaseProjectActivity() {
    companion object {
        /**
         * @param oauthType 第三方类型
         * @param descType  创建密码类型 1:邮箱 2：电话，其它非法
         */
        fun start(
            context: Activity,
            description: String?,
            descType: Int,
            userToken: String?,
            oauthType: Int
        ) {
            val intent = Intent(context, AddPasswordActivity::class.java)
            intent.putExtra("user_token", userToken)
            intent.putExtra("oauthType", oauthType)
            intent.putExtra("desc", description)
            intent.putExtra("desc_type", descType)
            // Uses request code 1, so the caller receives the RESULT_OK that onPasswordSaved sets.
            context.startActivityForResult(intent, 1)
        }
    }

    private val viewModel by viewModel<LoginViewModel>()

    private var submitButton: TextView? = null
    /**
     * Written only by the global layout listener.
     */
    private var keyboardShown = false
    /**
     * Set in onCreate before initViews and used as the baseline for the keyboard-height
     * calculation.
     */
    private var screenHeight = 0
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var passwordInput: EditText? = null
    private var passwordBottomInput: EditText? = null
    /**
     * When this is null, submitPassword makes no call.
     */
    private var userToken: String? = null
    private var oauthType = 0
    private var description: String? = null
    private var descriptionView: TextView? = null
    /**
     * -1 means the extra was missing, and initViews then leaves the description view untouched.
     */
    private var descType = -1

    /**
     * Checks only the repeat field, so the submit button's enabled state follows that field alone;
     * the first field's length is checked later in submit.
     */
    private fun hasPasswordInput(): Boolean {
        return passwordBottomInput!!.length() != 0
    }

    private fun showError(errCode: Int) {
        dismissLoading()
        // Code 5002017 shows an expired-login toast and asks sendFinishActivities to close this
        // activity and BindAccountActivity. Code -1 shows a generic toast. Any other code is
        // looked up in ErrorMapper and shows a toast only when a mapping exists.
        if (errCode == 5002017) {
            AppToast.show(R.string.login_expired)
            sendFinishActivities(
                this,
                true,
                AddPasswordActivity::class.java.name,
                BindAccountActivity::class.java.name
            )
        } else if (errCode == -1) {
            AppToast.show(R.string.common_hint_unknown_error)
        } else {
            var toastResId = ErrorMapper.errorsMap[errCode]
            if (toastResId != null) {
                TextToast.show(toastResId)
            }
        }
    }


    fun onPasswordSaved(token: UserToken?) {
        dismissLoading()
        // Signals success to the activity that called start and closes this screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun initViews() {
        descriptionView = findViewById(R.id.tvDesc)
        passwordInput = findViewById(R.id.password)
        passwordBottomInput = findViewById(R.id.passwordBottom)
        passwordInput?.setTypeface(Typeface.DEFAULT)

        submitButton = findViewById(R.id.submit)
        findViewById<View>(R.id.skip).setOnClickListener(View.OnClickListener {
            // Skipping sends an empty password through the same registration call.
            submitPassword("")
        })
        findViewById<View>(R.id.backup).setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
        passwordBottomInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (hasPasswordInput()) {
                    submitButton?.isEnabled = true
                }else{
                    submitButton?.isEnabled = false
                }
            }
        })
        // Example: with screenHeight 2000 and a visible frame 1200 tall, the keyboard height is
        // 800, which is more than 2000/3 = 666, so keyboardShown becomes true. A frame 1950 tall
        // gives 50, so it becomes false.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            //计算出可见屏幕的高度
            val displayHeight: Int = r.bottom - r.top
            //获得键盘高度
            val keyboardHeight = screenHeight - displayHeight
            val temp = keyboardHeight > screenHeight / 3
            // True only when the computed state differs from the stored one, so the field is
            // written only on a change.
            if (keyboardShown && !temp || !keyboardShown && temp) {
                keyboardShown = temp
            }
        }
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        if (!TextUtils.isEmpty(description)) {
            if (descType != -1) {
                var des = ""
                // Type 1 picks the email template and type 2 picks the phone template; the
                // description is inserted into the chosen template.
                if (descType == 1) {
                    des = String.format(
                        getString(R.string.add_password_desc_email),
                        description
                    )
                } else if (descType == 2) {
                    des = String.format(
                        getString(R.string.add_password_desc_phone_number),
                        description
                    )
                }
                // The span covers the first occurrence of the description in the formatted text,
                // from its index to that index plus the description's length, and colours it with
                // the primary colour.
                val start: Int = des.indexOf(description!!)
                val end: Int = start + description!!.length

                val style = SpannableString(des)
                style.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.primary)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                descriptionView?.text = style
            }
        }
    }

    private fun submitPassword(password: String) {
        // Registration uses the stored oauth type and the given password, which may be empty when
        // the user skips. Success and failure are routed to onPasswordSaved and showError.
        userToken?.let {
            viewModel.registerWithThirdParty(
                it,
                oauthType,
                password,
                onResult = { token -> onPasswordSaved(token) },
                onError = { code, _ -> showError(code) }
            )
        }

    }

    /**
     * Hides the soft keyboard from whichever of the two password fields currently has focus.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (passwordInput!!.hasFocus()) {
            imm.hideSoftInputFromWindow(
                passwordInput!!.windowToken,
                0
            )
        }
        if (passwordBottomInput!!.hasFocus()) {
            imm.hideSoftInputFromWindow(
                passwordBottomInput!!.windowToken, 0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideTitle()
        setContentView(R.layout.activity_add_password)
        val intent = getIntent()
        if (intent != null) {
            userToken = intent.getStringExtra("user_token")
            description = intent.getStringExtra("desc")
            oauthType = intent.getIntExtra("oauthType", -1)
            descType = intent.getIntExtra("desc_type", -1)
        }
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val outPoint = Point()
        wm.defaultDisplay.getSize(outPoint)
        // Full display height in pixels, measured once.
        screenHeight = outPoint.y
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initViews so it is no longer called after the activity is
        // destroyed.
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun submit(view: View?) {
        val password = passwordInput!!.text.toString()
        val passRepeat = passwordBottomInput!!.text.toString()
        hideKeyboard()
        // Example: "abc12" is 5 characters long, so it is rejected here before the fields are
        // compared. Loading is shown only after both checks pass.
        if (password.length < 6) {
            showToast(getString(R.string.login_account_password_limit))
            return
        }
        if (password != passRepeat) {
            showToast(R.string.account_password_not_equals)
            return
        }
        showLoading()
        submitPassword(password)
    }
}
