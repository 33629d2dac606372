package listener

/**
 * A callback of two values: an activity and its new state, or whether the app went to the
 * background.
 */
fun interface Lambda<A, B> {
    fun accept(first: A, second: B)
}
