package com.mibetro.hiigge.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.mibetro.hiigge.base.R
import com.mibetro.hiigge.base.ui.BaseFragment
import com.gyf.immersionbar.ImmersionBar

/**
 * Sets the status and navigation bars through ImmersionBar, with dark status icons and the colour
 * from getSurfaceColor. It then returns a ComposeView as the fragment's view, and this runs again
 * each time the view is created.
 */
abstract class BaseDeviceComposeFragment : BaseFragment<Any>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ImmersionBar.with(this,false)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColorInt(getSurfaceColor())
            .navigationBarColorInt(getSurfaceColor())
            .init()
        return ComposeView(requireContext()).apply {
            setContent {

            }
        }
    }

    /**
     * Subclasses override this to change both bar colours; requireContext makes it valid only
     * while attached.
     */
    open fun getSurfaceColor():Int = ContextCompat.getColor(requireContext(), R.color.surface)
}
