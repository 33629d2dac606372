package toast

import app.ext.showToast as showAppToast

/*
 * The toast names the screens use: each shows its string resource or text through app.ext.showToast
 * (ToastUtil's toast). An empty text shows no toast.
 */

fun showToastRes(resId: Int) = showAppToast(resId)

fun showShortToast(resId: Int) = showAppToast(resId)

fun showShortToast(message: String?) = showAppToast(message)

/** Toast of a string resource or a text. */
open class TextToastShower {
    fun show(resId: Int) = showAppToast(resId)
    fun show(message: String?) = showAppToast(message)
    fun showToast(resId: Int) = showAppToast(resId)
    fun showToast(message: String?) = showAppToast(message)
}

object AppToast : TextToastShower()
object ResourceToast : TextToastShower()
object TextToast : TextToastShower()
object MessageToast : TextToastShower()
object ToastUtils : TextToastShower()
object ComposeToastManager : TextToastShower()
