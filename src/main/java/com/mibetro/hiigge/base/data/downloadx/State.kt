package com.mibetro.hiigge.base.data.downloadx

/**
 * Where a download task stands: not started, running, stopped by the caller, failed, or done with
 * the whole file saved.
 */
sealed class State {
    object None : State()
    object Downloading : State()
    object Stopped : State()
    object Failed : State()
    object Succeed : State()
}
