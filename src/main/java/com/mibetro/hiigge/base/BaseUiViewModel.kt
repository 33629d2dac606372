package com.mibetro.hiigge.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mibetro.hiigge.base.data.model.UiState

/**
 * A view model whose screen follows one UiState: loading, the loaded value or an error.
 */
open class BaseUiViewModel<T> : BaseViewModel() {
    protected val liveData: MutableLiveData<UiState<T>> = MutableLiveData()

    fun getLiveData(): LiveData<UiState<T>> = liveData
}
