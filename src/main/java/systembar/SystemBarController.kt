package systembar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

/**
 * Sets the colours of the window's system bars from a composable.
 */
class SystemBarController(private val activity: Activity?) {

    fun setStatusBarColor(color: Color) {
        @Suppress("DEPRECATION")
        activity?.window?.statusBarColor = color.toArgb()
    }
}

/** The controller of the activity that hosts the composition. */
@Composable
fun rememberSystemBarController(): SystemBarController {
    val context = LocalContext.current
    return remember(context) { SystemBarController(context.findActivity()) }
}

private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
