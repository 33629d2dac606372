/*
 * Draws one system-notification row as a swipeable card inside the app theme. The front shows the
 * notification through SwipeItemContent, and the revealed side shows a delete label on the error
 * container colour. The swipe's open state comes from item.delete. The caller hears back through
 * three optional callbacks: a tap on the row, a tap on the delete side, and the state the swipe
 * settles in.
 */
package com.mibetro.hiigge.ui.component.mine.notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ext.resString
import notification.SwipeItemContent
import com.mibetro.hiigge.base.ui.widget.compose.SwipeItemView
import com.mibetro.hiigge.data.model.Notification
import com.mibetro.hiigge.intl.R
import theme.HiiggeTheme

/**
 * 系统消息
 * */
@Composable
fun SystemMessageItemContent(
    item: Notification,
    onItemClick: ((Notification) -> Unit)? = null,
    onDelete: ((Notification) -> Unit)? = null,
    onToggle: ((Boolean, Notification) -> Unit)? = null
) {
    HiiggeTheme {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            // The open/closed swipe state follows item.delete, so it is set from the model on
            // every recomposition, not kept inside SwipeItemView.
            SwipeItemView(
                isOpen = item.delete,
                leftBackground = MaterialTheme.colorScheme.errorContainer,
                cornerRadius = 16.dp,
                onSettled = { isDelete ->
                    if (null != onToggle) {
                        // Passes the settled open flag together with the item; when onToggle is
                        // null the settled state is not reported anywhere.
                        onToggle(isDelete, item)
                    }
                },
                content = {
                    SwipeItemContent(item = item) {
                        // A tap on the front content is forwarded with this item; a null
                        // onItemClick makes it a no-op.
                        onItemClick?.invoke(item)
                    }
                },
                rightContent = {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = {
                            if (null != onDelete) {
                                // Deleting is left to the caller, and with onDelete null the tap
                                // on the delete side does nothing.
                                onDelete(item)
                            }
                        }),
                        contentAlignment = Alignment.Center) {
                        Text(text = resString(R.string.delete),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            fontWeight = FontWeight.W500,
                            style = MaterialTheme.typography.bodyMedium)
                    }
                },
            )
        }
    }
}
