/*
 * Supplies a fixed page count of 3 for the pager.
 */
package device.bind.ui

internal object PageCountProvider : () -> Int {
    override fun invoke(): Int = 3
}
