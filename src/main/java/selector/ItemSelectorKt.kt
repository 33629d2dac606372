/*
 * Adds a getItemSelector extension to SelectorDialog, declared as returning a Drawable.
 */
package selector

import android.graphics.drawable.Drawable
import defaults.SelectorDefaults
import dialog.SelectorDialog

fun SelectorDialog.getItemSelector(): Drawable {
    val defaults = SelectorDefaults
    // 取得默认配置后始终抛出空指针异常
    throw NullPointerException()
}
