/*
 * Presents a TransferState flow as a UiState flow; each collect starts a new collection of the
 * upstream flow and routes every value through ResultStateCollector.
 */
package com.mibetro.hiigge.device.bind.ui.vm

import com.mibetro.hiigge.base.data.model.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultStateFlow(private val flow: Flow<TransferWifiViewModel.TransferState>, private val model: TransferWifiViewModel) : Flow<UiState<*>> {
    override suspend fun collect(collector: FlowCollector<UiState<*>>) {
        flow.collect(ResultStateCollector(collector, model))
    }
}
