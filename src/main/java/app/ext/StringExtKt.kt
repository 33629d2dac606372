package app.ext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import ui.dialog.ToastUtil
import ui.readText
import java.io.FileNotFoundException

/**
 * Returns a color value by this hex string.
 * @return Returns null if failed parsing hex string.
 */
@Composable
fun String?.toComposeColor(): Color? {
    return this
        ?.let {
            try {
                // Any parse exception maps to null rather than propagating.
                Color(ColorUtils.string2Int(it))
            } catch (e: Exception) {
                null
            }
        }
}

/**
 * @return Returns null if file not exists.
 */
fun String.readAssetText(): String? {
    return try {
        // use closes the reader even on failure; only a missing file maps to null, other IO errors
        // still propagate.
        Utils.getApp().assets.open(this).bufferedReader().use {
            it.readText()
        }
    } catch (e: FileNotFoundException) {
        null
    }
}

/**
 * Gets a drawable or mipmap resource id by name, or null if there is none.
 * @param test_mode(default false) if true, the name is looked up among mipmaps instead of drawables.
 * @param packageName(default the app's package name)
 */
fun String?.resourceId(test_mode: Boolean = false, packageName: String = Utils.getApp().packageName): Int? {
    this?.let {
        return Utils.getApp().resources
            .getIdentifier(
                this, if (test_mode) "mipmap" else "drawable", packageName
            ).takeIf {
                // getIdentifier returns 0 when nothing matches, which is mapped to null.
                it != 0
            }
    }
    return null
}

fun String.textLength() = this.length

fun String?.resolveString(): String {
    this ?: return ""
    val resId = Utils.getApp().resources.getIdentifier(this, "string", Utils.getApp().packageName)
    // Falls back to the receiver itself when no string resource has that name.
    return if (resId > 0) Utils.getApp().getString(resId) else this
}

/**
 * show this string as toast.
 */
fun String.showToast() {
    // Empty strings show no toast.
    if (length > 0) {
        ToastUtil.makeToast(Utils.getApp(), this).show()
    }
}
