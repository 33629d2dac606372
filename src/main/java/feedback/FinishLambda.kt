package feedback

import com.blankj.utilcode.util.a_2

/**
 * Calls finish() on whatever a_2.f() returns and takes no arguments.
 */
private object FinishLambda : () -> Unit {
    override fun invoke() {
        a_2.f().finish()
    }
}
