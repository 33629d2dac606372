/*
 * Adapts a two-argument function returning Int into a standard Comparator.
 */
package com.mibetro.hiigge.ui.component.home.petfood

internal class FunctionComparator<T>(private val function: Function2<T, T, Int>): Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return function.invoke(o1, o2)
    }
}
