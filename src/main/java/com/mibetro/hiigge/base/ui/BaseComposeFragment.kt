/*
 * Hosts a Compose screen in a fragment: createContentView colors the status bar, adds a
 * ComposeView that wraps the subclass's SetContent in AppTheme and a full-size Box painted by
 * getBackGroundColor, then calls initData. The constructor's variant feeds both color choices, so
 * the status bar and the background change together.
 */
package com.mibetro.hiigge.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.mibetro.hiigge.intl.R
import theme.AppTheme

// variant 1 switches the title bar and background to the light / surface-variant colors
abstract class BaseComposeFragment(private val variant: Int = 0) : BaseProjectFragment() {
    companion object

    @Composable
    abstract fun SetContent()

    /** Runs once the content view is in place: subclasses start loading their data here. */
    open fun initData() {
    }
    /**
     * With no argument the color follows variant, surface_light for 1 and surface otherwise; it is
     * applied only when the host activity is a CommonBaseActivity and is skipped for any other
     * host.
     */
    open fun setTitleBarColor(color: Int = if (variant == 1) R.color.surface_light else R.color.surface) {
        val activity = activity
        if (activity is CommonBaseActivity) {
            activity.applyStatusBarColor(true, resources.getColor(color))
        }
    }


    /**
     * Composable because it reads MaterialTheme, which here resolves to the scheme that AppTheme
     * sets up around the Box.
     */
    @Composable
    open fun getBackGroundColor(): Color {
        return if (variant == 1) {
            MaterialTheme.colorScheme.surfaceVariant
        } else {
            MaterialTheme.colorScheme.surface
        }
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        setTitleBarColor()
        // A null container means no ComposeView is added, yet initData below still runs.
        container?.addView(ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(getBackGroundColor())
                    ) {
                        SetContent()
                    }
                }
            }
        })
        initData()
    }

}
