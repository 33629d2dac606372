/*
 * Maps any Boolean to false, which clears every selection flag in bulk.
 */
package app.devicehome

internal object FalseMapper {
    fun toFalse(it: Boolean): Boolean = false
}
