/*
 * Shows a local agreement screen whose message is built from a string resource and the loaded app
 * config. After the layout is set, the config is loaded on an IO coroutine and the text is bound
 * on the main thread. It is bound again after a refresh. A click either stores acceptance and
 * broadcasts it, or marks the screen cancelled, and then closes it.
 */
package com.mibetro.hiigge.ui.component.start.splash

import device.scan.AgreementTextFormatter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mibetro.hiigge.base.ui.BaseProjectActivity
import com.mibetro.hiigge.base.utils.MmkvStorage
import com.mibetro.hiigge.intl.R
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import app.config.AppConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class LocalAgreementActivity : BaseProjectActivity() {
    private val configRepo: AppConfigManager by inject()

    // Shows the agreement text once the config is loaded, then again after it is refreshed.
    private fun checkAgreementState() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Any exception from loading or refreshing is swallowed, so the message keeps whatever
            // text was last bound.
            runCatching {
                configRepo.startAppConfig().onSuccess {
                    withContext(Dispatchers.Main) {
                        bindAgreementText()
                    }
                    // Refreshing between the two binds lets the second bind pick up the updated
                    // appConfigs.
                    configRepo.refreshAppConfig()
                    withContext(Dispatchers.Main) {
                        bindAgreementText()
                    }
                }
            }
        }
    }

    private fun bindAgreementText() {
        val appConfigs = configRepo.appConfigs
        val localAgreement = AgreementTextFormatter.format(
            StringUtils.getString(R.string.local_agreement_confirm),
            appConfigs,
        )
        // The layout must hold a TextView with this id; a missing or different view makes the cast
        // throw.
        val message = findViewById<View>(androidx.transition.R.id.message) as TextView
        message.text = localAgreement
        // Makes link spans in the formatted text clickable, and the transparent highlight hides
        // the tint on press.
        message.movementMethod = LinkMovementMethod.getInstance()
        message.highlightColor = Color.TRANSPARENT
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(com.just.agentweb.R.color.white).statusBarDarkFont(true)
            .init()
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_single -> {
                MmkvStorage.requireInstance().put("saved.local.agreement", true)
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("com.mibetro.midrive.local.agreement"))
                setResult(Activity.RESULT_OK)

            }

            R.id.deny -> {
                setResult(Activity.RESULT_CANCELED)
            }
        }
        // Runs for any clicked view, even unmatched ids, which set no result here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_agreement)
        this.hideTitle()
        // Comes after setContentView because binding looks up the message view.
        checkAgreementState()
    }

}
