/*
 * Shows the add-attachment tile only while the list holds fewer than maxCount files, fading it in
 * and out. Since list is a SnapshotStateList, adding or removing files recomposes this check; with
 * maxCount 3, the tile fades out once the third file is added.
 */
package feedback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mibetro.hiigge.data.model.FeedBackFile

internal class AnimatedAddButtonItem(
    private val columnScope: ColumnScope,
    private val list: SnapshotStateList<FeedBackFile>,
    private val maxCount: Int,
    private val state: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.renderAnimatedItem() {
        // Running inside columnScope selects the ColumnScope overload of AnimatedVisibility.
        with(columnScope) {
            AnimatedVisibility(
                visible = list.size < maxCount,
                enter = fadeIn(),
                exit = fadeOut()
            ) { with(AddAttachmentContent(state)) { Content() } }
        }
    }
}
