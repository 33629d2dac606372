/*
 * A FrameLayout that holds the third-party sign-in buttons for the login screen. bind inflates its
 * content into itself and then, based on AccountUtils.isIntl(), shows either the Google button or
 * the WeChat and Douyin buttons, creating a helper for each one it shows. Each click handler
 * checks agreed before starting its helper's login. Each helper's AuthCallback sends the returned
 * token to the matching LoginViewModel login call, with a loading indicator up until that call
 * reports back, or shows an OAuth error toast. bind must run before anything reads binding.
 */
package com.mibetro.hiigge.ui.component.start.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ext.showToast
import app.login.DouyinLoginHelper
import app.login.WeChatLoginHelper
import oauth.AuthCallback
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.databinding.LayoutOtherLoginBinding
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.login.GoogleLogin
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import java.lang.ref.WeakReference

class OtherLoginLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set only in bind, so reading it before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutOtherLoginBinding

    /**
     * Set from outside; while false, every click handler only toasts the protocol-and-policy alert
     * and returns.
     */
    var agreed = false
    private lateinit var activityRef: WeakReference<BaseProjectActivity>

    /**
     * Only the helpers for the branch chosen in bind are created; the rest stay null, so the safe
     * calls in their click handlers do nothing.
     */
    private var thirdLogin: WeChatLoginHelper? = null
    private var googleLogin: GoogleLogin? = null
    private var authHelper: DouyinLoginHelper? = null

    private fun setupGoogleLogin(act: BaseProjectActivity, loginViewModel: LoginViewModel) {
        binding.quickLoginGoogle.visibility = View.VISIBLE
        binding.quickLoginGoogle.setOnClickListener { view -> onGoogleClicked(view) }
        googleLogin = GoogleLogin(act, object : AuthCallback {
            override fun onSuccess(token: String, userId: String) {
                // The loading indicator is shown through launchOnMain, and the Google login itself
                // runs through launchOnIO.
                loginViewModel.launchOnMain {
                    act.showLoading()
                }
                loginViewModel.launchOnIO {
                    loginViewModel.loginWithGoogle(
                        token,
                        { loginViewModel.launchOnMain { act.dismissLoading() } },
                        {
                            // The failure callback switches back to main before it closes the
                            // loading indicator and toasts the unknown-error message.
                            loginViewModel.launchOnMain {
                                act.dismissLoading()
                                showToast(R.string.common_hint_unknown_error)
                            }
                        }
                    )
                }
            }

            // An OAuth failure reaches the user only as a toast; no loading indicator was shown,
            // so none needs closing.
            override fun onError() {
                loginViewModel.toastOnMain(R.string.thirdpart_oauth_error)
            }
        })
    }

    private fun setupAuthLogin(act: BaseProjectActivity, loginViewModel: LoginViewModel){
        binding.quickLoginDouyin.visibility = View.VISIBLE
        binding.quickLoginDouyin.setOnClickListener { view -> onAuthClicked(view) }
        authHelper = DouyinLoginHelper(act, object : AuthCallback{
            override fun onError() {
                loginViewModel.toastOnMain(R.string.thirdpart_oauth_error)
            }

            override fun onSuccess(token: String, userId: String) {
                // Both callbacks passed to loginWithDouyin close the loading indicator, so it
                // closes on success and failure alike.
                act.showLoading()
                loginViewModel.loginWithDouyin(token, {
                    act.dismissLoading()
                }, {
                    act.dismissLoading()
                })
            }
        })
    }

    private fun setupThirdLogin(act: BaseProjectActivity, loginViewModel: LoginViewModel) {
        binding.quickLoginWechat.visibility = View.VISIBLE
        binding.quickLoginWechat.setOnClickListener { view -> onThirdClicked(view) }
        thirdLogin = WeChatLoginHelper(act, object : AuthCallback {
            override fun onSuccess(token: String, userId: String) {
                // Same flow as Douyin: loading shows before loginWithWeChat, and both of its
                // callbacks close it.
                act.showLoading()
                loginViewModel.loginWithWeChat(token, {
                    act.dismissLoading()
                }, {
                    act.dismissLoading()
                })
            }

            override fun onError() {
                loginViewModel.toastOnMain(R.string.thirdpart_oauth_error)
            }
        })
    }

    private fun onAuthClicked(view: View) {
        // This agreement check repeats in all three click handlers.
        if (!agreed) {
            showToast(R.string.protocol_and_policy_alert)
            return
        }
        authHelper?.login()
    }

    private fun onGoogleClicked(view: View) {
        if (!agreed) {
            showToast(R.string.protocol_and_policy_alert)
            return
        }
        googleLogin?.signIn()
    }

    private fun onThirdClicked(view: View) {
        if (!agreed) {
            showToast(R.string.protocol_and_policy_alert)
            return
        }
        thirdLogin?.login()
    }


    fun bind(act: BaseProjectActivity, loginViewModel: LoginViewModel) {
        // With attachToRoot set to true, the inflated views become children of this FrameLayout.
        binding = LayoutOtherLoginBinding.inflate(LayoutInflater.from(context), this, true)
        this.activityRef = WeakReference(act)
        // Either Google sign-in alone, or the WeChat and Douyin sign-ins together
        if (AccountUtils.isIntl()) {
            setupGoogleLogin(act, loginViewModel)
        } else {
            setupThirdLogin(act, loginViewModel)
            setupAuthLogin(act, loginViewModel)
        }
    }
}
