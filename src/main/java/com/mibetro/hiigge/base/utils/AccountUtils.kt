package com.mibetro.hiigge.base.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils

/**
 * The account state and the account rules of this edition of the app.
 */
object AccountUtils {
    const val ACCOUNT_TYPE_EMAIL = 1
    const val ACCOUNT_TYPE_PHONE = 2

    private val phonePattern = Regex("^\\+?[0-9]{5,20}$")

    /**
     * The international edition (application id ending in ".intl"): e-mail accounts, Google
     * sign-in, no city, longer plan texts; a country chosen at the start and in the settings; no
     * one-tap sign-in, pet sharing, pet help or filing number; in release builds no update hint.
     */
    @JvmStatic
    fun isIntl(): Boolean = AppUtils.getAppPackageName().endsWith(".intl")

    /** 1 for an e-mail address, 2 for a phone number, -1 for anything else. */
    @JvmStatic
    fun getAccountType(account: String?): Int = when {
        account.isNullOrBlank() -> -1
        RegexUtils.isEmail(account) -> ACCOUNT_TYPE_EMAIL
        phonePattern.matches(account) -> ACCOUNT_TYPE_PHONE
        else -> -1
    }

    /** Shows the password in clear text or masks it, keeping the cursor at the end. */
    @JvmStatic
    fun setPasswordVisible(editText: EditText?, visible: Boolean) {
        editText ?: return
        editText.transformationMethod = if (visible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.text?.length ?: 0)
    }
}
