package com.mibetro.hiigge.base.ui.widget.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.R

/**
 * What a card shows instead of its data while the network is unavailable.
 */
@Composable
fun errorView() {
    EmptyView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        title = stringResource(R.string.request_error),
        imageRes = R.drawable.ic_empty_common_error,
        buttonCentered = false
    )
}

/**
 * The gap the network banner leaves above the content under it.
 */
@Composable
fun cellEmptyPadding() {
    Spacer(modifier = Modifier.height(12.dp))
}
