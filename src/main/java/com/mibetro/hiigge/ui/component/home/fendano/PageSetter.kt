package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.runtime.MutableState

class PageSetter(private val state: MutableState<Int>) : Function1<Int, Int> {
    // Stores the one-based page number and hands back the zero-based index
    override fun invoke(page: Int): Int {
        // For example, page 0 stores 1 and the return value stays 0.
        state.value = page + 1
        return page
    }
}
