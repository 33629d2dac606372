package ext

import app.ext.showToast

/** Shows this string resource as a toast (app.ext.showToast). */
fun Int.toast() = showToast(this)
