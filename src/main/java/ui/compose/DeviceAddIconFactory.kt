/*
 * Builds the ImageView showing R.drawable.ic_device_add that TabTitleView hosts.
 */
package ui.compose

import android.content.Context
import android.widget.ImageView
import com.mibetro.hiigge.intl.R

internal object DeviceAddIconFactory {
    fun createIcon(it: Context) = ImageView(it).apply {
        setImageResource(R.drawable.ic_device_add)
    }
}
