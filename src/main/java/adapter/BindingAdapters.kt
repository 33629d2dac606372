package adapter

import android.view.View
import androidx.databinding.BindingAdapter
import cn.bingoogolapple.qrcode.zxing.ZXingView

/**
 * The binding adapters the data binding layouts name: enabled and selected states, and the scan
 * view's callbacks.
 */
object BindingAdapters {

    @JvmStatic
    @BindingAdapter("enabled")
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    @BindingAdapter("selected")
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    /** A read code goes to [onResult]; a camera that cannot open goes to [onCameraError]. */
    @JvmStatic
    @BindingAdapter("onScanResult", "onCameraError")
    fun bindScanCallbacks(view: ZXingView, onResult: ((String?) -> Unit)?, onCameraError: (() -> Unit)?) {
        view.setDelegate(object : ZXingView.Delegate {
            override fun onScanQRCodeSuccess(result: String?) {
                onResult?.invoke(result)
            }

            override fun onScanQRCodeOpenCameraError() {
                onCameraError?.invoke()
            }
        })
    }
}
