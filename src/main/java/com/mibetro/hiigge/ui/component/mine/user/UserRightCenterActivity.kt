/*
 * Shows a screen where the user can request an export of their account data and close their
 * account. onCreate binds the views and fetches the current export state. Every export response
 * goes through updateDownloadState, which saves it in accountDataDownload and sets what is visible
 * and enabled. refreshDownloadInfo reads that saved state to choose its endpoint, so its behaviour
 * depends on the previous response. Closing the account is sent only after the user confirms in a
 * dialog, and success logs the user out through LoginViewModel.
 */
package com.mibetro.hiigge.ui.component.mine.user

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.data.api.accountapi.ApiAccountDataDownload
import com.mibetro.hiigge.data.api.accountapi.ApiCloseAccount
import com.mibetro.hiigge.data.api.accountapi.ApiCreateAccountDataDownload
import com.mibetro.hiigge.data.api.accountapi.ApiRefreshDownloadUrl
import com.mibetro.hiigge.data.network.AccountDataDownload
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import listener.ResponseCallback

import toast.ToastUtils

/**
 * 用户权益中心
 */
@Route(extras = 1, group = "app_third", path = "/app_third/user_right")
class UserRightCenterActivity : BaseProjectActivity(), View.OnClickListener {

    private var downloadButton: TextView? = null
    private var deleteButton: TextView? = null
    private var currentDataView: View? = null
    private var dataDetailView: TextView? = null
    private var dataTipView: View? = null
    private var refreshView: View? = null

    /**
     * Last export result received, or null before any response. refreshDownloadInfo uses its
     * status to pick an endpoint.
     */
    private var accountDataDownload: AccountDataDownload? = null

    private val loginViewModel: LoginViewModel by viewModel()

    /**
     * Copies whatever text the detail view currently shows. The listener is attached only when a
     * download link is displayed and removed in the generating state. Returning true consumes the
     * long press.
     */
    private val copyListener = View.OnLongClickListener {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("Label", dataDetailView!!.text))
        showToast(getString(R.string.user_right_center_copied))
        return@OnLongClickListener true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_right_center)
        setTitle(R.string.user_right_center)
        // initViews must run before refreshDownloadInfo, because the response callback
        // dereferences the view fields with !!.
        initViews()
        refreshDownloadInfo()
    }

    private fun initViews() {
        downloadButton = findViewById(R.id.download)
        deleteButton = findViewById(R.id.delete)
        currentDataView = findViewById(R.id.current_data)
        dataDetailView = findViewById(R.id.data_detail)
        dataTipView = findViewById(R.id.data_tip)
        refreshView = findViewById(R.id.refresh)
        downloadButton!!.setOnClickListener(this)
        deleteButton!!.setOnClickListener(this)
        refreshView?.setOnClickListener(this)
    }

    /**
     * On first entry accountDataDownload is null, so ApiAccountDataDownload runs. After a response
     * with status 2, a later call runs ApiRefreshDownloadUrl instead. Status 1 or a null status
     * queries again. Both endpoints share one callback, so either result is handled the same way.
     */
    private fun refreshDownloadInfo() {
        showLoading()
        val callback = object : ResponseCallback<AccountDataDownload> {
            override fun onResponse(result: AccountDataDownload) {
                dismissLoading()
                updateDownloadState(result)
            }

            override fun onErrorResponse(errCode: Int, errMsg: String?) {
                dismissLoading()
                ToastUtils.showToast(R.string.common_hint_unknown_error)
            }
        }
        // 已有状态且不在生成中（状态 1）时刷新下载链接，否则重新查询
        if (accountDataDownload?.status != null && accountDataDownload!!.status != 1) {
            ApiRefreshDownloadUrl(this, callback).query()
        } else {
            ApiAccountDataDownload(this, callback).query()
        }
    }

    /**
     * Asks the server to create a new export package. The response goes through
     * updateDownloadState, just like a query.
     */
    private fun requestDownload() {
        showLoading()
        ApiCreateAccountDataDownload(this, object : ResponseCallback<AccountDataDownload> {
            override fun onResponse(result: AccountDataDownload) {
                dismissLoading()
                updateDownloadState(result)
            }

            override fun onErrorResponse(errCode: Int, errMsg: String?) {
                dismissLoading()
                ToastUtils.showToast(R.string.common_hint_unknown_error)
            }

        }).query()
    }

    private fun requestCloseAccount() {
        showLoading()
        ApiCloseAccount(this, object : ResponseCallback<Boolean> {
            override fun onResponse(result: Boolean) {
                dismissLoading()
                // Logout runs on the view model's IO scope and receives this activity as its
                // context.
                loginViewModel.launchOnIO {
                    loginViewModel.logout(this@UserRightCenterActivity)
                }
            }

            override fun onErrorResponse(errCode: Int, errMsg: String?) {
                dismissLoading()
                ToastUtils.showToast(R.string.common_hint_unknown_error)
            }

        }).query()
    }

    /**
     * Saves even a null result, so the next refresh falls back to the plain query. A null result,
     * a null status or status 3 are all handled as if there were no export yet.
     */
    fun updateDownloadState(downloadData: AccountDataDownload?) {
        accountDataDownload = downloadData
        // 无数据、无状态或状态为 3 时隐藏当前数据
        if (downloadData == null
            || downloadData.status == null || downloadData.status == 3) {
            currentDataView!!.isVisible = false
            refreshView!!.isVisible = false
            // Download stays enabled in this state so the user can request a package.
            downloadButton!!.isEnabled = true
        } else {
            currentDataView!!.isVisible = true
            // 状态 1：数据包生成中
            if (downloadData.status == 1) {
                dataDetailView!!.setText(R.string.user_right_center_creating)
                dataDetailView!!.gravity = Gravity.CENTER
                dataDetailView!!.setOnLongClickListener(null)
                refreshView!!.isVisible = true
                dataTipView!!.isVisible = false
                // Disabled while generating to block a second creation request. Refresh stays
                // visible so the user can poll until the status changes.
                downloadButton!!.isEnabled = false
            } else {
                dataDetailView!!.setText(R.string.user_right_center_creating)
                dataDetailView!!.gravity = Gravity.CENTER_VERTICAL
                dataDetailView!!.text = downloadData.downloadUrl
                // This branch covers every status other than null, 1 and 3. It shows the link
                // left-aligned and copyable by long press, together with the tip.
                dataDetailView!!.setOnLongClickListener(copyListener)
                refreshView!!.isVisible = true
                dataTipView!!.isVisible = true
                downloadButton!!.isEnabled = true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.download -> {
                requestDownload()
            }
            R.id.delete -> {
                // The positive button is the only path to requestCloseAccount. The negative button
                // is given no action.
                val dialog = MessageDialog(this)
                dialog.setTitleText(getString(R.string.user_right_center_del_alert_title))
                dialog.setMessage(getString(R.string.user_right_center_del_alert_message), Gravity.START or Gravity.TOP)
                dialog.setPositiveButton(getString(R.string.user_right_center_del_title), R.color.primary_red, R.color.secondary) {
                    requestCloseAccount()
                }
                dialog.setNegativeButton(getString(R.string.cancel), R.color.black_70_transparent, null)
                dialog.show()
            }
            // Manual refresh. Its endpoint depends on the status saved from the last response.
            R.id.refresh -> {
                refreshDownloadInfo()
            }
        }
    }
}
