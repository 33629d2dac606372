/*
 * Renders one shared user as a swipeable row whose revealed panel starts removing that user. Each
 * row's open state is read from selected at the same index, so users and selected must stay
 * index-aligned. When a row settles open, every other entry in selected is set to false, so at
 * most one row stays revealed. Tapping the revealed panel stores the user, closes all rows and
 * then sets showRemove, so the removal UI that follows already has its target.
 */
package app.devicehome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mibetro.hiigge.base.ui.widget.compose.ListItem
import com.mibetro.hiigge.base.ui.widget.compose.SwipeItemView
import com.mibetro.hiigge.base.ui.widget.compose.listItemStyle
import com.mibetro.hiigge.data.model.SharedUser
import com.mibetro.hiigge.intl.R

internal class SharedUserItem(
    private val users: List<SharedUser>,
    private val selected: SnapshotStateList<Boolean>,
    private val selectedUser: MutableState<SharedUser?>,
    private val showRemove: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for both users and selected, or indexing throws.
        val user = users[index]
        // Reading the snapshot list during composition means that any write to selected[index]
        // recomposes this row with the new open state.
        val isCheckedState = selected[index]
        SwipeItemView(
            isOpen = isCheckedState,
            cornerRadius = 16.dp,
            leftBackground = MaterialTheme.colorScheme.errorContainer,
            leftWidth = 98.dp,
            leftInset = 10.dp,
            onSettled = { checked ->
                selected[index] = checked
                // only one item may stay open at a time
                if (checked) {
                    // Example: with three rows, if row 1 settles open, entries 0 and 2 become
                    // false and only row 1 stays true.
                    for (i in selected.indices) {
                        if (i != index) {
                            selected[i] = false
                        }
                    }
                }
            },

            rightContent = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .clickable {
                            // selectedUser is written before showRemove, so code reacting to
                            // showRemove finds the chosen user already set.
                            selectedUser.value = user
                            // Closes every row, including this one, so no row is left swiped open
                            // behind the removal prompt.
                            selected.replaceAll(FalseMapper::toFalse)
                            showRemove.value = true
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.device_share_remove),
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        fontWeight = FontWeight.W500,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            },

            content = {
                ListItem(
                    style = listItemStyle(
                        borderWidth = 16.dp,
                        radiusType = "all",
                    ),
                    leadingIconRes = R.drawable.ic_logo,
                    leadingModifier = Modifier
                        .padding(end = 12.dp)
                        .size(40.dp)
                        .clip(RoundedCornerShape(20.dp)),
                    title = user.userId,
                    desc = user.userId + " accept",
                )
            }
        )
        // The 12dp gap is emitted after every row, including the last one.
        Spacer(Modifier.height(12.dp))
    }
}
