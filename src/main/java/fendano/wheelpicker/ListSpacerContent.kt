package fendano.wheelpicker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap above the first row of a plan list. */
@Composable
fun LazyItemScope.ListSpacerContent() {
    Spacer(modifier = Modifier.height(20.dp))
}
