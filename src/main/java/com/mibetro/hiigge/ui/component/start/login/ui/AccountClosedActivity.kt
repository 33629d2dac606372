/*
 * Shows a screen telling the user that their account is scheduled for deletion at a given time,
 * with two actions: cancel the closure through an API call, or log out. The deletion time comes
 * from the "delete_time" extra, or the current time when that extra is missing. It survives
 * recreation through saved state and is replaced when a new intent arrives. Each time the time is
 * set, initViews formats it into the title and message. Back presses are swallowed, so the user
 * has to pick one of the two buttons.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import listener.ResponseCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.LocaleUtils
import com.mibetro.hiigge.data.api.accountapi.ApiCloseAccountCancel
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.AppToast
import java.text.SimpleDateFormat

/**
 * 注销帐号提醒页
 */
@Route(path = "/app_second/accountManage/remove")
class AccountClosedActivity : BaseProjectActivity(), View.OnClickListener {
    companion object

    /**
     * Supplies the logout call and the IO and main coroutine launch helpers that closeAccount
     * uses.
     */
    private val viewModel by viewModel<LoginViewModel>()

    /**
     * Created in onCreate before initViews runs; initViews dereferences it with !!, so that order
     * must be kept.
     */
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Deletion time in epoch milliseconds, shown through dateFormat.
     */
    private var deleteTime: Long = 0
    /**
     * Kept so that a repeated error response does not open a second dialog while one is still
     * visible.
     */
    private var closingDialog: MessageDialog? = null

    /**
     * On success it also logs out through closeAccount. On error code 5003001 it shows the
     * non-cancelable closing dialog, and any other code shows a generic error toast. Loading is
     * dismissed in every branch before anything else happens.
     */
    private fun cancelClosure() {
        showLoading()
        ApiCloseAccountCancel(this, object : ResponseCallback<Boolean> {
            override fun onResponse(response: Boolean?) {
                dismissLoading()
                closeAccount()
            }

            override fun onErrorResponse(errorCode: Int, message: String?) {
                dismissLoading()
                if (errorCode == 5003001) {
                    showClosingDialog()
                } else {
                    AppToast.show(R.string.common_hint_unknown_error)
                }
            }
        }).query()
    }

    /**
     * The empty body means the back key does nothing on this screen.
     */
    override fun handleBackPressed() {
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.cancel) {
            cancelClosure()
        } else if (v.getId() == R.id.quit) {
            closeAccount()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the intent extra, so that onCreate can read it back after
        // recreation.
        outState.putLong("delete_time", deleteTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_closed)
        setTitle(R.string.account_closed)
        hideReturnButton()

        dateFormat = SimpleDateFormat(getString(R.string.common_yyyyHHmm_format), LocaleUtils.getAppLocale())

        // Saved state takes priority over the intent, so a recreated activity keeps the time it
        // was already showing.
        deleteTime = if (savedInstanceState != null) {
            savedInstanceState.getLong("delete_time")
        } else {
            intent.getLongExtra("delete_time", System.currentTimeMillis())
        }

        initViews()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The activity instance is reused here, so the new time replaces the old one and initViews
        // redraws the texts.
        deleteTime = intent.getLongExtra("delete_time", System.currentTimeMillis())
        initViews()
    }

    private fun initViews() {
        val title = findViewById<TextView>(R.id.title)
        val message = findViewById<TextView>(R.id.message)

        // Uses the resource pattern in the app locale, and the same string is placed into both the
        // title and the message.
        val ds = dateFormat!!.format(deleteTime)

        title.text = getString(R.string.account_closed_title, ds)
        message.text = getString(R.string.account_closed_message, ds)

        findViewById<View>(R.id.cancel).setOnClickListener(this)
        findViewById<View>(R.id.quit).setOnClickListener(this)
    }

    private fun closeAccount() {
        showLoading()

        // Logout runs on IO. Its callback switches to main before dismissing loading, because view
        // work has to happen on the main thread.
        viewModel.launchOnIO {
            viewModel.logout(
                this@AccountClosedActivity,
                true,
                callback = {
                    viewModel.launchOnMain { dismissLoading() }
                },
            )
        }
    }

    private fun showClosingDialog() {
        // Returns early only when a dialog exists and is still showing; a dismissed one is
        // replaced with a new instance.
        if (closingDialog != null) {
            if (closingDialog!!.isShowing) {
                return
            }
        }
        closingDialog = MessageDialog(this).apply {
            setTitleText(getString(R.string.account_closed_doing_alert_title))
            setMessage(getString(R.string.account_closed_doing_alert_message), Gravity.START or Gravity.TOP)
            setSingleButton(
                getString(R.string.know)
            ) { closeAccount() }
            // Not cancelable, so the single button, which logs out, is the only way to close the
            // dialog.
            setCancelable(false)
            show()
        }
    }
}
