/*
 * Draws the empty-state placeholder for weight data: a 96 dp empty-list image with the shared
 * empty-data text under it, centred in a full-width column. It takes no parameters and holds no
 * state, so the caller decides when to show it.
 */
package com.mibetro.hiigge.ui.component.home.weight

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibetro.hiigge.intl.R

/**
 * Shown in place of the weight trend chart while the pet has no weight record.
 */
@Composable
fun EmptyWeightView() {
    // The 24 dp vertical padding keeps the placeholder off the edges of the area the chart would
    // fill.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_empty_list),
            contentDescription = "",
            modifier = Modifier.size(96.dp)
        )
        // The text uses a shared empty-data string rather than one written for weight.
        Text(
            text = stringResource(id = R.string.common_data_empty),
            color = colorResource(id = R.color.black_40_transparent),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
