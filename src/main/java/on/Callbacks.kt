package on

/**
 * onClose defaults to null, so invokers must treat it as optional.
 */
data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
