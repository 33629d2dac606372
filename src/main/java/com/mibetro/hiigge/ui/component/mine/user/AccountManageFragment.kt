/*
 * Shows the account management screen, where the user sees their bound phone, email and
 * third-party logins, binds a new one or unbinds one. SetContent reads the user record from a flow
 * and fetches the third-party binding list in a LaunchedEffect keyed on refreshCounter. Row clicks
 * either open ChangeAccountActivity through checkAccountChange or start a bind or unbind through
 * the login helpers and LoginViewModel. Bind and unbind success callbacks and a successful
 * onActivityResult increment refreshCounter, which triggers a fresh fetch of the list. onCreate
 * must build the region's login helpers before any third-party row is clicked.
 */
package com.mibetro.hiigge.ui.component.mine.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ext.showToast
import app.login.DouyinLoginHelper
import app.login.WeChatLoginHelper
import app.util.NetworkUtils2
import com.alibaba.android.arouter.facade.annotation.Route
import com.mibetro.hiigge.base.data.model.NetworkCodeException
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.ui.CommonBaseActivity
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.base.ui.widget.MessageDialog
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.data.network.UserOauthList
import com.mibetro.hiigge.data.network.UserOauthList.OauthListBean
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.mine.setting.SettingViewModel
import com.mibetro.hiigge.ui.component.start.login.GoogleLogin
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.hiigge.ui.component.start.login.ui.ChangeAccountActivity
import com.blankj.utilcode.util.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import oauth.AuthCallback

/**
 * Registers the fragment with ARouter, so callers open it by this group and path rather than by
 * class.
 */
@Route(group = "app_second", path = "/app_second/accountManage")
class AccountManageFragment : BaseComposeFragment() {

    /**
     * Both view models come from Koin. loginViewModel runs bind and unbind requests, and
     * settingViewModel supplies the user-info flow and the binding list.
     */
    private val loginViewModel :LoginViewModel by  viewModel<LoginViewModel> ()
    private val settingViewModel : SettingViewModel by viewModel()

    /**
     * onCreate sets only the helpers for the current region and leaves the rest null. A ?. call on
     * a null helper in a click handler then does nothing.
     */
    private var weChatLoginHelper: WeChatLoginHelper? = null
    private var douyinLoginHelper: DouyinLoginHelper? = null
    private var googleLogin: GoogleLogin? = null


    /**
     * Incrementing this restarts the LaunchedEffect in SetContent, which fetches the oauth list
     * again. It lives on the fragment rather than in remember so that callbacks and
     * onActivityResult can increment it.
     */
    private val refreshCounter = mutableIntStateOf(0)

    /**
     * Receives the code from the WeChat helper's onSuccess and forwards it to the view model.
     * Success increments refreshCounter so the rows refetch and show the new nickname. Failure
     * with code 5002018 opens the conflict dialog; any other failure, including one that is not a
     * NetworkCodeException, shows the generic failure toast.
     */
    private fun bindWeChat(code: String) {
        loginViewModel.bindWeChat(
            code,  {
                refreshCounter.intValue++
                showToast(R.string.bind_success)
            },
            { e ->
                // bind conflict: the third-party account is already bound elsewhere
                if ((e as? NetworkCodeException)?.code == 5002018) {
                    showConflictDialog("wechat")
                } else {
                    showToast(R.string.bind_fail)
                }
            })
    }

    /**
     * Follows the same success and conflict flow as bindWeChat, with the Douyin code and the
     * "douyin" name for the conflict dialog.
     */
    private fun bindDouyin(code: String) {
        loginViewModel.bindDouyin(code, {
            refreshCounter.intValue++
            showToast(R.string.bind_success)
        }, { e ->
            if ((e as? NetworkCodeException)?.code == 5002018) {
                showConflictDialog("douyin")
            } else {
                showToastRes(R.string.bind_fail)
            }
        })
    }

    /**
     * Gets its code from the GoogleLogin callback in onCreate and follows the same flow as
     * bindWeChat.
     */
    private fun bindGoogle(code: String) {
        loginViewModel.bindGoogle(code, {
            refreshCounter.intValue++
            showToast(R.string.bind_success)
        }, { e->
            if ((e as? NetworkCodeException)?.code == 5002018) {
                showConflictDialog("google")
            } else {
                showToast(R.string.bind_fail)
            }
        })
    }


    /**
     * Unbinding is offered only if the account keeps an email or a phone. If both are blank, or
     * list is null so both reads are null, only an informational one-button dialog appears.
     * Otherwise the confirm button dispatches on bean.channelType, and a channel type outside the
     * four listed does nothing.
     */
    private fun showUnbindDialog(list: UserOauthList?, bean: UserOauthList.OauthListBean) {
        val dialog = MessageDialog(requireContext())
        if (list?.email.isNullOrBlank() && list?.mobile.isNullOrBlank()) {
            dialog.setTitleText(getString(R.string.thirdparty_unbind_title))
            dialog.setMessage(getString(R.string.thirdparty_unbind_empty_alert))
            dialog.setSingleButton(getString(R.string.know), null)
            dialog.show()
        } else {
            dialog.setTitleText(getString(R.string.thirdparty_unbind_title))
            dialog.setMessage(getString(R.string.thirdparty_unbind_alert))
            dialog.setNegativeButton(getString(R.string.cancel), null)
            dialog.setPositiveButton(getString(R.string.thirdparty_unbind), {
                    when (bean.channelType) {
                        "wechat" -> unbindWeChat(bean)
                        "douyin" -> unbindDouyin(bean)
                        "google" -> unbindGoogle(bean)
                        "facebook" -> unbindFacebook(bean)
                    }
                })
            dialog.show()
        }
    }

    /**
     * Shows the loading dialog before the request and dismisses it in both callbacks, so it never
     * stays up after a reply. Only success increments refreshCounter.
     */
    private fun unbindWeChat(bean: OauthListBean) {
        showLoadingDialog()
        loginViewModel.unbindWeChat(bean, {
            dismissLoadingDialog()
            refreshCounter.intValue++
            showToastRes(R.string.unbind_success)
        }, { e->
            dismissLoadingDialog()
            showToastRes(R.string.unbind_fail)
        })
    }

    /**
     * Same loading, refresh and toast sequence as unbindWeChat, for the Douyin binding.
     */
    private fun unbindDouyin(bean: OauthListBean) {
        showLoadingDialog()
        loginViewModel.unbindDouyin(bean, {
            dismissLoadingDialog()
            refreshCounter.intValue++
            showToastRes(R.string.unbind_success)
        },{ e ->
            dismissLoadingDialog()
            showToastRes(R.string.unbind_fail)
        })
    }

    /**
     * Same sequence as unbindWeChat, for the Google binding.
     */
    private fun unbindGoogle(bean: OauthListBean) {
        showLoadingDialog()
        loginViewModel.unbindGoogle(bean,{
            dismissLoadingDialog()
            refreshCounter.intValue++
            showToastRes(R.string.unbind_success)
        },{
            dismissLoadingDialog()
            showToastRes(R.string.unbind_fail)
        })
    }

    /**
     * Same sequence as unbindWeChat, for a Facebook binding.
     */
    private fun unbindFacebook(bean:OauthListBean){
        showLoadingDialog()
        loginViewModel.unbindFacebook(bean,{
            dismissLoadingDialog()
            refreshCounter.intValue++
            showToastRes(R.string.unbind_success)
        },{
            dismissLoadingDialog()
            showToastRes(R.string.unbind_fail)
        })
    }

    /**
     * Linear scan that returns the first bean whose channelType matches exactly. A null list or a
     * null oauthList gives null. For example, with [wechat, google] and "google", it returns the
     * second bean; with two "google" entries, the first wins.
     */
    private fun findOauthBean(list: UserOauthList?, channelType: String): OauthListBean? {
        val oauthList = list?.oauthList ?: return null
        for (bean in oauthList) {
            if (channelType == bean.channelType) {
                return bean
            }
        }
        return null
    }

    /**
     * Maps the channel string to a localized platform name for the message format. An unrecognized
     * or null type inserts an empty string. Both buttons get null listeners, so the dialog
     * triggers no extra action here.
     */
    private fun showConflictDialog(type: String?) {
        val dialog = MessageDialog(requireActivity())
        val platformName = if ("wechat" == type) {
            getString(R.string.quick_login_weixin)
        } else if ("douyin" == type) {
            getString(R.string.quick_login_douyin)
        } else if ("google" == type) {
            getString(R.string.google)
        } else {
            ""
        }
        dialog.setMessage(getString(R.string.thirdparty_bind_conflict_error, platformName))
        dialog.setNegativeButton(getString(R.string.cancel), null)
        dialog.setPositiveButton(getString(R.string.confirm), null)
        dialog.show()
    }

    @Composable
    override fun SetContent() {
        // Starts as null until the flow emits, so the phone and email subtitles fall back to
        // go_bind until then.
        val dbUser = settingViewModel.observeAccountUserInfoFlow().collectAsState(null)
        // Stays null until the first successful fetch. Until then every third-party row shows
        // go_bind, and a click starts binding because findOauthBean returns null.
        var userOauthList by remember { mutableStateOf<UserOauthList?>(null) }
        // Each change of the key cancels any running fetch and starts a new one. A failed response
        // leaves the previous list in place rather than clearing it.
        LaunchedEffect(refreshCounter.intValue) {
            val response = settingViewModel.getUserOauthList()
            if (response.isSuccess) {
                userOauthList = response.getOrNull()
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // AccountUtils.isIntl() picks the layout. When it is false, the screen shows phone,
            // email, WeChat and Douyin. When it is true, it shows email and Google only. onCreate
            // creates the login helpers under the same flag.
            if (!AccountUtils.isIntl()) {
                // Rounds only the top corners because the email row follows it as the bottom half
                // of the card. takeIf turns a blank mobile into null, so "" or "  " shows go_bind.
                ListItem(style = listItemStyle(
                    radiusType = "top",
                    itemPaddingValues = PaddingValues(
                        start = 16.dp,
                        top = 27.dp,
                        end = 16.dp,
                        bottom = 19.dp
                    )
                ), title = stringResource(R.string.phone_number), subtitle = dbUser.value?.mobile.takeIf { !it.isNullOrBlank() } ?: stringResource(R.string.go_bind),
                    trailingIconRes = R.drawable.base_ic_list_arrow, onClick = {
                        checkAccountChange(false,dbUser.value?.mobile) {
                            ChangeAccountActivity.start(requireActivity(),false, REQUEST_CODE)
                        }
                }
                )
            }
            // The email row closes the phone row's card with bottom corners when the phone row is
            // shown. In the intl layout it stands alone, so all corners are rounded.
            ListItem(style = if (!AccountUtils.isIntl()) {
                listItemStyle(
                    itemPaddingValues = PaddingValues(start = 16.dp, top = 19.dp, end = 16.dp, bottom = 27.dp),
                    radiusType = "bottom"
                )
            } else {
                listItemStyle( radiusType = "all",
                    itemPaddingValues = PaddingValues(start = 16.dp, top = 27.dp, end = 16.dp, bottom = 27.dp))
            }, title = stringResource(R.string.email), subtitle = dbUser.value?.email.takeIf { !it.isNullOrBlank() } ?: stringResource(R.string.go_bind),
                trailingIconRes = R.drawable.base_ic_list_arrow, onClick = {
                    checkAccountChange(true, dbUser.value?.email,) {
                        ChangeAccountActivity.start(requireActivity(),true, REQUEST_CODE)
                    }
                })
            // Separates the phone and email card from the third-party card.
            Spacer(modifier = Modifier.height(12.dp))
            if (AccountUtils.isIntl()) {
                // The network check runs first and returns from the click lambda. A found Google
                // bean leads to the unbind flow, and no bean starts signIn, whose token comes back
                // through the AuthCallback built in onCreate.
                ListItem(
                    style = listItemStyle(
                        radiusType = "all",
                        itemPaddingValues = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            top = 27.dp,
                            bottom = 27.dp
                        )
                    ),
                    leadingModifier = Modifier.padding(end = 20.dp),
                    leadingIconRes = R.drawable.ic_quick_login_google,
                    title = stringResource(R.string.google),
                    subtitle = findOauthBean(userOauthList, "google")?.nickName ?: stringResource(id = R.string.go_bind),
                    trailingIconRes = R.drawable.base_ic_list_arrow,
                    onClick = {
                        if (!NetworkUtils2.isNetworkAvailable()) {
                            showToast(R.string.common_network_unavialable_error)
                            return@ListItem
                        }
                        val bean = findOauthBean(userOauthList, "google")
                        if (bean != null) {
                            showUnbindDialog(userOauthList, bean)
                        } else {
                            googleLogin?.signIn()
                        }
                    })
            }  else {
                // WeChat takes the top half and Douyin the bottom half of a shared card, matching
                // the radius and padding pattern of the phone and email pair.
                ListItem(
                    style = listItemStyle(
                        radiusType = "top",
                        itemPaddingValues = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            top = 27.dp,
                            bottom = 19.dp
                        )
                    ),
                    leadingModifier = Modifier.padding(end = 20.dp),
                    leadingIconRes = R.drawable.ic_account_manager_wx_bind,
                    title = stringResource(id = R.string.weixin),
                    subtitle = findOauthBean(userOauthList, "wechat")?.nickName ?: stringResource(id = R.string.go_bind),
                    trailingIconRes = R.drawable.base_ic_list_arrow,
                    onClick = {
                        if (!NetworkUtils2.isNetworkAvailable()) {
                            showToast(R.string.common_network_unavialable_error)
                            return@ListItem
                        }
                        val bean = findOauthBean(userOauthList, "wechat")
                        if (bean != null) {
                            showUnbindDialog(userOauthList, bean)
                        } else {
                            weChatLoginHelper?.login()
                        }
                    }
                )
                ListItem(
                    style = listItemStyle(
                        itemPaddingValues = PaddingValues(
                            start = 16.dp,
                            end = 16.dp,
                            top = 19.dp,
                            bottom = 27.dp
                        ),
                        radiusType = "bottom"
                    ),
                    leadingModifier = Modifier.padding(end = 20.dp),
                    leadingIconRes = R.drawable.ic_account_manager_dy_bind,
                    title = stringResource(id = R.string.quick_login_douyin),
                    subtitle = findOauthBean(userOauthList, "douyin")?.nickName ?: stringResource(id = R.string.go_bind),
                    trailingIconRes = R.drawable.base_ic_list_arrow,
                    onClick = {
                        if (!NetworkUtils2.isNetworkAvailable()) {
                            showToast(R.string.common_network_unavialable_error)
                            return@ListItem
                        }
                        val bean = findOauthBean(userOauthList, "douyin")
                        if (bean != null) {
                            showUnbindDialog(userOauthList, bean)
                        } else {
                            douyinLoginHelper?.login()
                        }
                    }
                )
            }
        }
    }

    /**
     * Checks the network first, so offline clicks never reach a dialog. A blank current value runs
     * action at once, as for a first bind. Otherwise a confirm dialog shows the current email or
     * mobile, and action runs only from the change button.
     */
    private fun checkAccountChange(isEmail:Boolean,content:String?,action:()->Unit){
        if (!NetworkUtils2.isNetworkAvailable()) {
            showToast(R.string.common_network_unavialable_error)
            return
        }
        if (content.isNullOrBlank()){
            action.invoke()
        }else{
            MessageDialog(requireContext()).apply {
                setTitleText(if (isEmail) getString(R.string.change_account_email) else getString(R.string.change_account_mobile))
                setMessage(if (isEmail) getString(R.string.change_account_email_message,content) else getString(R.string.change_account_mobile_message,content))
                setPositiveButton(getString(R.string.change),{
                    action.invoke()
                })
                setNegativeButton(getString(R.string.common_cancel),null)
                show()
            }
        }
    }

    override fun getTitleText(): String = StringUtils.getString(R.string.account_manage)


    /**
     * The casts require the host activity to be a CommonBaseActivity; any other host, or no host,
     * makes them throw. Helpers are created once per fragment instance under the same isIntl flag
     * SetContent uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AccountUtils.isIntl()) {
            googleLogin = GoogleLogin(activity as CommonBaseActivity,object :
                AuthCallback {
                override fun onError() {

                }

                // The token is used as the bind code, and phoneNumber is not used.
                override fun onSuccess(accessToken: String, phoneNumber: String) {
                    accessToken?.let {
                        bindGoogle(it) }
                }

            })
        } else {
            weChatLoginHelper = WeChatLoginHelper(activity as CommonBaseActivity,object :
                AuthCallback {
                override fun onError() {

                }

                // Passes the token to bindWeChat; phoneNumber is not used.
                override fun onSuccess(accessToken: String, phoneNumber: String) {
                    accessToken?.let { bindWeChat(it) }
                }
            })
            douyinLoginHelper = DouyinLoginHelper(activity as CommonBaseActivity,object :
                AuthCallback {
                override fun onError() {

                }

                // Passes the token to bindDouyin; phoneNumber is not used.
                override fun onSuccess(accessToken: String, phoneNumber: String) {
                    accessToken?.let { bindDouyin(it) }
                }
            })
        }
    }

    /**
     * Only the ChangeAccountActivity launches use REQUEST_CODE, and only RESULT_OK triggers a
     * refresh. The counter refetches the binding list, while the phone and email subtitles update
     * through the user-info flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshCounter.intValue++
        }
    }


    companion object {
        /**
         * The phone and email launches share this value, so the result does not show which of them
         * changed.
         */
        private const val REQUEST_CODE = 1
    }
}
