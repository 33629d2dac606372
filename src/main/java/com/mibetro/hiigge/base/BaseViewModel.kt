/*
 * Starts view model work on coroutines in viewModelScope, which end when the model is cleared;
 * checkNetworkAndToast checks connectivity on the IO dispatcher and hands toasts to the main
 * dispatcher through toastOnMain.
 */
package com.mibetro.hiigge.base

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ext.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.NetworkUtils2

open class BaseViewModel: ViewModel() {

    /**
     * 无网络时提示并执行x，有网络时执行y
     */
    @SuppressLint("MissingPermission")
    fun checkNetworkAndToast(
        x: (suspend () -> Unit)? = null, y: (suspend () -> Unit)? =null
    ) = launchOnIO {
        if (!NetworkUtils2.isNetworkAvailable()) {
            toastOnMain(R.string.common_network_unavialable_error)
            x?.invoke()
        } else {
            y?.invoke()
        }
    }

    fun launchOnIO(
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }

    fun launchOnMain(
        block: suspend CoroutineScope.() -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            block()
        }
    }

    open fun toastCommonSetError() {
        // The trailing lambda binds to the last parameter, y, so this error toast shows only when
        // the network is available; without network just the network warning appears.
        checkNetworkAndToast {
            toastOnMain(R.string.common_set_error)
        }
    }

    fun toastOnMain(strId: Int) = launchOnMain {
        showToast(strId)
    }

}
