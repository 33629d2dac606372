/*
 * Holds one bitmap handler that takes an activity, a bitmap and an index.
 */
package device.scan

import android.graphics.Bitmap
import com.mibetro.hiigge.base.ui.BaseProjectActivity

object BitmapHandler {
    fun handleBitmap(activity: BaseProjectActivity, bmp: Bitmap, index: Int) {

    }
}
