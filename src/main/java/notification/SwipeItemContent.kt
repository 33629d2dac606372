/*
 * One notification is drawn as a rounded surface row. Because clickable comes before the inner
 * padding, the padded area also responds to taps.
 */
package notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.data.model.Notification

/**
 * One message row of the message centre: the type icon with a dot while unread, the title, the
 * text and the time. A tap calls onClick.
 */
@Composable
fun SwipeItemContent(item: Notification, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The unread dot is aligned to the top end of the icon box. An icon id of 0 draws no
        // image, so the box then holds only the dot.
        Box {
            if (item.icon != 0) {
                Image(painter = painterResource(id = item.icon), contentDescription = null, modifier = Modifier.size(40.dp))
            }
            if (!item.read) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .background(MaterialTheme.colorScheme.error, CircleShape)
                )
            }
        }
        // A start padding of 12 dp separates the text column from the 40 dp icon.
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // The title takes one line at most and is cut with an ellipsis. A null title shows as
            // empty text.
            Text(
                text = item.title ?: "",
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The description has no line limit and is left out entirely when it is null.
            item.desc?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The time text is read from the notification's getDetailTimeSpanByNow on each
            // recomposition.
            Text(
                text = item.getDetailTimeSpanByNow(),
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
