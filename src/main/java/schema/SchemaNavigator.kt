package schema

import android.net.Uri
import com.mibetro.hiigge.intl.R
import com.mibetro.hiigge.ui.component.home.MainActivity
import device.share.schema.DeviceShareSchemaHandler

/**
 * Hands a deep link that opened the app (or reached the main screen again) to the first handler
 * that takes it; a link that none takes is ignored.
 */
object SchemaNavigator {

    fun navigate(activity: MainActivity, uri: Uri?) {
        uri ?: return
        val appSchema = activity.getString(R.string.app_schema)
        listOf(DeviceShareSchemaHandler(appSchema))
            .firstOrNull { it.matchesUri(uri) }
            ?.handleUri(activity, uri)
    }
}
