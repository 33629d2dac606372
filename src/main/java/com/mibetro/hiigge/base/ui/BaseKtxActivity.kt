/*
 * Wraps the subclass's content view in a shared container layout with a toolbar. onCreate runs
 * setupContainer, which sets the content and installs the toolbar as action bar, then initExtra,
 * then the ImmersionBar setup, and last creates the LoadingDialog.
 */
package com.mibetro.hiigge.base.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.databinding.BaseLayoutContainerBinding
import com.mibetro.hiigge.base.ui.widget.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

abstract class BaseKtxActivity : AppCompatActivity() {
    abstract fun getContentView(): View

    private var toolbarHelper: LoadingDialog? = null
    private var binding: BaseLayoutContainerBinding? = null

    /**
     * Back reaches super only when a single fragment's tag contains "ImmersionBar" or some
     * BaseFragment reports isBackEnabled; with no fragments attached, back does nothing.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.fragments.size == 1) {
            val tag = supportFragmentManager.fragments[0].tag
            if (tag != null && tag.contains("ImmersionBar")) {
                super.onBackPressed()
            }
        }
        if (supportFragmentManager.fragments.any { it is BaseFragment<*> && it.isBackEnabled() }) {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContainer()
        // initExtra runs after setupContainer, so getContentView is called before anything
        // initExtra reads.
        initExtra()
        setupImmersionBar()
        toolbarHelper = LoadingDialog(this)
    }


    fun hideToolbar() {

        binding?.toolbar?.visibility = View.GONE
    }

    open fun initExtra() {
    }

    protected open fun setupImmersionBar() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.on_primary)
            .navigationBarDarkIcon(true)
            .init()
    }

    open fun setupContainer() {
        binding = BaseLayoutContainerBinding.inflate(layoutInflater)

        setContentView(binding?.root)
        binding?.container?.apply {
            addView(getContentView())
        }
        setSupportActionBar(binding?.toolbar)
        binding?.toolbar?.apply {
            // The toolbar's navigation icon goes through the same fragment-gated onBackPressed.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

    }

    /**
     * Takes a resolved color int, not a resource id, since it goes straight to setBackgroundColor.
     */
    fun setToolbarColor(color: Int) {
        binding?.toolbar?.setBackgroundColor(color)

    }
}
