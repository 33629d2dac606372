/*
 * Shows a static help screen for users who receive no verification code, by inflating a fixed
 * layout and setting its title.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.os.Bundle
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.intl.R

/**
 * 收不到验证码的帮助说明
 */
class VerifyHelpActivity : BaseProjectActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android throws SuperNotCalledException if an activity's onCreate does not call through
        // to super.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_help)
        setTitle(R.string.verify_help_title)
    }
}
