/*
 * Hosts a single fragment chosen by intent extras, in an activity whose content view is an empty
 * View. onCreate first tints the status bar and toolbar from an optional "color_primary" extra. It
 * then tries a fragment class name, then an ARouter path, and finishes if neither extra is
 * present. setupContainer reads "has_tool_bar" and "title" to either set the toolbar title or hide
 * the toolbar. Callers put the name or path under the companion keys and optional fragment
 * arguments under "args".
 */
package com.mibetro.hiigge.base.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.utils.AppLog
import com.gyf.immersionbar.ImmersionBar

/**
 * # Fragment容器界面
 *
 */

class FragmentContainerKtxActivity() : BaseKtxActivity() {
    /**
     * Intent extra keys. The fragment name is checked before the router path, so when both are
     * present only the name is used.
     */
    companion object {
        private const val EXTRA_FRAGMENT_NAME = "fragmentName"
        private const val EXTRA_AROUTER_PATH="aroute_path"
    }

    /**
     * Returns an empty placeholder View; what the user sees is the fragment that onCreate commits
     * to R.id.container.
     */
    override fun getContentView(): View {
        return View(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the surface color when the caller gives no color, so the status bar and
        // toolbar match by default.
        val colorPrimary = intent.getIntExtra("color_primary", ContextCompat.getColor(this, R.color.surface))

        val immersionBarOptions = ImmersionBar.with(this, false)
        immersionBarOptions.statusBarColorInt(colorPrimary)
        immersionBarOptions.fitsSystemWindows(true)
        immersionBarOptions.init()
        setToolbarColor(colorPrimary)

        val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT_NAME)

        if (fragmentName != null) {
            // Resolves the class by name with this activity's class loader; an unknown name or a
            // non-Fragment class makes it throw Fragment.InstantiationException.
            val fragmentClass = FragmentFactory.loadFragmentClass(classLoader, fragmentName)
            var fragment = fragmentClass.newInstance()
            val args = intent.getBundleExtra("args")
            if (fragment == null) {
                finish();
            }
            fragment = fragment as Fragment
            if (fragment != null) {
                // Arguments are set only when the "args" extra exists, so the fragment's arguments
                // stay null otherwise.
                if (args != null) {
                    fragment.arguments = args
                }
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
            }
            // Returning here skips the router branch and the final finish() once a fragment name
            // was given.
            return;
        }

        val arouterPath = intent.getStringExtra(EXTRA_AROUTER_PATH)

        if (arouterPath != null) {
            try {
                val args = intent.getBundleExtra("args")
                // An empty path commits nothing and does not finish, so the activity stays open
                // with no fragment.
                if (TextUtils.isEmpty(arouterPath) == false) {
                    // navigation() resolves the registered route; if the target is not a Fragment
                    // the cast throws, and the catch below logs the message and finishes.
                    var fragment = ARouter.getInstance().build(arouterPath).with(args).navigation() as Fragment
                    supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
                }
            }catch (e:Exception){
                AppLog.logDebug(e.message)
                finish()
            }
            return;
        }
        // Reached only when neither extra is present.
        finish()


    }

    override fun setupContainer() {
        super.setupContainer()
        // The toolbar is shown by default; when it is shown and no "title" extra is given, the
        // title is set to null.
        val hasToolbar = intent.getBooleanExtra("has_tool_bar", true)
        if (hasToolbar) {
            title = intent.getStringExtra("title")
        } else {
            hideToolbar()
        }
    }
}
