/*
 * Shows the details of one notification message and marks it as read the first time the view is
 * composed. The public showDetails passes its arguments unchanged to the private renderDetails,
 * which reads the view model and builds the layout. The layout is an optional centered title above
 * a white rounded card holding the content and the time, and any part whose value is null is left
 * out.
 */
package app.ui.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ext.backgroundWithClip
import com.mibetro.hiigge.ui.component.mine.notification.NotificationVm
import org.koin.androidx.compose.koinViewModel
import theme.bodyTextColor
import theme.titleTextColor

@Composable
private fun renderDetails(
    messageId: String?,
    title: String?,
    content: String?,
    time: String?
) {
    val detailsViewModel = koinViewModel<NotificationVm>()
    // The Unit key runs this effect only when the view first enters composition, so a later
    // messageId on the same view is not marked read.
    LaunchedEffect(Unit) {
        // A null id skips marking.
        messageId?.let {
            detailsViewModel.markAsRead(it)
        }
    }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no title there is no header box, and the card sits at the top of the column.
        title?.let {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 23.dp, bottom = 11.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = titleTextColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        // The background is applied before the padding, so the white fill also covers the 16dp
        // inset.
        Column(
            modifier = Modifier
                .backgroundWithClip(
                    Color.White,
                    RoundedCornerShape(16.dp)
                )
                .padding(16.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Even if both the content and the time are null, the card still draws as a white box
            // 32dp tall because of its padding.
            content?.let {
                Text(
                    text = it,
                    color = bodyTextColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            time?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 12.dp),
                    color = titleTextColor(MaterialTheme.colorScheme),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/**
 * This is the public entry point, and it adds no logic of its own.
 */
@Composable
fun showDetails(
    messageId: String?,
    title: String?,
    content: String?,
    time: String?
) {
    renderDetails(messageId, title, content, time)
}
