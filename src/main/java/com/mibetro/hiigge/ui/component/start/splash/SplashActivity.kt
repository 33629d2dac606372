/*
 * Shows the splash screen and decides where the user goes next. Routing waits for four conditions:
 * a 4-second timeout, app config readiness, app initialization, and the activity being resumed. On
 * first run, the local agreement screen is launched for a result; accepting it starts the state
 * checks, while any other result closes every tracked activity and kills the process. Each trigger
 * calls gotoMainIfReady, which re-checks all four conditions, so whichever arrives last performs
 * the routing.
 */
package com.mibetro.hiigge.ui.component.start.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.mibetro.hiigge.App
import com.mibetro.hiigge.base.ui.ActivityTracker
import com.mibetro.hiigge.base.ui.CustomActivity
import com.mibetro.hiigge.base.utils.AccountUtils
import com.mibetro.hiigge.base.utils.AppLog
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.start.choosecountry.ChooseCountryFragment
import com.mibetro.hiigge.ui.component.start.login.LoginViewModel
import com.mibetro.midrive.base.bus.LiveDataBus
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : CustomActivity() {

    companion object {
        private val TAG = SplashActivity::class.java.simpleName
    }

    /**
     * Once set to true, none of these flags is reset to false anywhere in this class.
     */
    private var mTimeOut: Boolean = false
    private var mAppConfiged: Boolean = false
    private var mAppInitialized: Boolean = false
    private var localAgreementLauncher: ActivityResultLauncher<Intent>? = null

    private fun launchLocalAgreement() {
        val intent = Intent(this, LocalAgreementActivity::class.java)
        localAgreementLauncher?.launch(intent)
    }

    private fun routeToMain(intent: Intent?) {
        val loginViewModel: LoginViewModel by viewModel()
        // Token-based navigation needs both the flag and a non-null token; otherwise the country
        // check or the login route is used.
        if (App.getInstance().hasUserToken && App.getInstance().getUserToken() != null) {
            loginViewModel.launchOnIO {
                loginViewModel.navigateAfterLogin(
                    token = App.getInstance().getUserToken(),
                    bundle = Bundle().apply {
                        // Carries the launching intent's data URI under "schema_uri", so a deep
                        // link reaches the post-login navigation; it is null for a plain launch.
                        putParcelable("schema_uri", intent?.data)
                    },
                    callback = { finish() },
                )
            }
        } else if (App.getInstance().country == null && AccountUtils.isIntl()) {
            // Reached only without a usable token, with no country stored and when
            // AccountUtils.isIntl() is true.
            ChooseCountryFragment.start(this) { finish() }
        } else {
            loginViewModel.routeToLogin(this) { finish() }
        }
    }

    private fun gotoMainIfReady() {
        AppLog.logInfoTagged(TAG, "gotoMainWithAgreement mTimeOut == $mTimeOut, mAppConfiged == $mAppConfiged, mAppInitialized == $mAppInitialized, lifecycle.currentState == ${lifecycle.currentState}")
        // For example, if config and init are ready but the timer has not fired, nothing happens
        // until the timer fires 4 seconds later.
        if (mTimeOut && mAppConfiged && mAppInitialized && lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED) {
            routeToMain(intent)
        }
    }

    private fun observeAppState() {

        // Seeded from the current app state, so an app that is already configured does not depend
        // on the bus event arriving.
        mAppConfiged = App.getInstance().isConfigsReady
        LiveDataBus.get().with("app_config_complete", Boolean::class.java)
            .observe(this) {
                mAppConfiged = true
                gotoMainIfReady()
            }

        mAppInitialized = App.getInstance().isInitialized
        LiveDataBus.get().with("app_initialized", Boolean::class.java)
            .observe(this) {
                mAppInitialized = true
                gotoMainIfReady()
            }

        // Runs on the main looper so the flag and the check happen on the same thread as the
        // LiveData observers.
        Handler(Looper.getMainLooper()).postDelayed({
            mTimeOut = true
            gotoMainIfReady()
        }, 4000)

        lifecycleScope.launch {
            // Re-checks every time the activity returns to RESUMED, covering conditions that
            // became true while it was paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                gotoMainIfReady()
            }
        }
    }

    private fun playLogoAnimation() {
        findViewById<LottieAnimationView>(R.id.img_logo).playAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        playLogoAnimation()

        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // Registered in onCreate so the launcher exists before launchLocalAgreement can use it.
        localAgreementLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                observeAppState()
            } else {
                ActivityTracker.getInstance().finishAll()
                // The 500 ms delay gives finishAll time to proceed before the process is killed.
                handler.postDelayed({
                    android.os.Process.killProcess(android.os.Process.myPid())
                }, 500)
            }
        }

        val saveLocalAgreement =
            MmkvStorage.requireInstance().getBoolean("saved.local.agreement", false)

        AppLog.logInfoTagged(TAG, " app start up  onCreate $saveLocalAgreement")
        // The saved flag defaults to false, so a fresh install always sees the agreement screen
        // first.
        if (!saveLocalAgreement) {
            launchLocalAgreement()
        } else {
            observeAppState()
        }
    }

}
