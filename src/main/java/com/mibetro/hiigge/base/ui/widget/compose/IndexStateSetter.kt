/*
 * Turns an incoming index into a stored index through a mapping function, writes it to the int
 * state and returns it.
 */
package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.runtime.MutableIntState

/**
 * 索引更新回调，按映射函数计算新索引写入状态并返回
 */
internal class IndexStateSetter(
    private val state: MutableIntState,
    private val indexMapper: (Int, Int) -> Number,
    private val items: List<Any>
) : (Int) -> Int {
    
    override fun invoke(index: Int): Int {
        // The mapper gets the last valid index as its bound, which is -1 for an empty list. A
        // fractional result is truncated by toInt.
        state.intValue = indexMapper(index, items.size - 1).toInt()
        return state.intValue
    }
}
