package device.share.schema

import android.net.Uri
import com.mibetro.hiigge.ui.component.home.MainActivity

/**
 * Handles the deep links of one kind that the main screen receives: matchesUri picks the link,
 * handleUri acts on it.
 */
abstract class SchemaHandler(private val appSchema: String) {

    /** The link uses the app's own scheme. */
    open fun matchesUri(uri: Uri): Boolean = appSchema.equals(uri.scheme, ignoreCase = true)

    abstract fun handleUri(activity: MainActivity?, uri: Uri)
}
