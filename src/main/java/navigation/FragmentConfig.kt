package navigation

/**
 * The fragment transition animations of the app: App installs them at start-up, and SupportActivity
 * applies them to the fragments it adds.
 */
object FragmentConfig {
    /** enter, exit, popEnter, popExit (the order of FragmentTransaction.setCustomAnimations); null until installed. */
    @JvmStatic
    var animations: IntArray? = null
        private set

    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var animations = IntArray(4)

        fun setAnimations(enter: Int, popExit: Int, popEnter: Int, exit: Int): Builder {
            animations = intArrayOf(enter, exit, popEnter, popExit)
            return this
        }

        fun install() {
            FragmentConfig.animations = animations
        }
    }
}
