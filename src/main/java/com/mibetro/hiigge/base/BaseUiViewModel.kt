package com.mibetro.hiigge.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mibetro.hiigge.base.data.model.UiState

/**
 * A view model whose screen follows one UiState: loading, the loaded value or an error.
 */
open class BaseUiViewModel<T> : BaseViewModel() {
    private val liveData: LiveData<UiState<T>> = MutableLiveData()

    fun getLiveData(): LiveData<UiState<T>> = liveData
}
