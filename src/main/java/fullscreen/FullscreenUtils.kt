/*
 * Two calls toggle one window between full screen and normal, each changing both the window flag
 * and the decor view's visibility bits.
 */
package fullscreen

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Hides and restores the status and navigation bars of a screen (a landscape video page).
 */
object FullscreenUtils {

    private const val FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

    fun enterFullscreen(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or FLAGS
    }

    fun exitFullscreen(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The AND with the inverted mask clears only these three bits; any other visibility flags
        // the view carries stay as they were.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and FLAGS.inv()
    }
}
