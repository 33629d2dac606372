/*
 * Holds the scan screen's state: flash and scan-enabled flags for the layout, and LiveData the
 * activity observes. toggleFlash posts the wanted flash state before flipping flashOn, and
 * scanResultSink publishes decoded text.
 */
package com.mibetro.hiigge.ui.component.common

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.mibetro.hiigge.base.BaseViewModel

class ZxingScanVm : BaseViewModel() {
    val flashOn = ObservableBoolean(false)
    val scanEnabled = ObservableBoolean(true)

    var cameraEvent = MutableLiveData<Boolean>()
        private set
    var scanResult = MutableLiveData<String?>()
        private set

    val scanResultSink: (String?) -> Unit = {
        scanResult.value = it
    }

    fun toggleFlash() {
        cameraEvent.value = !flashOn.get()
        flashOn.set(!flashOn.get())
    }

    val noOpAction: () -> Unit = {}
}
