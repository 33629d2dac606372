/*
 * Converts each TransferState into a UiState with the view model's toApUiState and passes it on,
 * one output per input, suspending until the wrapped collector accepts it.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import com.mibetro.hiigge.base.data.model.UiState
import kotlinx.coroutines.flow.FlowCollector

class ConnectStateCollector(private val collector: FlowCollector<UiState<*>>, private val model: TransferWifiViewModel) : FlowCollector<TransferWifiViewModel.TransferState> {
        override suspend fun emit(value: TransferWifiViewModel.TransferState) {
            collector.emit(model.toApUiState(value))
        }
    }
