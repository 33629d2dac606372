package com.mibetro.hiigge.base.utils

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/** Helpers of the account screens. */
object AccountUtils {

    /** Shows the password in [editText] as plain text when [visible], else masked; the cursor stays at the end. */
    @JvmStatic
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        editText.transformationMethod =
            if (visible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        editText.setSelection(editText.text?.length ?: 0)
    }
}
