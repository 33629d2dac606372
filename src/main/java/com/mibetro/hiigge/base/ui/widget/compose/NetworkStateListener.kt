/*
 * Bridges the library's network callbacks into a Compose state: connecting writes true and
 * disconnecting writes false, so readers of the state recompose.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableState

import com.blankj.utilcode.util.NetworkUtils

// Mirrors the connectivity changes into the given state.
class NetworkStateListener(private val state: MutableState<Boolean>): NetworkUtils.OnNetworkStatusChangedListener {
    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        state.value = true
    }

    override fun onDisconnected() {
        state.value = false
    }
}
