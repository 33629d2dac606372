/*
 * Times a block with System.nanoTime, giving fractional milliseconds, with or without the block's
 * result.
 */
package app.timing

fun <T> measureMillisWithResult(code: () -> T): Pair<T, Double> {
    val (result, millis) = measureMillis(code)
    return result to millis.toDouble()
}

fun elapsedMillis(code: () -> Unit): Double {
    val (_, millis) = measureMillis(code)
    return millis.toDouble()
}

private fun <T> measureMillis(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    val end = System.nanoTime()
    // Dividing nanoseconds by 1_000_000.0 keeps fractions: 2_500_000 ns yields 2.5.
    return result to (end - start) / 1_000_000.0
}
