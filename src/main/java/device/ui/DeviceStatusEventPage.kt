/*
 * Lays out status events in a vertical lazy list, with each row padded and drawn by
 * DeviceStatusEventItem.
 */
package device.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.device.data.model.DeviceStatusEvent

@Composable
fun DeviceStatusEventPage(
    list: List<DeviceStatusEvent>
) {
    LazyColumn {
        // This empty item puts a first row with no content ahead of the events.
        item { }
        // Rows are created by index, and each row reads its event from list at that position.
        items(list.size) {
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp), contentAlignment = Alignment.TopStart) {
                DeviceStatusEventItem(event = list[it])
            }
        }
    }
}
