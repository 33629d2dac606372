package feedback

import com.blankj.utilcode.util.ActivityUtils

/**
 * Calls finish() on the top activity and takes no arguments.
 */
private object FinishLambda : () -> Unit {
    override fun invoke() {
        ActivityUtils.getTopActivity().finish()
    }
}
